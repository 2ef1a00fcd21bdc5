/*
 * A CardView whose background is a rounded GradientDrawable built from XML attributes. All three
 * constructors lead into readAttributes, which reads start, end and optional center colors, a
 * corner radius and an orientation index, then applies a two-color or three-color gradient. The
 * orientation and radius are kept in fields, so setGradientColors can later rebuild a two-color
 * gradient with the same shape. getCardCornerRadius reports that stored radius.
 */
package all.messenger.video.view;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import app.hindirhymes.my.hindibayrhymes.R;

public class GradientCardView extends CardView {

    /**
     * Null when the orientation attribute held an index outside 0 to 7.
     */
    private Orientation orientation;
    private float cornerRadius;

    public GradientCardView(Context context) {
        this(context, null);
    }

    public GradientCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientCardView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * Maps each index to a direction, for example 0 to TOP_BOTTOM and 7 to TL_BR. Any other value
     * yields null.
     */
    public static Orientation orientationFromIndex(int index) {

        switch (index) {
            case 0:
                return Orientation.TOP_BOTTOM;
            case 1:
                return Orientation.TR_BL;
            case 2:
                return Orientation.RIGHT_LEFT;
            case 3:
                return Orientation.BR_TL;
            case 4:
                return Orientation.BOTTOM_TOP;
            case 5:
                return Orientation.BL_TR;
            case 6:
                return Orientation.LEFT_RIGHT;
            case 7:
                return Orientation.TL_BR;
            default:
                break;
        }
        return null;
    }

    private void readAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientCardView, defStyle, 0);
        int startColor, endColor, centerColor;
        float orientationIndex;
        try {
            // -1 is the "unset" marker for all three colors. Because opaque white (0xFFFFFFFF)
            // equals -1 as an int, a white color set in XML also counts as unset.
            startColor = typedArray.getColor(R.styleable.GradientCardView_startColor, -1);
            endColor = typedArray.getColor(R.styleable.GradientCardView_endColor, -1);
            centerColor = typedArray.getColor(R.styleable.GradientCardView_centerColor, -1);
            // Default radius is the margin_4dp dimension, rounded to whole pixels.
            cornerRadius = typedArray.getDimension(R.styleable.GradientCardView_radius, (float) getResources().getDimensionPixelSize(R.dimen.margin_4dp));

            //if orientation is not set, than setup the value to a TL to BR oriatation
            orientationIndex = typedArray.getInt(R.styleable.GradientCardView_orientation, 7);
        } finally {
            typedArray.recycle();
        }
        // The int read above is widened to float and cast back here, so the index is unchanged.
        orientation = orientationFromIndex((int) orientationIndex);

        //a gradient is only applied if the start or the end color is set
        if (startColor != -1 || endColor != -1) {
            // If only one end color is set, the other stays -1 and is drawn as opaque white. For
            // example, startColor red with no endColor fades from red to white.
            if (centerColor != -1) {
                //the view has three colors, so calculate the gradients with all parameters
                applyThreeColorGradient(orientation, startColor, endColor, centerColor, cornerRadius);
            } else {
                //normal two colors
                applyTwoColorGradient(orientation, startColor, endColor, cornerRadius);
            }
        }
    }

    public void setGradientColors(int startColor, int endColor) {
        // Reuses the orientation and radius from readAttributes. Any XML center color is not
        // applied here.
        applyTwoColorGradient(orientation, startColor, endColor, cornerRadius);
    }

    public void applyTwoColorGradient(Orientation orientation, int sColor, int eColor, float corner) {
        GradientDrawable gd = new GradientDrawable(orientation,
                new int[]{sColor, eColor});
        gd.setCornerRadius(corner);
        // Each call builds a new drawable and replaces the current background.
        setBackground(gd);
    }

    public void applyThreeColorGradient(Orientation orientation, int sColor, int eColor, int cColor, float corner) {
        GradientDrawable gd = new GradientDrawable(orientation,
                new int[]{sColor, cColor, eColor});
        gd.setCornerRadius(corner);
        setBackground(gd);
    }

    /**
     * Returns the radius read from the attributes, not the value CardView itself holds.
     */
    public float getCardCornerRadius() {
        return cornerRadius;
    }
}
