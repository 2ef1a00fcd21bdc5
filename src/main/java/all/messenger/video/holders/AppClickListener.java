package all.messenger.video.holders;

import all.messenger.video.ads.AdCallback;
import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.view.View;

public final class AppClickListener implements View.OnClickListener {
    final AppResponse appResponse;

    AppClickListener(AppResponse appResponse) {
        this.appResponse = appResponse;
    }

    /**
     * When an interstitial is ready, the entry opens only after the ad is closed. Otherwise it
     * opens at once. Both paths use the "Game" label.
     */
    @Override
    public void onClick(View view) {
        InterstitialAdvertiser instance = AdManager.getInstance(false);
        if (instance.isAdReady()) {
            InterstitialAdvertiser instance2 = AdManager.getInstance(false);
            instance2.showInterstitial(new AdCallback() {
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
        } else {
            AppHelper.companion.handleAppResponse(this.appResponse, null, "Game");
        }
    }
}
