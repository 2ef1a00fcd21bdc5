package all.messenger.video.holders;

import all.messenger.video.ads.AdCallback;
import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.view.View;

/**
 * Opens an app entry on a tap. Built with an AppViewHolder3, it takes the same flow as
 * AppAdClickListener: when an interstitial is ready, opening the response waits for
 * AppInterstitialListener.onAdClosed.
 */
public final class AppClickListener implements View.OnClickListener {
    final AppResponse appResponse;
    final AppViewHolder3 holder;
    final AppResponse response;

    AppClickListener(AppResponse appResponse) {
        this.appResponse = appResponse;
        this.holder = null;
        this.response = null;
    }

    AppClickListener(AppViewHolder3 appViewHolder3, AppResponse appResponse) {
        this.appResponse = appResponse;
        this.holder = appViewHolder3;
        this.response = appResponse;
    }

    /**
     * When an interstitial is ready, the entry opens only after the ad is closed. Otherwise it
     * opens at once. Both paths use the "Game" label, or the holder's own when there is one.
     */
    @Override
    public void onClick(View view) {
        InterstitialAdvertiser instance = AdManager.getInstance(false);
        if (instance.isAdReady()) {
            if (this.holder != null) {
                instance.showInterstitial(new AppInterstitialListener(this));
                return;
            }
            instance.showInterstitial(new AdCallback() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    AppHelper.companion.handleAppResponse(appResponse, null, "Game");
                }

                @Override
                public void onAdClicked() {
                    // A tap on the ad is only logged. The entry still waits for onAdClosed.
                    AppUtils.logEvent("Ads", "InInterstitialAd Clicked");
                }
            });
        } else if (this.holder != null) {
            AppViewHolder3.openResponse(this.holder, this.response);
        } else {
            AppHelper.companion.handleAppResponse(this.appResponse, null, "Game");
        }
    }
}
