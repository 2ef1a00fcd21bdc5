// Stand-in for Google Mobile Ads' NativeAd (base of the install and content formats) and its
// Image asset. Never filled by the stand-in ad service.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
