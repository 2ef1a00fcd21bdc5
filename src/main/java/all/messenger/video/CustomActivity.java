/*
 * Shows a list of content blocks in a UniversalRecyclerView, in one of two modes chosen by the
 * launching intent. Intents from newNotificationsIntent set the show_noti flag, and onCreate then
 * loads saved notifications as JSON blocks tagged ty=noti in a vertical list; the same flag makes
 * onPrepareOptionsMenu show the delete item. Intents from newCatResponseIntent carry a category
 * JSON string whose data array becomes the blocks and whose type and spanCount fields pick the
 * layout manager. The menu handles share, rate and clear-all, the last through a confirm dialog
 * that may show the interstitial held in interstitialAd.
 */
package all.messenger.video;

import all.messenger.video.ads.AdCallback;
import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.config.RemoteConfigManager;
import all.messenger.video.models.CatResponse;
import all.messenger.video.universalRecycler.UniversalRecyclerView;
import all.messenger.video.util.AnswersLogger;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.EventNames;
import all.messenger.video.util.NotificationStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomActivity
        extends AppCompatActivity
{
    /**
     * Extra key for the category JSON string, read back in onCreate with getStringExtra.
     */
    public static String catResponseExtra = "CAT_RESPONSE";
    /**
     * Extra key for the notifications flag; a missing extra reads as false, which selects category
     * mode.
     */
    public static String showNotiExtra = "show_noti";
    /**
     * Layout handed to the clear-notifications dialog in onOptionsItemSelected.
     */
    RelativeLayout splashLayout;
    /**
     * Set once in onCreate from the intent; it also decides whether the delete menu item is
     * visible.
     */
    boolean showNotifications;
    /**
     * Interstitial offered when the user cancels the clear dialog; the cancel path checks it for
     * null and readiness first.
     */
    InterstitialAdvertiser interstitialAd;

    /**
     * Builds an intent that opens this screen in notifications mode.
     */
    public static Intent newNotificationsIntent(Context context) {
        Intent intent = new Intent(context, CustomActivity.class);
        intent.putExtra(showNotiExtra, true);
        return intent;
    }

    /**
     * Builds an intent that opens this screen for one category; a non-null catResponseJson must
     * parse as a JSON object with a data array, or onCreate shows an error toast and finishes.
     */
    public static Intent newCatResponseIntent(Context context, String catResponseJson) {
        Intent intent = new Intent(context, CustomActivity.class);
        intent.putExtra(catResponseExtra, catResponseJson);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom2);
        // Stores this activity as the shared context used by AppUtils helpers and by the layout
        // managers below; onResume sets it again.
        AppUtils.setContext(this);
        getIntent().getIntExtra("type", 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        splashLayout = (RelativeLayout) findViewById(R.id.splash_relative);
        Crashlytics.log("onCreate ->" + CustomActivity.class.getSimpleName());
        // Allows Firebase in-app messages to show on this screen.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);

        showNotifications = getIntent().getBooleanExtra(showNotiExtra, false);

        {
            // Fetched before the mode split so the clear dialog in notifications mode can use it.
            interstitialAd = AdManager.getInstance(true);
        }

        AppHelper.setupToolbar(this, toolbar);

        final UniversalRecyclerView startRv = (UniversalRecyclerView) findViewById(R.id.start_rv);

        // Titles are set on the toolbar itself below, so the action bar's own title is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if (showNotifications) {
            // Notifications mode ends at the return below, so the remote toolbar colour and the
            // delayed scroll are never applied in it.
            List allNotifications = NotificationStore.getAllNotifications(this);
            ArrayList<JSONObject> tempArray = new ArrayList<>();
            {
                if (allNotifications != null && allNotifications.size() > 0) {
                    AppUtils.logEvent(EventNames.notificationsEvent, allNotifications.size()+"");
                    toolbar.setTitle("Notifications");
                    Log.e("noti", "Count " + allNotifications.size());

                    // Each stored notification is serialised with Gson, reparsed as a JSONObject
                    // and tagged with ty set to noti; an item whose JSON fails to parse is logged
                    // and skipped, so the list can hold fewer blocks than the store count.
                    for (int i = 0; i < allNotifications.size(); i++) {
                        try {
                            com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                            String json = jsonMapper.toJson(allNotifications.get(i));
                            JSONObject jsonObject = new JSONObject(json);
                            jsonObject.put("ty", "noti");
                            tempArray.add(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    startRv.loadBlocks(tempArray);
                    startRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                } else {
                    AppUtils.logEvent(EventNames.notificationsEvent, "Empty");
                    // With no saved notifications the screen closes and a toast explains why;
                    // finish() does not end onCreate, so the lines after it still run.
                    finish();
                    Log.e("noti", "Count 0 notifications");
                    AppUtils.showToast("No Notifications Found");
                }
            }
            return;
        }

        // Optional remote colour for the toolbar and, from API 21, the status bar; an empty value
        // keeps the theme colours, and a non-empty one must be a string Color.parseColor accepts,
        // such as #RRGGBB.
        String toolbarcolor = RemoteConfigManager.ensureRemoteConfig(this).getString("toolbar_color");
        if (AppHelper.isNotEmpty(toolbarcolor)) {
            toolbar.setBackgroundColor(Color.parseColor(toolbarcolor));

            // setStatusBarColor exists only from API 21, and the system bar background flag is
            // needed for it to take effect.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(toolbarcolor));
            }
        }

        String catResponseString = getIntent().getStringExtra(catResponseExtra);
        if (catResponseString != null) {
            try {
                // The JSON is parsed twice: Gson maps the name and toolbar title into CatResponse,
                // while the raw JSONObject supplies data, spanCount and type.
                JSONObject jsonObject = new JSONObject(catResponseString);

                CatResponse catResponse = new com.google.gson.Gson().fromJson(catResponseString, CatResponse.class);
                if (catResponse != null) {
                    toolbar.setTitle(catResponse.getName());
                    // A non-empty toolbarTitle overrides the category name set just above.
                    if (AppHelper.isNotEmpty(catResponse.getToolbarTitle())) {
                        toolbar.setTitle(catResponse.getToolbarTitle());
                    }
                }

                // getJSONArray throws when data is missing, which lands in the catch below and
                // closes the screen.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int spanCount = jsonObject.optInt("spanCount", 3);
                startRv.loadBlocks(AppHelper.toJsonObjectList(jsonArray));

                // type is matched by substring in the order h, g, v, so a value with several
                // letters takes the first match; for example "vg" gives a grid of spanCount
                // columns, not one column. A missing type defaults to g and a missing spanCount to
                // 3.
                String type = jsonObject.optString("type", "g");
                if (type.contains("h")) {
                    startRv.setLayoutManager(
                            new LinearLayoutManager(
                                    AppUtils.context,
                                    RecyclerView.HORIZONTAL, false
                            )
                    );
                } else if (type.contains("g")) {
                    startRv.setLayoutManager(
                            new GridLayoutManager(
                                    AppUtils.context, spanCount)
                    );
                } else if (type.contains("v")) {
                    startRv.setLayoutManager(
                            new GridLayoutManager(
                                    AppUtils.context, 1)
                    );
                } else {
                    // A type holding none of the three letters falls back to the same grid as g.
                    startRv.setLayoutManager(
                            new GridLayoutManager(
                                    AppUtils.context, spanCount)
                    );
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showToast("Something went wrong !!");
                finish();
            }
        } else {
            // Without the extra no blocks are loaded and the screen stays open after the toast.
            AppUtils.showToast("Something went wrong !!");
        }

        // Two seconds after onCreate the list is scrolled back to its first item; the Handler
        // posts to the looper of the main thread that runs onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startRv.scrollToPosition(0);
            }
        }, 2000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_custom, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            AnswersLogger.logAppShare();
            AppUtils.shareApp(AppUtils.context);
            return true;
        } else if (id == R.id.action_rateus) {
            AnswersLogger.logCustomEvent("Rate Us Clicked");
            AppUtils.openOwnPlayStoreListing();
            return true;
        } else if (id == R.id.action_delete) {
            // Clearing asks for confirmation first; the first function runs on Yes and the second
            // on No.
            AnswersLogger.logSavedNotification("Removed Clicked", NotificationStore.getCount(this));
            AppHelper.showCustomDialog(splashLayout, this, interstitialAd, "Do you want to clear all notifications?", "Yes", "No", new kotlin.jvm.functions.Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AnswersLogger.logSavedNotification("Removed", NotificationStore.getCount(CustomActivity.this));
                    // Yes empties the store and closes the screen; the toast and menu refresh
                    // after finish() still run.
                    NotificationStore.clearAll(CustomActivity.this);
                    finish();
                    AppUtils.showToast("Notification Cleared");
                    // Makes the menu be rebuilt, so onPrepareOptionsMenu runs again.
                    invalidateOptionsMenu();
                    return null;
                }
            }, new kotlin.jvm.functions.Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AnswersLogger.logSavedNotification("Canceled", NotificationStore.getCount(CustomActivity.this));
                    // No shows the interstitial only when one exists and has loaded; a null
                    // callback means nothing is told when it closes.
                    if (interstitialAd != null && interstitialAd.isAdReady()) {
                        interstitialAd.showInterstitial((AdCallback) null);
                    }
                    return null;
                }
            });
            return true;
        }

        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The delete item appears only in notifications mode.
        menu.findItem(R.id.action_delete).setVisible(showNotifications);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setContext(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Crashlytics.log("onStop ->" + CustomActivity.class.getSimpleName());
    }
}
