/*
 * Serves an ads config and a home list made of every kind of ad row plus a category with showAd.
 * It then checks that each ad view stays empty or hidden when no ad fills. The rows in order are a
 * banner row, a native row, three ad_block styles, and the category at index 5, which must still
 * open its screen.
 */
package all.messenger.video.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;
import all.messenger.video.util.NativeAdLoader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

/** No ad is ever filled: banners, native blocks and interstitials fail and the list keeps working. */
public class AdsTest extends Blocks {
    @Test
    public void unfilledAdsLeaveTheTabWorking() {
        // Native ads are enabled with ids so that loading is actually attempted.
        serverValue("ads_config", json("{'nativeEnabled':true,'nativeAdId':'ca-app-pub-1/2','splash_home_screen_ad':'ca-app-pub-1/3'}"));
        UniversalRecyclerView list = homeList("{'ty':'ad','company':'admob'},{'ty':'ad','appId':'native'},"
                + "{'ty':'ad_block','tag':'a','type':'common'},{'ty':'ad_block','tag':'b','type':'big'},"
                + "{'ty':'ad_block','tag':'c','type':'grad','startColor':'#000000','endColor':'#FFFFFF'},"
                + "{'ty':'grad','name':'Cats','visible':true,'showAd':true}", ",'showAd':true");
        assertFalse(NativeAdLoader.isLoading()); // the failed batch lets a later load request again
        // The banner container lives on the activity holding the list, reached through the list's
        // context.
        ViewGroup banner = ((Activity) list.getContext()).findViewById(R.id.adView_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        ViewGroup row = (ViewGroup) holderAt(list, 0).itemView;
        // In the banner row the last child holds the ad, and it stays gone without a fill.
        assertEquals(View.GONE, row.getChildAt(row.getChildCount() - 1).getVisibility());
        // The native placeholder gets no child when loading fails.
        assertEquals(0, ((ViewGroup) holderAt(list, 1).itemView.findViewById(R.id.fl_adplaceholder)).getChildCount());
        // Rows 2 to 4 are the common, big and grad ad blocks. Each keeps its single child and
        // hides its ad_view.
        for (int i = 2; i < 5; i++) {
            ViewGroup frame = (ViewGroup) holderAt(list, i).itemView;
            assertEquals(1, frame.getChildCount());
            assertEquals(View.GONE, frame.findViewById(R.id.ad_view).getVisibility());
        }
        // Row 5 is the category, and opened names the class of the activity its tap started.
        assertEquals("CustomActivity", opened(tap(holderAt(list, 5).itemView))); // no interstitial ready
    }
}
