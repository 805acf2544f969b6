/*
 * Chrome client for the provider WebView that answers every page's geolocation request.
 */
package com.torvitro.tengomobile;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

public class GeolocationChromeClient extends WebChromeClient {
    final ProviderActivity providerActivity;

    public GeolocationChromeClient(ProviderActivity providerActivity){
        this.providerActivity = providerActivity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Grants the origin location access without asking; the false retain flag means the grant
        // is not remembered and is given again on each request.
        callback.invoke(origin, true, false); // prompt otomatis untuk GPS-nya
    }
}
