/*
 * Binds a gradient category card, showing its title, an optional icon and gradient colors taken
 * from startColor and endColor. For entries with showAd it also gets an interstitial from
 * AdManager. Taps go to GradientCategoryClickListener, which reads the interstitial and the row
 * view back through the two getters.
 */
package all.messenger.video.holders;

import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.models.CatResponse;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;
import all.messenger.video.view.GradientCardView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class GradientCategoryViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final TextView titleView;
    private final ImageView iconView;
    private final GradientCardView setupContainer;
    /**
     * Set only by bind for showAd entries and never cleared, so a reused holder can keep an
     * earlier entry's interstitial. The click listener uses it only when the current entry's
     * showAd is true.
     */
    private InterstitialAdvertiser interstitial;

    public final InterstitialAdvertiser getInterstitial() {
        return this.interstitial;
    }

    public final View getItemView() {
        return this.itemView;
    }

    public GradientCategoryViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.titleView = (TextView) this.itemView.findViewById(R.id.tx_tittle);
        this.iconView = (ImageView) this.itemView.findViewById(R.id.image);
        this.setupContainer = (GradientCardView) this.itemView.findViewById(R.id.setup_container);
    }

    public final void bind(JSONObject block, int i) {
        // Gson parses the block's text into a fresh CatResponse on every bind; missing fields keep
        // their defaults.
        final CatResponse catResponse = new Gson().fromJson(block.toString(), CatResponse.class);
        if (catResponse == null || !catResponse.getVisible()) {
            this.itemView.setVisibility(View.GONE);
        } else {
            this.itemView.setVisibility(View.VISIBLE);
            TextView textView = this.titleView;
            textView.setText(catResponse.getName());
            if (AppHelper.companion.isNotEmpty(catResponse.getIcon())) {
                AppHelper.AppHelperCompanion appHelperCompanion = AppHelper.companion;
                Context context = AppUtils.getContext();
                String icon = catResponse.getIcon();
                ImageView imageView = this.iconView;
                appHelperCompanion.loadImage(context, icon, imageView, false);
                this.iconView.setVisibility(View.VISIBLE);
            } else {
                this.iconView.setVisibility(View.GONE);
            }
            // Both colors must be present. If either is missing, the card keeps its current
            // gradient, which in a reused row is the previous entry's. Color.parseColor throws
            // IllegalArgumentException for unparseable text.
            if (AppHelper.companion.isNotEmpty(catResponse.getStartColor()) && AppHelper.companion.isNotEmpty(catResponse.getEndColor())) {
                this.setupContainer.setGradientColors(Color.parseColor(catResponse.getStartColor()), Color.parseColor(catResponse.getEndColor()));
            }
            if (catResponse.getShowAd()) {
                // The ad is fetched at bind time so it can be ready by the time the user taps.
                this.interstitial = AdManager.getInstance(true);
            }
        }
        // The listener receives the holder rather than the interstitial, so it reads the
        // interstitial when the tap happens.
        this.itemView.setOnClickListener(new GradientCategoryClickListener(this, catResponse, block));
    }
}
