/*
 * Ad callback that opens the entry of the AppClickListener it was built with, through that
 * listener's AppViewHolder3, once the interstitial closes; it logs an event when the ad is
 * clicked.
 */
package all.messenger.video.holders;

import all.messenger.video.ads.AdCallback;
import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppUtils;

public final class AppInterstitialListener implements AdCallback {
    final AppClickListener clickListener;

    @Override
    public void onAdLoaded() {
    }

    AppInterstitialListener(AppClickListener appClickListener) {
        this.clickListener = appClickListener;
    }

    @Override
    public void onAdClosed() {
        // Holder and response are read from the click listener only when the ad closes.
        AppViewHolder3 appViewHolder3 = this.clickListener.holder;
        AppResponse appResponse = this.clickListener.response;
        AppViewHolder3.openResponse(appViewHolder3, appResponse);
    }

    @Override
    public void onAdClicked() {
        AppUtils.logEvent("Ads", "InInterstitialAd Clicked");
    }
}
