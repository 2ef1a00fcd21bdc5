/*
 * Opens an app entry when its row is tapped, putting an interstitial ad in front of it when one is
 * ready. On a click the listener asks AdManager for the advertiser. If no ad is ready, the
 * response goes to AppHelper at once with the source label "Stories". If an ad is ready, the same
 * call is made from the ad callback, after the shown ad is closed.
 */
package all.messenger.video.holders;

import all.messenger.video.ads.AdCallback;
import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.view.View;

public final class AppAdClickListener implements View.OnClickListener {
    /**
     * Set once per listener, and AppAdViewHolder makes a new listener on every bind, so this is
     * always the entry of that bind.
     */
    final AppResponse response;

    AppAdClickListener(AppResponse appResponse) {
        this.response = appResponse;
    }

    @Override
    public void onClick(View view) {
        InterstitialAdvertiser instance = AdManager.getInstance(false);
        if (instance.isAdReady()) {
            instance.showInterstitial(new AdCallback() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    AppHelper.AppHelperCompanion companion = AppHelper.companion;
                    AppResponse appResponse = AppAdClickListener.this.response;
                    companion.handleAppResponse(appResponse, null, "Stories");
                }

                @Override
                public void onAdClicked() {
                    AppUtils.logEvent("Ads", "InInterstitialAd Clicked");
                }
            });
        } else {
            AppHelper.AppHelperCompanion companion = AppHelper.companion;
            AppResponse appResponse = this.response;
            companion.handleAppResponse(appResponse, null, "Stories");
        }
    }
}
