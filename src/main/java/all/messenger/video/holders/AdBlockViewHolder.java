/*
 * Puts a native ad into a list row, driven by a JSON block. bind saves the block's "tag" on the
 * row view and skips all further work when the row already carries an equal tag, so a recycled row
 * bound again to the same block keeps its ad. Otherwise, when the block has a "type" of grad,
 * common or big, it builds a matching ad view around a native ad from NativeAdLoader, applies the
 * optional ad unit id and gradient colors, and swaps that view into the main_content frame.
 */
package all.messenger.video.holders;

import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.NativeAdLoader;
import all.messenger.video.views.CustomNativeAdView;
import all.messenger.video.views.GradientNativeAdView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import org.json.JSONObject;

public final class AdBlockViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    /**
     * Holds the ad view; it is emptied before each new ad view goes in, so it holds one ad at a
     * time.
     */
    private final FrameLayout contentFrame;

    public AdBlockViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.contentFrame = (FrameLayout) this.itemView.findViewById(R.id.main_content);
    }

    /**
     * The tag check runs on every bind. For example, tag "a" then "a" builds one ad view, while
     * "a" then "b" builds a second one. A missing "tag" reads as an empty string through
     * optString, so two untagged blocks in a row count as the same block.
     */
    public final void bind(JSONObject block) {
        // Skip rebuilding the ad view when the same block is already bound
        if (itemView.getTag() == null || !itemView.getTag().equals(block.optString("tag"))) {
            // The tag is stored before the type check, so a block without a type, or with another
            // type, still marks the row as bound and leaves whatever ad view the frame already
            // held.
            itemView.setTag(block.optString("tag"));
            if (block.has("type")) {
                String adType = block.optString("type", "grad");
                // When the block has no adId a fixed fallback id is used, and it is applied only
                // if isNotEmpty accepts it.
                String adId = block.optString("adId", "ca-app-pub-0000000000000000/0000000000");
                if (adType.equals("grad")) {
                    Context context = AppUtils.context;
                    com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd = NativeAdLoader.impl.getRandomAd();
                    GradientNativeAdView adView = new GradientNativeAdView(context, nativeAd);
                    if (AppHelper.companion.isNotEmpty(adId)) {
                        adView.setAdUnitId(adId);
                    }
                    String startColor = block.optString("startColor");
                    String endColor = block.optString("endColor");
                    // Colors are applied only as a pair; a block with just one of them keeps the
                    // view's own gradient.
                    if (AppHelper.companion.isNotEmpty(startColor) && AppHelper.companion.isNotEmpty(endColor)) {
                        adView.setGradientColors(startColor, endColor);
                    }
                    this.contentFrame.removeAllViews();
                    this.contentFrame.addView(adView);
                } else if (adType.equals("common")) {
                    Context context = AppUtils.context;
                    com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd = NativeAdLoader.impl.getRandomAd();
                    CustomNativeAdView customNativeAdView = new CustomNativeAdView(context, nativeAd);
                    if (AppHelper.companion.isNotEmpty(adId)) {
                        customNativeAdView.setAdUnitId(adId);
                    }
                    this.contentFrame.removeAllViews();
                    this.contentFrame.addView(customNativeAdView);
                } else if (adType.equals("big")) {
                    Context context = AppUtils.context;
                    com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd = NativeAdLoader.impl.getRandomAd();
                    // Built the same way as the common type, except that this CustomNativeAdView
                    // constructor takes an extra true argument.
                    CustomNativeAdView customNativeAdView = new CustomNativeAdView(context, true, nativeAd);
                    if (AppHelper.companion.isNotEmpty(adId)) {
                        customNativeAdView.setAdUnitId(adId);
                    }
                    this.contentFrame.removeAllViews();
                    this.contentFrame.addView(customNativeAdView);
                }
            }
        }
    }
}
