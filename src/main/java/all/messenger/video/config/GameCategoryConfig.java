/*
 * Builds the bundled remote config defaults as JSON strings from single-quoted templates, pairs
 * each with its key in a ConfigPair and collects them in modulesByName. The home template reuses
 * one app entry and one category, and uses text replacement to derive variants for each block
 * type. Single pairs are also exposed through Companion and, for extras, directly.
 */
package all.messenger.video.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Bundled remote config defaults. The JSON texts are written with single quotes for readability and
 * turned into real JSON by json(), so no value may contain an apostrophe.
 */
public final class GameCategoryConfig {
    /**
     * The template every app list reuses. The variants below are made by text replacement, so its
     * ty value 'app', its url ending /app' and its key 'des' must keep their exact spelling.
     */
    private static final String APP = "{'ty':'app','appId':'com.example.app','name':'Example App','des':'An example app',"
            + "'image':'','url':'https://apps.example/app','is_web_view':true,'isGame':true,'message':'','deeplink':''}";
    /**
     * A category block whose only item is the app entry. HOME and the json_config default both
     * embed it.
     */
    private static final String CATEGORY = "{'ty':'cat','name':'Rhymes','icon':'','textColor':'','visible':true,"
            + "'type':'g','spanCount':2,'data':[" + APP + "]}";

    /**
     * Every ty that UniversalRecyclerAdapter maps appears here; app2 and news appear only inside
     * rv sections. Trace of a variant: APP.replace("'app'", "'app3'") turns {'ty':'app',...} into
     * {'ty':'app3',...}. 'appId' is left alone because the pattern needs a quote right after app.
     * For the native block, replacing 'des' with 'body' renames that key. The apps section holds
     * three apps with distinct urls and a limit of 2.
     */
    private static final String HOME = "{'items':[" + CATEGORY + ","
            + "{'ty':'cat2','name':'Stories','icon':'','textColor':'','visible':true,'data':[" + APP + "]},"
            + "{'ty':'grad','name':'Songs','icon':'','textColor':'','visible':true,'startColor':'#FF8800',"
            + "'endColor':'#FF3366','data':[" + APP + "]},"
            + "{'ty':'rv','tag':'apps','header':'Popular apps','type':'h','limit':2,'showMoreText':'Show more','data':["
            + APP + "," + APP.replace("'app'", "'app2'").replace("/app'", "/second'") + ","
            + APP.replace("Example App", "Third App").replace("/app'", "/third'") + "]},"
            + APP.replace("'app'", "'app3'") + "," + APP.replace("'app'", "'app_ad'") + ","
            + APP.replace("'app'", "'native'").replace("'des'", "'body'") + ","
            + "{'ty':'ad','company':'admob'},{'ty':'ad_block','tag':'block','type':'common'},"
            + "{'ty':'promo','image':'','tag':'share'},"
            + "{'ty':'product','name':'Example phone','image':'','price':999,'old_price':1299,'show_old':true,"
            + "'is_new':true,'company':'amazon','url':'https://shop.example/item','webview':true},"
            + "{'ty':'button','text':'Share the app','tag':'share'},"
            + "{'ty':'pager','tag':'pager','delay':5000,'data':[{'image':'','name':'Slide 1','url':'https://example.com/1'},"
            + "{'image':'','name':'Slide 2','url':'https://example.com/2'}]},"
            + "{'ty':'rv','tag':'news','header':'News','type':'v','data':[{'ty':'news','title':'Example headline',"
            + "'description':'Example story','source':'Example News','image':'','url':'https://news.example/story'}]},"
            + "{'ty':'noti','title':'Welcome','description':'Thanks for installing','type':'info','imageUrl':'',"
            + "'deeplink':'https://app.example/category/Rhymes','date':1577836800000}]}";

    /**
     * Each tab's data value matches the key of another default here: home_screen and apps_data.
     */
    private static final ConfigPair tabDefault = new ConfigPair("tab_config", json("{'data':["
            + "{'name':'Home','data':'home_screen','is_news':false,'is_collapsed':false},"
            + "{'name':'Apps','data':'apps_data','is_news':false,'is_collapsed':false}]}"));
    private static final ConfigPair secondaryTabDefault = new ConfigPair("secondary_tab_config",
            json("{'data':[{'name':'Games','data':'apps_data','is_news':false,'is_collapsed':false}]}"));
    private static final ConfigPair homeScreenJson = new ConfigPair("home_screen", json(HOME));
    private static final ConfigPair appsData = new ConfigPair("apps_data", json("{'items':[" + APP + "]}"));
    private static final ConfigPair jsonDefault = new ConfigPair("json_config", json("{'facts_url':'https://facts.example/api/facts',"
            + "'items':[{'ty':'rv','header':'Categories','type':'g','data':[" + CATEGORY + "]}]}"));
    private static final ConfigPair newsDefault = new ConfigPair("news_config", json("{'custom_url':'','is_enabled':true,"
            + "'news_headline':'Top news','limit':3,'show_more_text':'More news'}"));
    private static final ConfigPair navAppPromoDefault = new ConfigPair("nav_app_promo", json("{'enabled':true,"
            + "'policyUrl':'https://policy.example/privacy','data':[" + APP + "," + APP.replace("Example App", "Second App") + "]}"));
    /**
     * splash_home_screen_ad here is the unit AdManager hands to InterstitialAdvertiser when remote
     * config supplies no value.
     */
    private static final ConfigPair adsDefault = new ConfigPair("ads_config", json("{'isCustom':false,'webview_before_ad':'',"
            + "'thank_you_ad':'','splash_home_screen_ad':'','banner_ad':'','adaptive_banner_ad':'','nativeAdId':'',"
            + "'nativeEnabled':false}"));

    /**
     * The thank_screen shape that ThankYouActivity maps with Gson: enabled, a 2000 ms delay and no
     * app entry. By default only the timed close runs, with no name to tap.
     */
    public static final ConfigPair extrasDefault = new ConfigPair("extras", json("{'thank_screen':{'background_image':'',"
            + "'is_enabled':true,'delay':2000,'data':null}}"));
    public static final Companion Companion = new Companion();

    /** Every default by key, for FirebaseRemoteConfig.setDefaults; toolbar_color stays unset. */
    public static final Map<String, Object> modulesByName = new HashMap<>();

    static {
        // A later pair with the same key would replace an earlier one in the map. All the keys
        // listed here are distinct.
        for (ConfigPair pair : new ConfigPair[] {tabDefault, secondaryTabDefault, homeScreenJson, appsData, jsonDefault,
                newsDefault, navAppPromoDefault, adsDefault, extrasDefault}) {
            modulesByName.put(pair.getKey(), pair.getValue());
        }
    }

    private GameCategoryConfig() {
    }

    /**
     * Example: {'a':'b'} becomes {"a":"b"}. Each template is converted once, while the class
     * initialises.
     */
    private static String json(String text) {
        return text.replace('\'', '"');
    }

    /**
     * Gives access to every private default except appsData.
     */
    public static final class Companion {
        private Companion() {
        }

        public ConfigPair getTabDefault() {
            return tabDefault;
        }

        public ConfigPair getSecondaryTabDefault() {
            return secondaryTabDefault;
        }

        public ConfigPair getJsonDefault() {
            return jsonDefault;
        }

        public ConfigPair getNewsDefault() {
            return newsDefault;
        }

        public ConfigPair getNavAppPromoDefault() {
            return navAppPromoDefault;
        }

        public ConfigPair getHomeScreenJson() {
            return homeScreenJson;
        }

        public ConfigPair getAdsDefault() {
            return adsDefault;
        }
    }
}
