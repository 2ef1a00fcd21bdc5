package all.messenger.video.universalRecycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link GridLayoutManager} that fits it's children into a fixed pixel size
 * by changing the spanCount on the fly.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

	/**
	 * Controls how many pixels are to occupy each column in particular
	 */
	private int columnWidth;

	private boolean needsRecalculate;

	/**
	 * Starts with one span, which the first layout pass replaces to fit columns of columnWidth
	 * pixels.
	 */
	protected AutoFitGridLayoutManager(Context context, int columnWidth) {
		super(context, 1);
		this.columnWidth = columnWidth;
		this.needsRecalculate = true;
	}

	/**
	 * Recalculates the span count from the available space before laying out the children.
	 *
	 * @param recycler the recycler used for reading data
	 * @param state    the state
	 */
	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Runs only when flagged and when the column width is positive, which also rules out
		// dividing by zero.
		if (needsRecalculate && columnWidth > 0) {
			int adjustedWidth;
			int orientation = getOrientation();
			if (orientation == GridLayoutManager.VERTICAL) {
				adjustedWidth = getWidth() - getPaddingRight()
						- getPaddingLeft();
			} else {
				adjustedWidth = getHeight() - getPaddingTop()
						- getPaddingBottom();
			}
			// At least one span, even when space is narrower than a column. For example, 1000 /
			// 300 gives 3, and 200 / 300 gives 1.
			int spanCount = Math.max(1, adjustedWidth / columnWidth);
			setSpanCount(spanCount);
			// Later layout passes keep this span count until the flag is set again.
			needsRecalculate = false;
		}
		super.onLayoutChildren(recycler, state);
	}
}
