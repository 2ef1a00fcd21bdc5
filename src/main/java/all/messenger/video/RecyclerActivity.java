/*
 * Shows one section's items in a UniversalRecyclerView, taken from a JSON object passed as the
 * data extra. Its data array becomes the blocks, header becomes the toolbar title, and inside_type
 * with inside_span_count choose the layout manager by the same letter rules as CustomActivity,
 * with v and 1 as the defaults.
 */
package all.messenger.video;

import all.messenger.video.universalRecycler.UniversalRecyclerView;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecyclerActivity extends AppCompatActivity {
    public UniversalRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_custom2);
            AppUtils.setContext(this);
            Crashlytics.log("onCreate ->" + RecyclerActivity.class.getSimpleName());

            recyclerView = (UniversalRecyclerView) findViewById(R.id.start_rv);

            String jsonData = getIntent().getStringExtra("data");
            JSONObject jsonObject = new JSONObject(jsonData);
            // optJSONArray returns null when data is absent, and that null is passed as it is to
            // toJsonObjectList.
            JSONArray array = jsonObject.optJSONArray("data");
            ArrayList<JSONObject> items = AppHelper.companion.toJsonObjectList(array);

            recyclerView.loadBlocks(items);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar was just called
            // with the toolbar.
            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setDisplayShowTitleEnabled(false);
            // getString throws when header is missing, and that exception leaves onCreate through
            // rethrow.
            toolbar.setTitle(jsonObject.getString("header"));
            // For example, inside_type g with inside_span_count 2 gives a two-column grid, no
            // inside_type gives v and a single column, and an unknown value such as x falls to a
            // grid of inside_span_count columns, 1 by default.
            final int spanCount = jsonObject.optInt("inside_span_count", 1);
            String type = jsonObject.optString("inside_type", "v");
            AppHelper.companion.setupToolbar(this,toolbar);
            RecyclerView.LayoutManager layoutManager;
            if (type.contains("h")) {
                layoutManager = new LinearLayoutManager(AppUtils.context, RecyclerView.HORIZONTAL, false);
            } else if (type.contains("g")) {
                layoutManager = new GridLayoutManager(AppUtils.context, spanCount);
            } else if (type.contains("v")) {
                layoutManager = new GridLayoutManager(AppUtils.context, 1);
            } else {
                layoutManager = new GridLayoutManager(AppUtils.context, spanCount);
            }

            recyclerView.setLayoutManager(layoutManager);
        } catch (JSONException e) {
            // JSON errors are not handled here, so the screen does not open with partial data.
            throw rethrow(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setContext(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Crashlytics.log("onStop ->" + RecyclerActivity.class.getSimpleName());
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
