/*
 * Shows a full-screen pager of facts fetched as a JSON array from the facts_url remote config
 * value. onCreate starts an ApiTask on the thread pool when online, and its callback either fills
 * the pager or shows the retry button and message; the retry button repeats the same connectivity
 * check and request. Pressing back may first show an interstitial built for this screen and leave
 * only once it closes.
 */
package all.messenger.video;

import all.messenger.video.config.RemoteConfigManager;
import all.messenger.video.network.ApiTask;
import all.messenger.video.network.ResponseCallback;
import all.messenger.video.util.AnswersLogger;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.CustomViewPager;
import all.messenger.video.util.NetworkUtils;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.hindirhymes.my.hindibayrhymes.R;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;

public final class FactsActivity extends AppCompatActivity {
    /**
     * Created in onCreate; onBackPressed reads its loaded state to decide whether back is delayed.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // When interstitialAd.isLoaded() holds, show() is called and leaving is deferred to the
        // listener's onAdClosed() callback; otherwise back acts at once.
        if (interstitialAd != null && interstitialAd != null && interstitialAd.isLoaded()) {
            if (interstitialAd != null) {
                interstitialAd.show();
            }

            if (interstitialAd != null) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        FactsActivity.super.onBackPressed();
                    }
                });
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.facts_activity);
        AppUtils.setContext(this);

        Crashlytics.log("onCreate ->" + FactsActivity.class.getSimpleName());

        AnswersLogger.impl.logFactsView("Open Facts", "Open Facts");
        AppUtils.logEvent("Facts", "Facts Opened");

        AppUtils.showToast("Swipe left/right to read more.");
        // The ad unit id comes from the fact_back_inter string resource.
        interstitialAd = AppUtils.createInterstitialAd(getString(R.string.fact_back_inter));

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        final CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.vertical_view_pager);
        final Button retryButton = (Button) findViewById(R.id.retry_button);
        final TextView retryMessage = (TextView) findViewById(R.id.retry_message);

        // A missing facts_url yields an empty string, which is still handed to ApiTask.
        final String factsUrl = RemoteConfigManager.Companion.getConfigJson(AppUtils.context).optString("facts_url");

        // Status 0 is treated as success: the result's string form must be a JSON array for the
        // pager. Any other status hides the spinner and shows the retry controls with a generic
        // error message.
        final ResponseCallback callback = new ResponseCallback() {
            @Override
            public final void onResult(int status, Object result) {
                try {
                    if (status == 0) {
                        progressBar.setVisibility(View.GONE);
                        // A malformed array throws JSONException, which the catch passes out of
                        // onResult unchecked through rethrow.
                        JSONArray array = new JSONArray(result.toString());
                        viewPager.setAdapter(new all.messenger.video.universalRecycler.FactsPagerAdapter(FactsActivity.this, array));
                    } else {
                        progressBar.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                        retryMessage.setVisibility(View.VISIBLE);
                        retryMessage.setText(getString(R.string.something_went_wrong));
                    }
                } catch (JSONException e) {
                    throw rethrow(e);
                }
            }
        };

        // Offline at start, no request is sent and only the retry controls are made visible.
        if (NetworkUtils.isOnline(this)) {
            new ApiTask(callback, factsUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            progressBar.setVisibility(View.VISIBLE);
            retryMessage.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
            retryMessage.setVisibility(View.VISIBLE);
        }
        // Each tap checks connectivity again: online it sends a new request with the same callback
        // and URL and shows the spinner, offline it keeps the retry controls and logs a Network
        // Failed event.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (NetworkUtils.isOnline(FactsActivity.this)) {
                    new ApiTask(callback, factsUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    progressBar.setVisibility(View.VISIBLE);
                    retryMessage.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                    return;
                }

                retryButton.setVisibility(View.VISIBLE);
                retryMessage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                AppUtils.logEvent("Facts", "Network Failed");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        Crashlytics.log("onStop ->" + FactsActivity.class.getSimpleName());
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
