/*
 * Finishes a gradient card tap that was put off for an interstitial. When the ad closes, it opens
 * the category through CategoryClickHandler with the entry and block held by the listener and the
 * holder's row view. Load and click events are ignored.
 */
package all.messenger.video.holders;

import all.messenger.video.ads.AdCallback;

import android.view.View;

import org.json.JSONObject;

public final class GradientInterstitialCallback implements AdCallback {
    final GradientCategoryViewHolder viewHolder;
    final GradientCategoryClickListener listener;

    GradientInterstitialCallback(GradientCategoryViewHolder gradientCategoryViewHolder, GradientCategoryClickListener gradientCategoryClickListener) {
        this.viewHolder = gradientCategoryViewHolder;
        this.listener = gradientCategoryClickListener;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        JSONObject block = this.listener.block;
        View itemView = this.viewHolder.getItemView();
        CategoryClickHandler.openCategory(this.listener.catResponse, block, itemView);
    }

    @Override
    public void onAdClicked() {
    }
}
