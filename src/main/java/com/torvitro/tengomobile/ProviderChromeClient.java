package com.torvitro.tengomobile;

final class ProviderChromeClient extends GeolocationChromeClient {

    final ProviderActivity providerActivity3;
    ProviderChromeClient(ProviderActivity providerActivity){
        super(providerActivity);
        this.providerActivity3 = providerActivity;
    }
}
