/*
 * Runs a caller's action after an optional interstitial. It takes the shared advertiser without
 * starting a load and shows the ad if one is loaded. The result goes out through done, either once
 * the ad closes or straight away.
 */
package all.messenger.video;

import all.messenger.video.ads.AdCallback;
import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.network.ResponseCallback;

import android.content.Context;

/**
 * Shows an interstitial before an ad position's action. Nothing sets instance, so AppUtils.showAd
 * passes links straight to the browser.
 */
public final class AdDisplayManager {
    public static AdDisplayManager instance;

    /**
     * Shows a loaded interstitial, then hands the position to the callback with status 0: after the
     * ad closes, or at once when none is ready. A null callback is skipped.
     */
    public static void showAdWithCallback(Context context, final String adPosition, final ResponseCallback callback) {
        // Passing false keeps this call from requesting an ad. The advertiser is built on first
        // use from AppUtils' context, so that context must already be set.
        InterstitialAdvertiser advertiser = AdManager.getInstance(false);
        if (!advertiser.isAdReady()) {
            done(adPosition, callback);
            return;
        }
        advertiser.showInterstitial(new AdCallback() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                done(adPosition, callback);
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Both paths end here, so the callback always gets status 0 whether or not an ad was shown.
     */
    private static void done(String adPosition, ResponseCallback callback) {
        if (callback != null) {
            callback.onResult(0, adPosition);
        }
    }
}
