package all.messenger.video;

import app.hindirhymes.my.hindibayrhymes.R;

/**
 * R.styleable.GradientCardView under the name view/GradientCardView reads it by.
 */
public final class StyleableIds {
    public static final int[] GradientCardView = R.styleable.GradientCardView;

    private StyleableIds() {
    }
}
