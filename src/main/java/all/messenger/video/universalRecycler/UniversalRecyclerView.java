/*
 * RecyclerView that owns a UniversalRecyclerAdapter and forwards the loading, listing, clearing
 * and refreshing of blocks to it. Each constructor calls init() except when isInEditMode() is
 * true, in which case the adapter field and the layout manager are left unset.
 */
package all.messenger.video.universalRecycler;

import all.messenger.video.network.ResponseCallback;
import all.messenger.video.util.AppUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UniversalRecyclerView extends RecyclerView {

	private UniversalRecyclerAdapter adapter;

    public UniversalRecyclerView(Context context) {
        super(context);
		if (!isInEditMode()) {
			init(context);
		}
    }

    public UniversalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
		if (!isInEditMode()) {
			init(context);
		}
    }

    public UniversalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
		if (!isInEditMode()) {
			init(context);
		}
    }

    private void init(Context context) {
		// Builds the layout manager with AppUtils's context, not the context passed in. The
		// list is vertical and not reversed.
		setLayoutManager(new LinearLayoutManager(AppUtils.getContext(), LinearLayoutManager.VERTICAL, false));
		// The adapter is given this view when it is created.
		adapter = new UniversalRecyclerAdapter(this);
		setAdapter(adapter);
	}

	/**
	 * Loads blocks with no action callback, which is passed on as null.
	 */
	public void loadBlocks(String screenType, List<JSONObject> blocks, ResponseCallback callback) {
    	loadBlocks(screenType, blocks, callback, null);
	}

	public void loadBlocks(String screenType, List<JSONObject> blocks, ResponseCallback callback, ResponseCallback actionCallback) {
    	adapter.loadBlocks(screenType, blocks, callback, actionCallback);
	}

	/**
	 * Loads blocks with an empty screen type and no callbacks.
	 */
	public void loadBlocks(List<JSONObject> blocks) {
    	loadBlocks("", blocks, null);
	}

	/**
	 * Returns the field instead of the superclass's adapter: the UniversalRecyclerAdapter set in
	 * init(), or null when init() did not run.
	 */
	@Override
	public RecyclerView.Adapter getAdapter() {
		return adapter;
	}

	/**
	 * The list of blocks comes straight from the adapter.
	 */
	public ArrayList<JSONObject> getBlocks() {
		return adapter.getBlocks();
	}

	public void clearBlocks() {
		adapter.clearBlocks();
	}

	public void refreshBlocks() {
    	adapter.refreshBlocks();
	}
}
