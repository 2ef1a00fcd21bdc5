/*
 * Lazily builds and caches one InterstitialAdvertiser for the process, reading its ad unit from
 * remote config on the first getInstance call.
 */
package all.messenger.video.ads;

import all.messenger.video.config.RemoteConfigManager;
import all.messenger.video.util.AppUtils;

import android.content.Context;

/**
 * Holds the app's one interstitial advertiser, built on first use with the splash_home_screen_ad
 * unit of the ads config.
 */
public final class AdManager {
    private static InterstitialAdvertiser advertiser;

    private AdManager() {
    }

    /**
     * With loadAd true a new ad is requested when none is loaded; false only returns the
     * advertiser, for callers that show what is already there.
     */
    public static InterstitialAdvertiser getInstance(boolean loadAd) {
        if (advertiser == null) {
            // The application context is used so the cached advertiser does not keep whatever
            // activity AppUtils last received.
            Context context = AppUtils.getContext().getApplicationContext();
            String adUnitId = RemoteConfigManager.adsConfig(context).getSplash_home_screen_ad();
            advertiser = new InterstitialAdvertiser(context, adUnitId);
        }
        // Repeat calls are harmless, because loadAd skips the request while an ad is already
        // loaded.
        if (loadAd) {
            advertiser.loadAd();
        }
        return advertiser;
    }
}
