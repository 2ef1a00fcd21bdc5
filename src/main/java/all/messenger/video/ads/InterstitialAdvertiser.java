/*
 * Wraps one Google Mobile Ads InterstitialAd. It records whether the configured unit is valid,
 * requests ads on demand, and routes the SDK listener's events to the AdCallback set by the latest
 * showInterstitial. After each close that callback is dropped and a new ad is requested, so the
 * next showing can be ready.
 */
package all.messenger.video.ads;

import all.messenger.video.util.AppHelper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial ad unit. It shows only an ad that has loaded, and after a close it asks for the
 * next one.
 */
public class InterstitialAdvertiser {
    private final InterstitialAd interstitialAd;
    /**
     * Fixed at construction. Without a valid unit loadAd never sends a request, so isAdReady stays
     * false and showInterstitial does nothing.
     */
    private final boolean hasAdUnit;
    private AdCallback callback;

    public InterstitialAdvertiser(Context context, String adUnitId) {
        hasAdUnit = AppHelper.isValidAdUnitId(adUnitId);
        interstitialAd = new InterstitialAd(context);
        if (hasAdUnit) {
            interstitialAd.setAdUnitId(adUnitId);
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                // The callback is taken and cleared before anything else, so events of the next ad
                // never reach it. The new request is sent before the listener runs.
                AdCallback closed = callback;
                callback = null;
                loadAd();
                if (closed != null) {
                    closed.onAdClosed();
                }
            }
        });
    }

    /**
     * Asks for an ad unless one is loaded or no valid ad unit is set.
     */
    public void loadAd() {
        if (hasAdUnit && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public boolean isAdReady() {
        return interstitialAd.isLoaded();
    }

    /**
     * Does nothing when no ad is loaded; the callback may be null.
     */
    public void showInterstitial(AdCallback callback) {
        if (isAdReady()) {
            this.callback = callback;
            interstitialAd.show();
        }
    }
}
