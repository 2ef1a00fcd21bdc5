/*
 * Adds a timed page turner and an adjustable page-change speed to ViewPager. A self-reposting
 * Runnable on a main-thread Handler advances the page. startAutoScroll sets a flag and schedules
 * that Runnable, onAttachedToWindow reschedules it when the flag is set, and onDetachedFromWindow
 * cancels it, so turns happen only while the pager is attached. setScrollDuration swaps in a
 * Scroller that stretches every scroll.
 */
package all.messenger.video.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that can turn its pages by itself and scroll between them more slowly.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Main looper, so setCurrentItem always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read on every post, so setDelayMillis takes effect from the next scheduled turn.
     */
    private int delayMillis = 15000;
    /**
     * Stays true after detaching, which lets a later attach resume turning.
     */
    private boolean autoScroll;

    /** Moves to the next page, back to the first after the last, and posts itself again. */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Example: with 3 pages and page 2 showing, (2 + 1) % 3 gives 0. A null or empty
            // adapter skips the move but still reposts.
            if (adapter != null && adapter.getCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, delayMillis);
        }
    };

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Page changes take factor times their usual time. ViewPager keeps its Scroller in the private
     * mScroller field; if that cannot be set, the usual speed stays.
     */
    public void setScrollDuration(float factor) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new SlowScroller(getContext(), factor));
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Turns a page every delayMillis while the pager is attached to a window.
     */
    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated calls from running two chains that would turn pages twice
        // as often.
        handler.removeCallbacks(advance);
        if (isAttachedToWindow()) {
            handler.postDelayed(advance, delayMillis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(advance);
            handler.postDelayed(advance, delayMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so no turn runs on a pager that is no longer attached.
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private static final class SlowScroller extends Scroller {
        private final float factor;

        SlowScroller(Context context, float factor) {
            super(context, new DecelerateInterpolator());
            this.factor = factor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Example: a 250 ms scroll with factor 3 takes 750 ms. The cast drops fractions, and a
            // factor under 1 makes scrolls faster.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
