/*
 * Handles a tap on a gradient category card. When the entry asks for an ad and the holder has a
 * ready interstitial, it shows the ad and leaves opening the entry to
 * GradientInterstitialCallback. In every other case it opens the entry at once through
 * CategoryClickHandler.
 */
package all.messenger.video.holders;

import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.models.CatResponse;

import android.view.View;

import org.json.JSONObject;

final class GradientCategoryClickListener implements View.OnClickListener {
    final GradientCategoryViewHolder holder;
    final CatResponse catResponse;
    /**
     * These fields are package-visible so GradientInterstitialCallback can read the entry and
     * block after the ad closes.
     */
    final JSONObject block;

    GradientCategoryClickListener(GradientCategoryViewHolder gradientCategoryViewHolder, CatResponse catResponse, JSONObject block) {
        this.holder = gradientCategoryViewHolder;
        this.catResponse = catResponse;
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        if (this.catResponse.getShowAd()) {
            // The holder sets an interstitial only for showAd entries, so it can be null here. A
            // present but unready ad falls through to the immediate open below.
            if (this.holder.getInterstitial() != null) {
                InterstitialAdvertiser interstitial = this.holder.getInterstitial();
                if (interstitial != null && interstitial.isAdReady()) {
                    interstitial.showInterstitial(new GradientInterstitialCallback(this.holder, this));
                    return;
                }
            }
        }
        CategoryClickHandler.openCategory(this.catResponse, this.block, this.holder.getItemView());
    }
}
