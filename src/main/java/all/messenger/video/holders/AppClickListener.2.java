package all.messenger.video.holders;

import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.models.AppResponse;

import android.view.View;

/**
 * Same flow as AppAdClickListener: when an interstitial is ready, opening the response waits for
 * AppInterstitialListener.onAdClosed.
 */
public final class AppClickListener implements View.OnClickListener {
    final AppViewHolder3 holder;
    final AppResponse response;

    AppClickListener(AppViewHolder3 appViewHolder3, AppResponse appResponse) {
        this.holder = appViewHolder3;
        this.response = appResponse;
    }

    @Override
    public void onClick(View view) {
        InterstitialAdvertiser instance = AdManager.getInstance(false);
        if (instance.isAdReady()) {
            InterstitialAdvertiser instance2 = AdManager.getInstance(false);
            instance2.showInterstitial(new AppInterstitialListener(this));
        } else {
            AppViewHolder3 appViewHolder3 = this.holder;
            AppResponse appResponse = this.response;
            AppViewHolder3.openResponse(appViewHolder3, appResponse);
        }
    }
}
