package all.messenger.video;

import app.hindirhymes.my.hindibayrhymes.R;

/**
 * R.styleable.NativeAds under the name the native ad views read it by.
 */
public final class Styleables {
    public static final int[] NativeAds = R.styleable.NativeAds;

    private Styleables() {
    }
}
