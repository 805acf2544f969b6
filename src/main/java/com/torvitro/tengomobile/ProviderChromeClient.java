/*
 * Adds nothing to GeolocationChromeClient, so every geolocation request is granted.
 */
package com.torvitro.tengomobile;

final class ProviderChromeClient extends GeolocationChromeClient {

    ProviderChromeClient(ProviderActivity providerActivity){
        super(providerActivity);
    }
}
