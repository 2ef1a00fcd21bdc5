/*
 * Shows news items in a pager, from a JSON array passed in the data extra, opened at the index
 * given by the pos extra. Back presses may first show an interstitial and leave only after it
 * closes, and onResume sets the shared AppUtils context again.
 */
package all.messenger.video;

import all.messenger.video.universalRecycler.NewsPagerAdapter;
import all.messenger.video.util.AnswersLogger;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.CustomViewPager;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.hindirhymes.my.hindibayrhymes.R;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;

public final class NewsActivity extends AppCompatActivity {
    public CustomViewPager viewPager;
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
                        NewsActivity.super.onBackPressed();
                    }
                });
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup sits in one try, so a JSONException from a malformed data extra escapes
        // onCreate unchecked through rethrow.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.news_activity);
            AppUtils.setContext(this);
            AppUtils.logEvent("News", "News Open");
            Crashlytics.log("onCreate ->" + NewsActivity.class.getSimpleName());
            AnswersLogger.impl.logNewsView("News", "News Open");

            String dataJson = getIntent().getStringExtra("data");
            // pos defaults to 0, the first page.
            int position = getIntent().getIntExtra("pos", 0);
            JSONArray array = new JSONArray(dataJson);
            viewPager = (CustomViewPager) findViewById(R.id.vertical_view_pager);
            // The adapter gets the shared AppUtils context, which setContext above has just set to
            // this activity.
            Context context = AppUtils.context;
            viewPager.setAdapter(new NewsPagerAdapter(context, array));
            viewPager.setCurrentItem(position);

            AppUtils.showToast("Swipe left/right to read more.");
            // The ad unit id comes from the news_back_inter string; onBackPressed reads this
            // field.
            interstitialAd = AppUtils.createInterstitialAd(getString(R.string.news_back_inter));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    @Override
    protected void onResume() {
        // Sets the shared context again, since other screens in this app also call setContext when
        // they start.
        super.onResume();
        AppUtils.setContext(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Crashlytics.log("onStop ->" + NewsActivity.class.getSimpleName());
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
