/*
 * Shows one web page inside the app. onCreate reads the intent extras, titles the toolbar, loads
 * the url with JavaScript enabled and hides the progress bar once a page finishes, then shows an
 * interstitial if asked and one is ready. Back walks the WebView history before leaving, and both
 * onCreate and onResume make this activity AppUtils' shared context.
 */
package all.messenger.video.util;

import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.hindirhymes.my.hindibayrhymes.R;

import com.crashlytics.android.Crashlytics;

/**
 * In-app browser started by AppUtils.openBrowser with the extras "url", "name" (the title; the
 * url's host when empty) and "ad" (an interstitial is shown on open when one is ready).
 */
public final class BrowserActivity extends AppCompatActivity {
    /**
     * Kept as a field because onBackPressed needs the same WebView.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_browser);
        // Registered as AppUtils' context so AppUtils calls made while this screen is up use it.
        AppUtils.setContext(this);
        Crashlytics.log("onCreate ->" + BrowserActivity.class.getSimpleName());

        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        Toolbar toolbar = (Toolbar) findViewById(R.id.screen_browser_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(TextUtils.isEmpty(name) ? Uri.parse(url).getHost() : name);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.screen_browser_progress);
        webView = (WebView) findViewById(R.id.screen_browser_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The default shouldOverrideUrlLoading keeps followed links in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                super.onPageFinished(view, finishedUrl);
                // Nothing here shows the bar again, so later pages load without it.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);

        if (getIntent().getBooleanExtra("ad", false)) {
            InterstitialAdvertiser advertiser = AdManager.getInstance(true);
            // Shown only if already loaded, so the page never waits for an ad.
            if (advertiser.isAdReady()) {
                advertiser.showInterstitial(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume so that returning from another screen makes this the context once
        // more.
        AppUtils.setContext(this);
    }
}
