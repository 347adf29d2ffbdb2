package com.evletec.renunganhariankristen.ads;

/**
 * Told on the UI thread once the ads config has loaded, or failed to.
 */
public interface AdsLoadListener {
    /**
     * Called once for each prepareAdsConfig call, whether or not it succeeded.
     */
    void onConfigLoaded();
}
