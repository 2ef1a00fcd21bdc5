/*
 * Serves typed app settings from Firebase Remote Config through one lazily created instance shared
 * by the whole process. Each static method forwards to Companion. Every Companion getter first
 * calls initRemoteConfig. On first use that method obtains the instance, initialising Firebase
 * from resources if needed, turns developer mode off, installs in-code defaults and starts a fetch
 * whose values are activated when it completes. Getters then read a string by key, fall back to a
 * default's value when it is empty, and parse it with Gson or JSONObject. Values fetched after a
 * getter has run only appear on later calls.
 */
package all.messenger.video.config;

import all.messenger.video.models.AdsConfig;
import all.messenger.video.models.NavAppPromoConfig;
import all.messenger.video.models.NewsConfig;
import all.messenger.video.models.TabConfig;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManager {
    /**
     * Null until initRemoteConfig or setRemoteConfig assigns it. initRemoteConfig treats null as
     * not yet set up and runs the full setup, including a fetch.
     */
    private static com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    public static final Companion Companion;
    /**
     * Fetch cache lifetime in seconds, set to 600 in the static block. A fetch within ten minutes
     * of the last successful one reuses the cached values instead of calling the server.
     */
    private static final long cacheExpiry;
    /**
     * Remote key that holds the ads JSON. It is set to ads_config in the static block and read by
     * Companion.adsConfig.
     */
    private static String adsConfigKey;

    public static final AdsConfig adsConfig(Context context) {
        return Companion.adsConfig(context);
    }

    public static final String getAdsConfigKey() {
        return adsConfigKey;
    }

    /**
     * An instance assigned here skips initRemoteConfig's setup, because that setup only runs while
     * the field is null.
     */
    public static final void setRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        RemoteConfigManager.remoteConfig = remoteConfig;
    }

    public static final long getCacheExpiry() {
        return cacheExpiry;
    }

    public static final JSONObject getExtrasJson(Context context) throws JSONException {
        return Companion.getExtrasJson(context);
    }

    public static final com.google.firebase.remoteconfig.FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * Returns the set-up instance itself for callers that read raw keys, creating it and starting
     * the first fetch if needed.
     */
    public static final com.google.firebase.remoteconfig.FirebaseRemoteConfig ensureRemoteConfig(Context context) {
        return Companion.initRemoteConfig(context);
    }

    public static final JSONObject getDataJson(Context context) {
        return Companion.getDataJson(context);
    }

    public static final NewsConfig getNewsConfig(Context context) {
        return Companion.getNewsConfig(context);
    }

    public static final TabConfig getTabConfig(Context context) {
        return Companion.getTabConfig(context);
    }

    public static final NavAppPromoConfig navAppPromoConfig(Context context) {
        return Companion.navAppPromoConfig(context);
    }

    public static final boolean isInPurchase(Context context) {
        return Companion.isInPurchase(context);
    }

    /**
     * Holds the real logic. The outer static methods only forward to the single instance created
     * in the static block.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Public constructor used by the static block. The marker argument is ignored and may be
         * null.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the JSON under ads_config. An empty string falls back to the ads default's value,
         * and Gson maps the result onto AdsConfig.
         */
        public final AdsConfig adsConfig(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String json = initRemoteConfig(context).getString(getAdsConfigKey());
            if (AppHelper.Companion.isEmpty(json)) {
                json = GameCategoryConfig.Companion.getAdsDefault().getValue().toString();
            }
            // A new Gson is built on every call. Malformed JSON makes fromJson throw, and the JSON
            // text null gives null, which the next check rejects with an exception.
            Object config = new com.google.gson.Gson().fromJson(json, AdsConfig.class);
            Intrinsics.checkNotNullExpressionValue(config, "Gson().fromJson(json, AdsConfig::class.java)");
            return (AdsConfig) config;
        }

        public final String getAdsConfigKey() {
            return RemoteConfigManager.getAdsConfigKey();
        }

        /**
         * Wraps the parse so that invalid JSON surfaces through sneakyThrow as an undeclared
         * JSONException, which lets the signature omit a throws clause.
         */
        public final JSONObject getConfigJson(Context context) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                String json = initRemoteConfig(context).getString(GameCategoryConfig.Companion.getJsonDefault().getKey());
                if (AppHelper.Companion.isEmpty(json)) {
                    json = GameCategoryConfig.Companion.getJsonDefault().getValue().toString();
                }
                return new JSONObject(json);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Declares JSONException instead. A string that is still empty or invalid after the
         * default fallback fails here as a checked exception the caller must handle.
         */
        public final JSONObject getExtrasJson(Context context) throws JSONException {
            Intrinsics.checkNotNullParameter(context, "context");
            String json = initRemoteConfig(context).getString(GameCategoryConfig.extrasDefault.getKey());
            if (AppHelper.Companion.isEmpty(json)) {
                json = GameCategoryConfig.extrasDefault.getValue().toString();
            }
            return new JSONObject(json);
        }
        
        /**
         * Same read, fallback and Gson parse as adsConfig, using the key carried by the news
         * default.
         */
        public final NewsConfig getNewsConfig(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String json = initRemoteConfig(context).getString(GameCategoryConfig.Companion.getNewsDefault().getKey());
            if (AppHelper.Companion.isEmpty(json)) {
                json = GameCategoryConfig.Companion.getNewsDefault().getValue().toString();
            }
            Object config = new com.google.gson.Gson().fromJson(json, NewsConfig.class);
            Intrinsics.checkNotNullExpressionValue(config, "Gson().fromJson(json, NewsConfig::class.java)");
            return (NewsConfig) config;
        }

        /**
         * Same pattern for the nav app promo settings. Both the key and the fallback come from one
         * default pair.
         */
        public final NavAppPromoConfig navAppPromoConfig(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String json = initRemoteConfig(context).getString(GameCategoryConfig.Companion.getNavAppPromoDefault().getKey());
            if (AppHelper.Companion.isEmpty(json)) {
                json = GameCategoryConfig.Companion.getNavAppPromoDefault().getValue().toString();
            }
            Object config = new com.google.gson.Gson().fromJson(json, NavAppPromoConfig.class);
            Intrinsics.checkNotNullExpressionValue(config, "Gson().fromJson(json,Nav…pPromoConfig::class.java)");
            return (NavAppPromoConfig) config;
        }

        /**
         * Home-screen JSON with the same unchecked rethrow as getConfigJson. The key and the
         * fallback value come from the same default pair.
         */
        public final JSONObject getDataJson(Context context) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                String json = initRemoteConfig(context).getString(GameCategoryConfig.Companion.getHomeScreenJson().getKey());
                if (AppHelper.Companion.isEmpty(json)) {
                    json = GameCategoryConfig.Companion.getHomeScreenJson().getValue().toString();
                }
                return new JSONObject(json);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * No fallback. A key absent from both the fetched values and the installed defaults gives
         * the library's default of false.
         */
        public final boolean isInPurchase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return initRemoteConfig(context).getBoolean("in_purchase");
        }

        /**
         * Falls back to the literal test_app when the remote value is empty.
         */
        public final String getInAppSku(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String json = initRemoteConfig(context).getString("in_app_sku");
            if (AppHelper.Companion.isEmpty(json)) {
                json = "test_app";
            }
            Intrinsics.checkNotNullExpressionValue(json, "json");
            return json;
        }

        /**
         * Creates and configures the shared instance only when none is set, then returns it. Later
         * calls just return the stored instance.
         */
        public final com.google.firebase.remoteconfig.FirebaseRemoteConfig initRemoteConfig(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (RemoteConfigManager.getRemoteConfig() == null) {
                try {
                    // getInstance throws IllegalStateException when no default FirebaseApp exists.
                    // The catch initialises one and retries.
                    RemoteConfigManager.setRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance());
                } catch (IllegalStateException e) {
                    // Firebase is not initialised yet: set it up from the app's resources and retry
                    com.google.firebase.FirebaseOptions options = com.google.firebase.FirebaseOptions.fromResource(context);
                    // If the resources hold no Firebase options, no app is initialised and the
                    // retried getInstance throws out of this method.
                    if (options != null) {
                        FirebaseApp.initializeApp(context, options);
                    }
                    RemoteConfigManager.setRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance());
                }
                FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
                settingsBuilder.setDeveloperModeEnabled(false);
                FirebaseRemoteConfigSettings settings = settingsBuilder.build();
                com.google.firebase.remoteconfig.FirebaseRemoteConfig configToSetUp = RemoteConfigManager.getRemoteConfig();
                if (configToSetUp != null) {
                    configToSetUp.setConfigSettings(settings);
                }
                com.google.firebase.remoteconfig.FirebaseRemoteConfig configWithDefaults = RemoteConfigManager.getRemoteConfig();
                if (configWithDefaults != null) {
                    // The installed defaults are what getString returns until a fetch is
                    // activated, and whenever the fetched config lacks a key.
                    configWithDefaults.setDefaults(GameCategoryConfig.modulesByName);
                }
                // Starts from the 600-second expiry. The checks below drop it to 0 when the stored
                // settings report developer mode, which makes the fetch skip the cache.
                long cacheExpiry = RemoteConfigManager.getCacheExpiry();
                com.google.firebase.remoteconfig.FirebaseRemoteConfig configForInfo = RemoteConfigManager.getRemoteConfig();
                if (configForInfo != null) {
                    FirebaseRemoteConfigInfo info = configForInfo.getInfo();
                    if (info != null) {
                        FirebaseRemoteConfigSettings infoSettings = info.getConfigSettings();
                        // no caching while developer mode is on
                        if (infoSettings != null && infoSettings.isDeveloperModeEnabled()) {
                            cacheExpiry = 0L;
                        }
                    }
                }
                com.google.firebase.remoteconfig.FirebaseRemoteConfig configToFetch = RemoteConfigManager.getRemoteConfig();
                if (configToFetch != null) {
                    // The fetch is asynchronous and this method returns before it finishes, so the
                    // first getters read defaults or values activated earlier.
                    com.google.android.gms.tasks.Task<Void> fetchTask = configToFetch.fetch(cacheExpiry);
                    if (fetchTask != null) {
                        // Activation makes the fetched values the ones that getString returns.
                        fetchTask.addOnSuccessListener((Void result) -> {
                            com.google.firebase.remoteconfig.FirebaseRemoteConfig fetched = RemoteConfigManager.getRemoteConfig();
                            if (fetched != null) {
                                fetched.activateFetched();
                            }
                        });
                        // Runs for every finished fetch. It also activates on success and logs a
                        // Config event with Success or Failed.
                        fetchTask.addOnCompleteListener((com.google.android.gms.tasks.Task<Void> task) -> {
                            Intrinsics.checkNotNullParameter(task, "task");
                            String str;
                            if (task.isSuccessful()) {
                                Log.i("Config sync successful", "");
                                com.google.firebase.remoteconfig.FirebaseRemoteConfig fetched = RemoteConfigManager.getRemoteConfig();
                                if (fetched != null) {
                                    fetched.activateFetched();
                                }
                                str = "Success";
                            } else {
                                System.out.print("Config sync failed");
                                str = "Failed";
                            }
                            AppUtils.logEvent("Config", str);
                        });
                    }
                }
            }
            // A null instance here ends in a NullPointerException, so callers never receive null.
            com.google.firebase.remoteconfig.FirebaseRemoteConfig instance = RemoteConfigManager.getRemoteConfig();
            if (instance != null) {
                return instance;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        /**
         * Same pattern as getTabConfig, using the key and fallback of the secondary-tab default.
         */
        public final TabConfig getSecondaryTabConfig(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String json = initRemoteConfig(context).getString(GameCategoryConfig.Companion.getSecondaryTabDefault().getKey());
            if (AppHelper.Companion.isEmpty(json)) {
                json = GameCategoryConfig.Companion.getSecondaryTabDefault().getValue().toString();
            }
            Object config = new com.google.gson.Gson().fromJson(json, TabConfig.class);
            Intrinsics.checkNotNullExpressionValue(config, "Gson().fromJson(json,TabConfig::class.java)");
            return (TabConfig) config;
        }

        /**
         * Parses the tab list JSON into TabConfig, using the tab default's value when the remote
         * string is empty.
         */
        public final TabConfig getTabConfig(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String json = initRemoteConfig(context).getString(GameCategoryConfig.Companion.getTabDefault().getKey());
            if (AppHelper.Companion.isEmpty(json)) {
                json = GameCategoryConfig.Companion.getTabDefault().getValue().toString();
            }
            Object config = new com.google.gson.Gson().fromJson(json, TabConfig.class);
            Intrinsics.checkNotNullExpressionValue(config, "Gson().fromJson(json,TabConfig::class.java)");
            return (TabConfig) config;
        }

        // Rethrows checked exceptions (such as JSONException) without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static {
        // Class initialisation finishes before any Companion method can run, so all three values
        // are in place for the first call.
        adsConfigKey = "ads_config";
        Companion = new Companion(null);
        cacheExpiry = 600L;
    }
}
