/*
 * Gathers small app-wide helpers behind one shared instance. AppHelper's static methods only
 * forward to AppHelperCompanion, so static calls and calls through companion or Companion reach
 * the same methods. The companion keeps no state of its own: the string checks, JSON list
 * building, toolbar and dialog setup, image loading and date formatting each work alone.
 * handleAppResponse is the exception, since it reads whatever context AppUtils holds at call time.
 */
package all.messenger.video.util;

import all.messenger.video.DeepLinkRouter;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.models.AppResponse;
import all.messenger.video.test.PendingTransactionHelper;
import all.messenger.video.universalRecycler.UniversalRecyclerAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.hindirhymes.my.hindibayrhymes.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static front for the single AppHelperCompanion instance, reachable as companion and Companion.
 */
public final class AppHelper {

    /**
     * Created once, when AppHelper loads; the private constructor of AppHelperCompanion keeps it
     * the only instance.
     */
    public static final AppHelperCompanion companion = new AppHelperCompanion();
    /**
     * Same object as companion under a second name, so both spellings reach one instance.
     */
    public static final AppHelperCompanion Companion = companion;

    /**
     * No instances; everything is reached statically.
     */
    private AppHelper() {
    }

    public static boolean isEmpty(String str) {
        return companion.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return companion.isNotEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return companion.isNullOrEmpty(str);
    }

    public static ArrayList<JSONObject> toJsonObjectList(JSONArray array) {
        return companion.toJsonObjectList(array);
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
        companion.setupToolbar(activity, toolbar);
    }

    public static void showCustomDialog(ViewGroup parent, Activity activity, InterstitialAdvertiser ad, String message,
            String yes, String no, Function0<Unit> onYes, Function0<Unit> onNo) {
        companion.showCustomDialog(parent, activity, ad, message, yes, no, onYes, onNo);
    }

    public static void handleAppResponse(AppResponse response, UniversalRecyclerAdapter adapter, String sourceLabel) {
        companion.handleAppResponse(response, adapter, sourceLabel);
    }

    public static boolean isValidAdUnitId(String adUnitId) {
        return companion.isValidAdUnitId(adUnitId);
    }

    public static final class AppHelperCompanion {
        private AppHelperCompanion() {
        }

        /**
         * Null and zero-length strings count as empty; a string of only spaces does not, since
         * only length is checked.
         */
        public boolean isEmpty(String str) {
            return str == null || str.isEmpty();
        }

        public boolean isNotEmpty(String str) {
            return !isEmpty(str);
        }

        /**
         * Gives exactly the same result as isEmpty.
         */
        public boolean isNullOrEmpty(String str) {
            return isEmpty(str);
        }

        /**
         * A null array gives an empty list; entries that are not objects are skipped.
         */
        public ArrayList<JSONObject> toJsonObjectList(JSONArray array) {
            // A new list on every call, so callers may change it without touching the array.
            ArrayList<JSONObject> list = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject returns null for a number, string or other non-object entry,
                    // so [{a:1}, 5, {b:2}] yields the two objects in order.
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
            return list;
        }

        /**
         * Shows the up arrow on the activity's toolbar; tapping it closes the activity.
         */
        public void setupToolbar(final AppCompatActivity activity, Toolbar toolbar) {
            // Installs the toolbar only when the activity has no action bar yet, so one set
            // earlier is kept; the navigation listener below goes on the given toolbar either way.
            if (activity.getSupportActionBar() == null) {
                activity.setSupportActionBar(toolbar);
            }
            ActionBar actionBar = activity.getSupportActionBar();
            // getSupportActionBar can still be null, so the up arrow is enabled only when an
            // action bar exists.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishing the activity, not starting a parent, returns to whatever screen is
                    // below it.
                    activity.finish();
                }
            });
        }

        /**
         * Shows the custom_dialog layout with the message and two buttons. Each button closes the
         * dialog, then runs its callback; any interstitial is left to the callbacks.
         */
        public void showCustomDialog(ViewGroup parent, Activity activity, InterstitialAdvertiser ad, String message,
                String yes, String no, final Function0<Unit> onYes, final Function0<Unit> onNo) {
            // Inflated against parent without attaching, so the parent's layout params apply but
            // only the dialog places the view.
            View view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog, parent, false);
            ((TextView) view.findViewById(R.id.textView_title)).setText(message);
            TextView yesButton = (TextView) view.findViewById(R.id.next_button);
            TextView noButton = (TextView) view.findViewById(R.id.cancel_button);
            yesButton.setText(yes);
            noButton.setText(no);
            // Final so both click listeners dismiss this same dialog.
            final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback runs, so whatever the callback opens or
                    // finishes happens with the dialog already closing.
                    dialog.dismiss();
                    onYes.invoke();
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onNo.invoke();
                }
            });
            dialog.show();
        }

        /**
         * Opens an entry: an installed appId is launched; otherwise is_web_view opens the url in
         * the in-app browser, then a url opens outside, then a deeplink is routed, then a missing
         * app goes to the store with the message. A non-empty url counts one use, and the adapter,
         * when given, is redrawn so its "Used N X" labels update.
         */
        public void handleAppResponse(AppResponse response, UniversalRecyclerAdapter adapter, String sourceLabel) {
            // The context AppUtils holds at call time; BrowserActivity sets itself there on create
            // and on resume.
            Context context = AppUtils.getContext();
            String appId = response.getAppId();
            String url = response.getUrl();
            // Branches are tried in order and only the first match runs. Example: appId "com.x"
            // not installed, is_web_view false, url and deeplink empty; every check falls through
            // to openAppOrStore("com.x", message).
            if (isNotEmpty(appId) && AppUtils.isAppInstalled(appId)) {
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(appId));
            } else if (response.is_web_view() && isNotEmpty(url)) {
                AppUtils.openBrowser(url, response.getName(), true);
            } else if (isNotEmpty(url)) {
                AppUtils.openUrl(url);
            } else if (isNotEmpty(response.getDeeplink())) {
                DeepLinkRouter.INSTANCE.handleUrl(response.getDeeplink());
            } else if (isNotEmpty(appId)) {
                AppUtils.openAppOrStore(appId, response.getMessage());
            }
            // Counted whenever url is non-empty, even when the installed app was launched instead,
            // and keyed by the url itself.
            if (isNotEmpty(url)) {
                PendingTransactionHelper.incrementCount(context, url);
            }
            // The adapter is optional; null skips the redraw.
            if (adapter != null) {
                adapter.refreshBlocks();
            }
            // Logged on every call, even when no branch above opened anything.
            AppUtils.logEvent(sourceLabel, "Open " + response.getName());
        }

        /**
         * An empty string throws StringIndexOutOfBoundsException and null throws
         * NullPointerException.
         */
        public char firstChar(String str) {
            return str.charAt(0);
        }

        /**
         * With thumbnail true a tenth-size copy shows first while the full image loads.
         */
        public void loadImage(Context context, String url, ImageView imageView, boolean thumbnail) {
            RequestBuilder<Drawable> request = Glide.with(context).load(url);
            // thumbnail returns a new builder, so request is reassigned before into runs.
            if (thumbnail) {
                request = request.thumbnail(0.1f);
            }
            request.into(imageView);
        }

        public String formatDate(long millis, String pattern) {
            // A fresh SimpleDateFormat on every call, so no formatter instance is shared between
            // callers. The time zone is the device default, and an invalid pattern throws
            // IllegalArgumentException.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        }

        /**
         * True for ids of the form ca-app-pub-&lt;digits&gt;/&lt;digits&gt;.
         */
        public boolean isValidAdUnitId(String adUnitId) {
            // matches needs the whole string to fit: "ca-app-pub-123/456" passes, while a trailing
            // space or "~" in place of "/" fails.
            return adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
        }
    }
}
