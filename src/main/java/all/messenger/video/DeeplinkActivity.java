/*
 * Receives a deep link or notification tap, forwards its link to HomeScreenTabActivity, saves the
 * notification and closes itself. The link comes from the intent data URI or, when that is absent
 * or empty, from the deep_link extra. The start flags depend on whether the shared AppUtils
 * context is already a HomeScreenTabActivity, and the notification is saved through
 * NotificationStore with the current time.
 */
package all.messenger.video;

import all.messenger.video.activities.HomeScreenTabActivity;
import all.messenger.video.room.noti_db.NotificationEntity;
import all.messenger.video.util.AnswersLogger;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.NotificationStore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class DeeplinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is passed on as null, so nothing is restored; this activity has no
        // layout and finishes within this call.
        super.onCreate(null);
        Crashlytics.log("onCreate ->" + DeeplinkActivity.class.getSimpleName());

        Intent incomingIntent = getIntent();
        Bundle bundle = incomingIntent.getExtras();
        incomingIntent.getDataString();

        Intent intent = new Intent(this, HomeScreenTabActivity.class);
        Uri data = incomingIntent.getData();
        String deeplinkUrl = data != null ? data.toString() : null;
//      if it's not deep link url then check for notification
        if (deeplinkUrl == null || deeplinkUrl.length() == 0) {
            deeplinkUrl = bundle != null ? bundle.getString("deep_link") : null;
        }

        AnswersLogger.impl.logNotificationView("Deeplink Url", deeplinkUrl);

        Context activity = AppUtils.getContext();
        // When the home screen is the current shared context, CLEAR_TOP with SINGLE_TOP brings
        // that instance forward; otherwise NEW_TASK starts it in a task.
        if (activity != null && activity instanceof HomeScreenTabActivity) {
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
            );
        } else {
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
            );
        }
        // Only now is the shared context reset to this activity, since the home screen check above
        // must read the earlier value.
        AppUtils.setContext(this);

        // The link, which may be null, reaches the home screen as the deep_link extra.
        intent.putExtra("deep_link", deeplinkUrl);
        startActivity(intent);

        // A missing title or text becomes an empty string, while image and link may stay null; the
        // entry is stamped with the current time in milliseconds.
        NotificationEntity noti = new NotificationEntity(
                incomingIntent.getStringExtra("title") != null ? incomingIntent.getStringExtra("title") : "",
                incomingIntent.getStringExtra("text") != null ? incomingIntent.getStringExtra("text") : "",
                "noti",
                incomingIntent.getStringExtra("image"),
                deeplinkUrl,
                System.currentTimeMillis()
        );

        com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
        String json = jsonMapper.toJson(noti);
        Log.e("save", json);
        NotificationStore.store.saveNotification(this, noti);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppUtils.setContext(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Crashlytics.log("onStop ->" + DeeplinkActivity.class.getSimpleName());
    }
}
