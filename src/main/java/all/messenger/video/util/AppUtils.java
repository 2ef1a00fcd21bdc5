/*
 * Static helpers that launch other apps, store pages, browsers, share sheets, fragments and ads,
 * and record analytics events. Most methods read the static context field, so setContext must run
 * before them. Methods that start activities or cast to Activity depend on what kind of Context
 * was stored. Category launches read a stored JSON row from the Room database, decode it with
 * Gson, and branch to a URL, deeplink, installed app, Play Store page or the category screen. Most
 * launches report through logEvent, which sends each event to two analytics sinks.
 */
package all.messenger.video.util;

import all.messenger.video.AdDisplayManager;
import all.messenger.video.AnalyticsApplication;
import all.messenger.video.CustomActivity;
import all.messenger.video.WebViewFragment;
import all.messenger.video.activities.HomeScreenTabActivity;
import all.messenger.video.network.ResponseCallback;
import all.messenger.video.config.RemoteConfigManager;
import all.messenger.video.ads.AdCallback;
import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.models.CatResponse;
import all.messenger.video.room.AppDatabase;
import all.messenger.video.room.CategoryEntity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.hindirhymes.my.hindibayrhymes.R;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class AppUtils {
    public static int count = 0;
    /**
     * Shared by most methods below; it holds whatever was last passed to setContext and is null
     * until then.
     */
    public static Context context;
    /**
     * Holds the advertiser from the latest loadInterstitialAd call.
     */
    public static InterstitialAdvertiser interstitialAd;
    public static int selectedTab = -1;

    /**
     * Grows by one on each openFragment call, so every back-stack entry gets its own name.
     */
    private static int fragmentCount;

    public static void setContext(Context newContext) {
        context = newContext;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Logs the open event, gets the advertiser from AdManager with true, keeps it in
     * interstitialAd and asks it to show. From the callback, only clicks are logged.
     */
    public static void loadInterstitialAd() {
        AppUtils.logEvent("Ads", "InInterstitialAd Open");
        AppUtils.interstitialAd = AdManager.getInstance(true);
        AppUtils.interstitialAd.showInterstitial(new AdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {
                AppUtils.logEvent("Ads", "InInterstitialAd Clicked");
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Looks up the category row by name and decodes its stored JSON content into CatResponse. An
     * unknown name or a null database does nothing. The context parameter shadows the static field
     * here, so the database lookup and the final category-screen launch use the caller's context,
     * while the deeplink and app launches go through getContext().
     */
    public static void openCategory(Context context, String categoryName) {
        AppDatabase instance = AppDatabase.getDatabase(context);
        if (instance != null) {
            CategoryEntity categoryEntity = instance.categoryDao().findByCategory(categoryName);
            if (categoryEntity != null) {
                CatResponse catResponse = new com.google.gson.Gson().fromJson(categoryEntity.getContent(), CatResponse.class);
                // Items flagged otherThing never reach the category screen. A non-empty URL wins,
                // then a deeplink, then an app id. With none of these set, the method returns at
                // the end of this block.
                if (catResponse.getOtherThing()) {
                    if (AppHelper.isNotEmpty(catResponse.getUrl())) {
                        CatDataImporter.openLink(catResponse.getUrl());
                        AnswersLogger.logCategoryView("OtherThing - Url", catResponse.getName());
                        return;
                    }
                    // A deeplink comes next and also returns, so the app id is left alone.
                    if (AppHelper.isNotEmpty(catResponse.getDeeplink())) {
                        // A URI that no activity handles lands in the catch, which shows an error
                        // toast and logs NoActivityFound in place of the category name.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(catResponse.getDeeplink()));
                            getContext().startActivity(intent);
                            AnswersLogger.logCategoryView("OtherThing - Deeplink", catResponse.getName());
                        } catch (Exception e) {
                            AppUtils.showToast(getContext().getString(R.string.something_went_wrong));
                            AnswersLogger.logCategoryView("OtherThing - Deeplink", "NoActivityFound");
                        }
                        return;
                    }
                    if (AppHelper.isNotEmpty(catResponse.getAppId())) {
                        // The view is logged before the installed check, so both the direct launch
                        // and the Play Store path are counted.
                        AnswersLogger.logCategoryView("OtherThing - AppId", catResponse.getName());
                        if (isAppInstalled(catResponse.getAppId())) {
                            getContext().startActivity(getContext().getPackageManager().getLaunchIntentForPackage(catResponse.getAppId()));
                            logEvent("Category", "Open " + catResponse.getAppId() + " installed");
                            return;
                        }
                        openAppOrStore(catResponse.getAppId(), catResponse.getMessage());
                        logEvent("Category", catResponse.getAppId() + " open on play store");
                        return;
                    }
                    return;
                }
                // Plain categories open CustomActivity with the raw JSON string from the row, not
                // the decoded object.
                AnswersLogger.logCategoryView("Open Cat Screen", catResponse.getName());
                logEvent("Category", "Open " + catResponse.getName());
                context.startActivity(CustomActivity.newCatResponseIntent(context, categoryEntity.getContent()));
            }
        }
    }

    /**
     * An installed app is launched directly. Otherwise the optional message is toasted, then the
     * Play Store details page for appId is opened, and a failure to start it gives an error toast
     * instead.
     */
    public static void openAppOrStore(String appId, String message) {
        if (isAppInstalled(appId)) {
            context.startActivity(getContext().getPackageManager().getLaunchIntentForPackage(appId));
            logEvent("Installed", "Open " + appId + " installed");
            return;
        }
        if (AppHelper.isNotEmpty(message)) {
            showToast(message);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
            context.startActivity(intent);
            logEvent("Not Installed", appId + " open on play store");
        } catch (Exception e) {
            showToast(getContext().getString(R.string.something_went_wrong));
        }

    }

    /**
     * The showAd flag travels to BrowserActivity as the ad extra; an empty URL gives a toast
     * instead of a launch.
     */
    public static void openBrowser(String url, String name, Boolean showAd) {
        if (AppHelper.isNotEmpty(url)) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("name", name);
            intent.putExtra("ad", showAd);
            context.startActivity(intent);
        } else {
            showToast("No url found.");
        }
    }

    /**
     * An installed app wins. Otherwise inWebView (in-app browser, ad flag true) is checked before
     * inBrowser (openUrl). With both false nothing happens.
     */
    public static void openAppOrFallback(String appId, String url, String name, boolean inBrowser, boolean inWebView) {
        if (isAppInstalled(appId)) {
            context.startActivity(getContext().getPackageManager().getLaunchIntentForPackage(appId));
            logEvent("Installed", "Open " + appId + " installed");
        } else if (inWebView) {
            openBrowser(url, name, true);
        } else if (inBrowser) {
            openUrl(url);
        }
    }

    /**
     * An app counts as installed only if the package manager can build a launch intent for it, so
     * a package without a launcher activity reports false.
     */
    public static boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getContext().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        return intent != null;
    }

    /**
     * A true result means the request was handed to AdDisplayManager, not that an ad was actually
     * shown.
     */
    public static boolean showAd(Context context, String adPosition, final ResponseCallback listener) {
        if (adPosition == null || AdDisplayManager.instance == null) {
            return false;
        } else {
            AdDisplayManager.showAdWithCallback(context, adPosition, listener);
            return true;
        }
    }

    /**
     * Reads the default display's metrics through the application context and returns the width in
     * pixels.
     */
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * The interstitial is created on the static context and starts loading at once, so the caller
     * gets it back while the load is still pending.
     */
    public static com.google.android.gms.ads.InterstitialAd createInterstitialAd(String adId) {
        com.google.android.gms.ads.InterstitialAd createdInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        createdInterstitialAd.setAdUnitId(adId);
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        builder.addTestDevice("CA7EEE341F62D670C3BA32FA07DB5495"); // test device id
        createdInterstitialAd.loadAd(builder.build());
        return createdInterstitialAd;
    }

    /**
     * The shared text is the remote share_msg when it is non-empty, else the bundled share_msg
     * string, with the package name appended to either. Any exception while building or starting
     * the chooser is swallowed, and the toast after the try runs either way.
     */
    public static void shareApp(Context context){
        try
        {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String shareMsg = RemoteConfigManager.ensureRemoteConfig(context).getString("share_msg");
            // With a remote message "Get it: " and package a.b, the text becomes "Get it: a.b".
            sendIntent.putExtra(Intent.EXTRA_TEXT,(AppHelper.isNotEmpty(shareMsg)? shareMsg + getContext().getPackageName(): context.getString(R.string.share_msg) + getContext().getPackageName()));
            context.startActivity(Intent.createChooser(sendIntent, "Share via "));
        }
        catch(Exception e)
        {
        }
        Toast.makeText(context,"Share In Groups and Chats",Toast.LENGTH_SHORT).show();
    }

    /**
     * The static context must be an Activity, because it is cast to get the fragment manager. The
     * web fragment is added over android.R.id.content with url and title as arguments.
     */
    public static void openFragment(String url, String title) {
        Fragment newFragment = new WebViewFragment();
        FragmentManager fragmentManager = ((Activity) (getContext())).getFragmentManager();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.enter_from_left, R.animator.exit_to_left, R.animator.enter_from_right, R.animator.exit_to_right);
        newFragment.setArguments(args);
        transaction.add(android.R.id.content, newFragment);
        // Names run fragment-tag-0, fragment-tag-1 and so on, taken from the static counter, so
        // each back press pops one fragment.
        transaction.addToBackStack("fragment-tag-" + fragmentCount++);
        // Commit the transaction
        transaction.commitAllowingStateLoss();
    }

    /**
     * When offline, the view returned has no size, unit or request and stays GONE. When online it
     * stays GONE until the listener's onAdLoaded() runs.
     */
    public static AdView createBannerAd(String adId){
        final AdView adView = new AdView(context);
        if (!NetworkUtils.isOnline(context)) {
            adView.setVisibility(View.GONE);
            return adView;
        }
        adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adId);
        adView.setVisibility(View.GONE);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        // onAdLoaded is the only place the view is switched to VISIBLE; clicks are logged as
        // Adview events.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AppUtils.logEvent("Adview", "Adview Clicked");
            }
        });
        return adView;
    }

    /**
     * Play Store presence is tested with isAppInstalled on its package. Without it, the user is
     * sent to HomeScreenTabActivity instead of a store page. The message toast follows only a
     * store launch.
     */
    public static void rateApp(String appId, String message) {
        if (isAppInstalled("com.android.vending")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
            context.startActivity(intent);
            if (AppHelper.isNotEmpty(message)) {
                showToast(message);
            }
        } else {
            Intent homeIntent = new Intent(context, HomeScreenTabActivity.class);
            context.startActivity(homeIntent);
        }

    }

    /**
     * Builds an email chooser addressed to the R.string.email address, with the app name in the
     * subject and a short greeting as the body.
     */
    public static void contactSupport() {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.setType("vnd.android.cursor.item/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getContext().getResources().getString(R.string.email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Regarding " + context.getString(R.string.app_name));
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey, \n");
            context.startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
    }

    public static void openUrl(String url) {
        Uri webpage = Uri.parse(url);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            webpage = Uri.parse("http://" + url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Tries the YouTube app scheme first and falls back to the web watch page when no activity
     * takes it.
     */
    public static void openYoutube(String id){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }

    /**
     * Appends utm_source=Messenger and the utm_medium tag to the URL's query, keeping any existing
     * parameters. It then shares the title and the tagged link as plain text and shows a toast.
     */
    public static void shareLink(String title, String urlStr) {
        Uri uri = Uri.parse(urlStr).buildUpon()
                .appendQueryParameter("utm_source", "Messenger")
                .appendQueryParameter("utm_medium", "WebView Share")
                .build();
        String iLink = title + "\nClick here - " + uri;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, iLink);
        context.startActivity(Intent.createChooser(sendIntent, "Share via "));
        showToast("Share In Groups and Chats");
    }

    /**
     * Opens the store page for this app's own package, with a toast when no activity can take the
     * market link.
     */
    public static void openOwnPlayStoreListing() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            showToast("You don't have play store :) Thanks. ");
        }
    }

    /**
     * With the Instagram app present, the /_u/ link goes to it first, then to any viewer if that
     * fails. Without the app, the link goes to CatDataImporter.openLink.
     */
    public static void openInstagram(String instagramPage) {
        Uri webpage = Uri.parse("http://instagram.com/_u/" + instagramPage);
        boolean installed = isAppInstalled("com.instagram.android");
        if (installed) {
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            intent.setPackage("com.instagram.android");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, webpage));
            }
        } else {
            CatDataImporter.openLink(webpage.toString());
        }
    }
    /**
     * The event name is used as-is in both sinks, with the action stored under action for app
     * analytics and under Action for Flurry. The app analytics call is skipped while
     * AnalyticsApplication has no instance. An exception from either sink is reported to
     * Crashlytics instead of propagating.
     */
    public static void logEvent(String event, String eventAction) {
        try {
            Bundle params = new Bundle();
            params.putString("action", eventAction);
            if (AnalyticsApplication.getInstance() != null) {
                AnalyticsApplication.getInstance().logEvent(event, params);
            }
            Map<String, String> articleParams = new HashMap<String, String>();
            articleParams.put("Action", eventAction);
            FlurryAgent.logEvent(event, articleParams);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the chooser to mail handlers.
     */
    public static void sendFeedbackEmail(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback/Query");
        emailIntent.putExtra(Intent.EXTRA_TITLE, "Feedback/Query");
        context.startActivity(Intent.createChooser(emailIntent, "Chooser Title"));
    }

    /**
     * tabPosition must be a decimal integer string, e.g. "2" gives tab_position 2. Anything else
     * throws NumberFormatException.
     */
    public static void openTab(String tabPosition) {
        Intent intent = new Intent(AppUtils.getContext(), HomeScreenTabActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running HomeScreenTabActivity and removes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab_position", Integer.parseInt(tabPosition));
        AppUtils.getContext().startActivity(intent);
    }

    /**
     * Prefixes the text with "Click here - ", shares it as plain text, then shows the same toast
     * as shareLink.
     */
    public static void shareText(String shareText) {
        String iLink = "Click here - " + shareText;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, iLink);
        context.startActivity(Intent.createChooser(sendIntent, "Share via "));
        showToast("Share In Groups and Chats");
    }

    public static void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
