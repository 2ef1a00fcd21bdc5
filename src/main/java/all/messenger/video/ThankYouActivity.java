/*
 * Reads the remote extras JSON and maps it with Gson to a ThankYouConfig. If the thank screen is
 * enabled, it shows an optional background image and a tappable app name, then closes itself after
 * a delay. Every path that finishes sets RESULT_OK first, whether it closes at once or from the
 * delayed runnable.
 */
package all.messenger.video;

import all.messenger.video.config.RemoteConfigManager;
import all.messenger.video.models.AppResponse;
import all.messenger.video.models.ThankYouConfig;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.hindirhymes.my.hindibayrhymes.R;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import org.json.JSONException;

/**
 * Exit screen built from the extras' "thank_screen". It finishes with RESULT_OK after "delay" ms,
 * or at once when that entry is null or disabled.
 */
public final class ThankYouActivity extends AppCompatActivity {
    /**
     * Created without a Looper argument, so it posts to the thread creating the activity and the
     * delayed finish runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again in onResume so that AppUtils refers to whichever activity is in front.
        AppUtils.setContext(this);
        Crashlytics.log("onCreate ->" + ThankYouActivity.class.getSimpleName());

        ThankYouConfig.Data screen;
        try {
            String extras = RemoteConfigManager.getExtrasJson(this).toString();
            screen = new Gson().fromJson(extras, ThankYouConfig.class).getThank_screen();
        } catch (JSONException e) {
            // A JSONException from reading the extras leaves onCreate unchanged instead of falling
            // back to a default screen.
            throw rethrow(e);
        }
        // A missing thank_screen key leaves the result of getThank_screen null after Gson mapping,
        // and it is handled like a disabled screen.
        if (screen == null || !screen.is_enabled()) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        setContentView(R.layout.screen_thank_you);
        if (!TextUtils.isEmpty(screen.getBackground_image())) {
            ImageView background = (ImageView) findViewById(R.id.screen_thank_you_background);
            background.setVisibility(View.VISIBLE);
            Glide.with(this).load(screen.getBackground_image()).into(background);
        }
        // The app entry is optional. Without it the name view is never made visible or given a
        // click listener.
        final AppResponse app = screen.getData();
        if (app != null) {
            TextView appName = (TextView) findViewById(R.id.screen_thank_you_app);
            appName.setText(app.getName());
            appName.setVisibility(View.VISIBLE);
            appName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppHelper.handleAppResponse(app, null, "Thank You");
                }
            });
        }

        // The delay is used as given, in milliseconds. With the bundled default of 2000 the screen
        // closes two seconds after it is created.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, screen.getDelay());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setContext(this);
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
