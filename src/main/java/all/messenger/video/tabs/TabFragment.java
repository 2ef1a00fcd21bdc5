/*
 * Shows one configured tab either as a web page or as a list of JSON blocks in a
 * UniversalRecyclerView, with optional banner, news and native ads. newInstance stores the tab and
 * onCreateView binds the views. onActivityCreated restores the tab if needed and then calls
 * loadData, which relies on those views already existing. For web tabs loadData sets up a WebView.
 * For other tabs it first fixes a country code, then takes the block JSON from a cached and then
 * fresh API response, or from a Remote Config key. Every list load goes through loadFragmentData,
 * which rebuilds the shared blocks list and then starts news and native-ad loading; those later
 * append to or refresh that list.
 */
package all.messenger.video.tabs;

import all.messenger.video.config.RemoteConfigManager;
import all.messenger.video.models.NewsApiResponse;
import all.messenger.video.models.NewsConfig;
import all.messenger.video.models.NewsItem;
import all.messenger.video.models.TabConfig;
import all.messenger.video.network.ApiTask;
import all.messenger.video.network.ResponseCallback;
import all.messenger.video.universalRecycler.UniversalRecyclerView;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.ErrorLogger;
import all.messenger.video.util.NativeAdLoader;
import all.messenger.video.util.UserPrefs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.hindirhymes.my.hindibayrhymes.R;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment extends Fragment {
    /**
     * Null until newInstance or the arguments bundle sets it. While it stays null, loadData only
     * logs.
     */
    private TabConfig.Tab currentTab;
    private FrameLayout adContainer;
    private AdView adView;
    /**
     * The latest news request, kept so that a new load can cancel it.
     */
    private ApiTask newsTask;
    boolean isWebView;
    /**
     * Block JSON shown by the recycler. loadFragmentData clears and refills it, and the news
     * callback later appends one block to it.
     */
    ArrayList<JSONObject> blocks = new ArrayList<>();
    FloatingActionButton refreshButton;
    FloatingActionButton goBackButton;
    FloatingActionButton shareButton;
    UniversalRecyclerView recyclerView;
    ProgressBar apiProgressBar;
    ProgressBar webProgressBar;
    View rootView;

    /**
     * The tab is also kept in the arguments bundle, so a fragment that the system recreates reads
     * it back before loadData.
     */
    public static TabFragment newInstance(TabConfig.Tab tab) {
        TabFragment tabFragment = new TabFragment();
        tabFragment.setTab(tab);
        Bundle arguments = new Bundle();
        // The key tab must match the one onActivityCreated reads back.
        arguments.putParcelable("tab", tab);
        tabFragment.setArguments(arguments);
        return tabFragment;
    }

    private void setTab(TabConfig.Tab tab) {
        this.currentTab = tab;
    }

    /**
     * Rebuilds the list from a JSON object whose items array holds one block per entry; for
     * example, an items array with two objects gives two blocks. Empty or invalid input, or a
     * missing items key, throws JSONException, which is logged and leaves the list empty. News and
     * native ads load in every case.
     */
    private void loadFragmentData(String json) {
        Crashlytics.log("inside loadFragmentData");
        // Both the local list and the recycler are cleared first, so a second call, such as the
        // cached response followed by the fresh API response, replaces the blocks rather than
        // doubling them.
        this.blocks.clear();
        this.recyclerView.clearBlocks();
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("items");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.blocks.add(jsonArray.getJSONObject(i));
                }
            }
            this.recyclerView.loadBlocks(this.blocks);
            Crashlytics.log("loadFragmentData - data filled ");
        } catch (JSONException e) {
            Crashlytics.log("loadFragmentData - exception");
            Crashlytics.logException(e);
        }
        loadNews();
        loadNativeAd();
    }

    /**
     * Adaptive banners take a width in dp. For example, 1080 pixels at density 2.75 gives 392.7,
     * which the cast truncates to 392.
     */
    private com.google.android.gms.ads.AdSize createAdSize() {
        Display defaultDisplay = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    /**
     * Uses the adaptive banner id from the remote ads config, or the banner_adaptive string
     * resource when that is empty.
     */
    private void loadAdaptiveBanner() {
        String adaptive_banner_ad = RemoteConfigManager.adsConfig(requireContext()).getAdaptive_banner_ad();
        if (AppHelper.isEmpty(adaptive_banner_ad)) {
            adaptive_banner_ad = requireContext().getString(R.string.banner_adaptive);
        }
        // The ad unit id and the size must both be set on the AdView before loadAd.
        this.adView.setAdUnitId(adaptive_banner_ad);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("CAAFFE773590B5F6B365BD8411BDAFC6").build();
        com.google.android.gms.ads.AdSize adSize = createAdSize();
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    private void loadNativeAd() {
        // Each adsConfig call re-reads and re-parses the remote JSON.
        if (RemoteConfigManager.adsConfig(requireContext()).getNativeEnabled()) {
            String nativeAdId = RemoteConfigManager.adsConfig(requireContext()).getNativeAdId();
            if (AppHelper.isEmpty(nativeAdId)) {
                nativeAdId = getString(R.string.native_key);
            }
            // Requests five native ads and refreshes the recycler's blocks whenever the loader
            // invokes the callback.
            NativeAdLoader.loadAds(requireContext(), nativeAdId, 5, new kotlin.jvm.functions.Function1<Unit, Unit>() {
                @Override
                public Unit invoke(Unit unit) {
                    TabFragment.this.recyclerView.refreshBlocks();
                    return null;
                }
            });
        }
    }

    /**
     * Fixed-size banner path, chosen by setupAds when the remote flag asks for it. It falls back
     * to the banner_bottom resource id.
     */
    private void loadBannerAd() {
        String banner_ad = RemoteConfigManager.adsConfig(requireContext()).getBanner_ad();
        if (AppHelper.isEmpty(banner_ad)) {
            banner_ad = requireContext().getString(R.string.banner_bottom);
        }
        this.adView.setAdUnitId(banner_ad);
        this.adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        this.adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("CAAFFE773590B5F6B365BD8411BDAFC6").build());
    }

    /**
     * Runs once per onActivityCreated. The web branch returns early. The list branch ends in
     * loadFragmentData, either directly or from the API callback.
     */
    private void loadData() {
        TabConfig.Tab tab = this.currentTab;
        // showAd is a nullable Boolean, so null counts as false.
        if (tab != null && tab.getShowAd() != null && this.currentTab.getShowAd().booleanValue()) {
            setupAds();
        }
        Crashlytics.log("LoadData() Called");
        final TabConfig.Tab activeTab = this.currentTab;
        if (activeTab != null) {
            // A non-empty webview URL makes this a web tab, and api_url and data are then not
            // used.
            this.isWebView = AppHelper.isNotEmpty(activeTab.getWebview());
            if (this.isWebView) {
                this.webProgressBar.setVisibility(View.VISIBLE);
                // The buttons are looked up only for web tabs, so these fields stay null for list
                // tabs.
                this.refreshButton = (FloatingActionButton) this.rootView.findViewById(R.id.refresh);
                this.goBackButton = (FloatingActionButton) this.rootView.findViewById(R.id.go_back);
                this.shareButton = (FloatingActionButton) this.rootView.findViewById(R.id.share);
                this.refreshButton.show();
                this.shareButton.show();
                Crashlytics.log("currentTab isWebView - True" + new com.google.gson.Gson().toJson(this.currentTab));
                final WebView webView = (WebView) this.rootView.findViewById(R.id.pager_webview);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(this.currentTab.getWebview());
                webView.getSettings().setJavaScriptEnabled(true);
                this.refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refresh reloads the tab's start URL, not the page currently shown.
                        webView.loadUrl(TabFragment.this.currentTab.getWebview());
                    }
                });
                this.goBackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webView.goBack();
                    }
                });
                this.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the page currently shown, not the tab's start URL.
                        AppUtils.shareLink("Read this informative article.", webView.getUrl());
                    }
                });
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        TabFragment.this.webProgressBar.setVisibility(View.GONE);
                    }

                    // Every navigation shows the spinner, and shows the back button only when the
                    // WebView has history to return to.
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        TabFragment.this.webProgressBar.setVisibility(View.VISIBLE);
                        if (webView.canGoBack()) {
                            TabFragment.this.goBackButton.show();
                        } else {
                            TabFragment.this.goBackButton.hide();
                        }
                    }

                    // Hides the spinner when a load fails. This overload is only called on API 23
                    // and later.
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        TabFragment.this.webProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // http and https links load inside the WebView. Every other scheme returns
                        // true, so the WebView never loads it itself; an installed app that takes
                        // the link opens it.
                        if (URLUtil.isNetworkUrl(url)) {
                            return false;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        if (intent.resolveActivity(TabFragment.this.requireContext().getPackageManager()) != null) {
                            TabFragment.this.startActivity(intent);
                        } else if (url.startsWith("whatsapp://send")) {
                            AppUtils.shareLink("Read this informative article.", webView.getUrl());
                        }
                        return true;
                    }
                });
                return;
            }
            boolean isApi = AppHelper.isNotEmpty(activeTab.getApi_url());
            Crashlytics.log("currentTab is not null" + new com.google.gson.Gson().toJson(this.currentTab));
            Crashlytics.log("isApi-> " + isApi);
            // One-element array, so that the anonymous callback below can write the loaded JSON.
            final String[] data = new String[1];
            // The country is resolved only when none is stored yet: the device locale first, then
            // the network country from TelephonyManager, then us. Locale codes are upper case and
            // network codes lower case, so the stored case depends on which source was used.
            if (AppHelper.isEmpty(UserPrefs.getCountry(requireContext()))) {
                Crashlytics.log("Country Code->  sp -null");
                String country = requireContext().getResources().getConfiguration().locale.getCountry();
                Crashlytics.log("Country Code-> locale - Null" + AppHelper.isEmpty(country));
                if (AppHelper.isEmpty(country)) {
                    TelephonyManager telephonyManager = (TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        country = telephonyManager.getNetworkCountryIso();
                    }
                    StringBuilder telephonyLog = new StringBuilder();
                    telephonyLog.append("Country Code-> Telephony - value");
                    telephonyLog.append(country);
                    Crashlytics.log(telephonyLog.toString());
                } else {
                    StringBuilder localeLog = new StringBuilder();
                    localeLog.append("Country Code-> locale - value");
                    localeLog.append(country);
                    Crashlytics.log(localeLog.toString());
                }
                // Also covers a null from getNetworkCountryIso or a missing TelephonyManager.
                if (AppHelper.isEmpty(country)) {
                    StringBuilder defaultLog = new StringBuilder();
                    defaultLog.append("Country Code-> Everything is null setting default -Us");
                    defaultLog.append(country);
                    Crashlytics.log(defaultLog.toString());
                    country = "us";
                }
                UserPrefs.setCountry(requireContext(), country);
            }
            if (isApi) {
            	Crashlytics.log("if(isApi) entered");
                this.apiProgressBar.setVisibility(View.VISIBLE);
                // The response key names the cache entry in UserPrefs. It defaults to response, so
                // tabs without their own key share a single entry.
                String response_key = activeTab.getResponse_key();
                if (AppHelper.isEmpty(response_key)) {
                    response_key = "response";
                }
                StringBuilder keyLog = new StringBuilder();
                keyLog.append("apiResponseKey ->");
                keyLog.append(response_key);
                Crashlytics.log(keyLog.toString());
                String pref = UserPrefs.getPref(requireContext(), response_key);
                // show the cached response first, the API call refreshes it
                if (AppHelper.isNotEmpty(pref)) {
                    // The spinner is hidden only here or in a successful callback. If there is no
                    // cache and the call fails, it stays visible.
                    data[0] = pref;
                    loadFragmentData(data[0]);
                    this.apiProgressBar.setVisibility(View.GONE);
                }
                final String prefKey = response_key;
                ResponseCallback apiCallback = new ResponseCallback() {
                    @Override
                    public void onResult(int status, Object result) {
                        // Only a status equal to AppUtils.count stores and shows the result. Any
                        // other status is only logged.
                        if (status == AppUtils.count) {
                            try {
                                Crashlytics.log("response success");
                                // The fresh response overwrites the cache before it is rendered,
                                // so the next open shows it immediately.
                                UserPrefs.putPref(TabFragment.this.requireContext(), prefKey, result.toString());
                                data[0] = result.toString();
                                TabFragment.this.apiProgressBar.setVisibility(View.GONE);
                                Crashlytics.log("response loadFragmentData() called");
                                TabFragment.this.loadFragmentData(data[0]);
                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }
                        } else {
                            Crashlytics.log("response failed ");
                        }
                    }

                };
                StringBuilder apiLog = new StringBuilder();
                apiLog.append("api hiting ->");
                apiLog.append(activeTab.getApi_url());
                Crashlytics.log(apiLog.toString());
                // Runs on the shared thread pool, so it can overlap with the news task.
                new ApiTask(apiCallback, activeTab.getApi_url()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            }
            Crashlytics.log("isApi false");
            // List tabs without an API read their block JSON from the Remote Config key named by
            // the tab's data field. A key with no fetched or default value gives an empty string,
            // which loadFragmentData fails to parse, leaving an empty list.
            com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = RemoteConfigManager.ensureRemoteConfig(requireContext());
            data[0] = remoteConfig.getString(activeTab.getData());
            StringBuilder dataLog = new StringBuilder();
            dataLog.append("isApi false data Null ");
            dataLog.append(AppHelper.isNotEmpty(data[0]));
            Crashlytics.log(dataLog.toString());
            loadFragmentData(data[0]);
        }
    }

    /**
     * Fires a request only for news tabs. On success it turns each news item into JSON and appends
     * one block holding header, limit, show-more text and data after the tab's own blocks, then
     * reloads the recycler. An empty item list adds no block.
     */
    private void loadNews() {
        final NewsConfig newsConfig = RemoteConfigManager.getNewsConfig(requireContext());
        ResponseCallback newsCallback = new ResponseCallback() {
            @Override
            public void onResult(int status, Object result) {
                if (status == AppUtils.count) {
                    try {
                        // Any failure here, including a null block list, is caught by the outer
                        // handler and logged.
                        NewsApiResponse newsApiResponse = new com.google.gson.Gson().fromJson(result.toString(), NewsApiResponse.class);
                        JSONArray jsonArray = new JSONArray();
                        if (newsApiResponse.getBlocks().size() > 0) {
                            for (NewsItem newsItem : newsApiResponse.getBlocks()) {
                                jsonArray.put(new JSONObject(new com.google.gson.Gson().toJson(newsItem)));
                            }
                            JSONObject newsBlock = new JSONObject();
                            try {
                                newsBlock.put("ty", "rv");
                                newsBlock.put("type", "v");
                                newsBlock.put("header", newsConfig.getNews_headline());
                                newsBlock.put("limit", newsConfig.getLimit());
                                newsBlock.put("showMoreText", newsConfig.getShow_more_text());
                                newsBlock.put("data", jsonArray);
                                // Appending to the shared list keeps the tab's own blocks ahead of
                                // the news block.
                                TabFragment.this.blocks.add(newsBlock);
                                TabFragment.this.recyclerView.loadBlocks(TabFragment.this.blocks);
                            } catch (Exception e) {
                                ErrorLogger.logException(e);
                                Crashlytics.log("News - exception");
                            }
                        }
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            }
        };
        // The country comes from UserPrefs, which loadData fills before any list load reaches this
        // method.
        String newsUrl = "https://news.example/api/v1/getnews?country=" + UserPrefs.getCountry(requireContext());
        AppUtils.logEvent("Country code", UserPrefs.getCountry(requireContext()));
        StringBuilder countryLog = new StringBuilder();
        countryLog.append("Country Code final contry code used");
        countryLog.append(UserPrefs.getCountry(requireContext()));
        Crashlytics.log(countryLog.toString());
        if (this.currentTab.is_news()) {
            // A non-empty custom_url from the news config replaces the built URL.
            String newsSource = AppHelper.isNotEmpty(newsConfig.getCustom_url()) ? newsConfig.getCustom_url() : newsUrl;
            // A reload cancels the earlier request, so only the latest list gets a news block.
            if (this.newsTask != null) {
                this.newsTask.cancel(false);
            }
            this.newsTask = new ApiTask(newsCallback, newsSource);
            this.newsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    /**
     * The AdView is created and added to its container before either load method sets its id and
     * size.
     */
    private void setupAds() {
        this.adView = new AdView(requireContext());
        this.adContainer.addView(this.adView);
        // Reads the flag straight from the Firebase instance. True picks the fixed 320x50 banner;
        // false or an unset key picks the adaptive one.
        if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("dont_use_adaptive_final")) {
            loadBannerAd();
        } else {
            loadAdaptiveBanner();
        }
    }

    /**
     * Only inflates and binds the views. Loading waits for onActivityCreated, which runs after
     * this method.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_one, viewGroup, false);
        this.recyclerView = (UniversalRecyclerView) this.rootView.findViewById(R.id.start_rv);
        this.apiProgressBar = (ProgressBar) this.rootView.findViewById(R.id.progress_bar);
        this.adContainer = (FrameLayout) this.rootView.findViewById(R.id.adView_container);
        this.webProgressBar = (ProgressBar) this.rootView.findViewById(R.id.progressBar);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // After the system recreates the fragment the field is empty, so the tab is read back from
        // the arguments that newInstance wrote.
        if (this.currentTab == null && getArguments() != null) {
            setTab((TabConfig.Tab) getArguments().getParcelable("tab"));
        }
        loadData();
    }
}
