// Stand-in for Google Mobile Ads' NativeAppInstallAdView: a NativeAdView that also keeps its icon,
// price and media views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {
    private View iconView, priceView;
    private MediaView mediaView;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) { iconView = view; }
    public View getIconView() { return iconView; }
    /**
     * Always null, because there is no setPriceView here, unlike in the real view.
     */
    public View getPriceView() { return priceView; }
    public void setMediaView(MediaView view) { mediaView = view; }
}
