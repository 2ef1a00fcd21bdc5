/*
 * Taps the images of promo blocks, the product images and the buttons of a home list, and checks
 * the intent each one starts, reading chooser intents through chosen. Each promo tag picks its own
 * action: store, product, contact, share, deeplink or custom. A product's company picks between
 * the in-app browser and a VIEW intent. The custom tag is tapped last, and its WebViewFragment is
 * then looked up on the home activity.
 */
package all.messenger.video.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import all.messenger.video.WebViewFragment;
import all.messenger.video.universalRecycler.Blocks;
import all.messenger.video.universalRecycler.UniversalRecyclerView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.hindirhymes.my.hindibayrhymes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Promo, product and button blocks act on their tags. */
public class PromoViewHolderTest extends Blocks {
    /** A chooser's chosen intent as action and data or text. */
    private static String chosen(Intent chooser) {
        // Share and mail actions start a chooser, which carries the real intent in EXTRA_INTENT.
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Mail intents carry a mailto data Uri and share intents carry only text, so data is used
        // when present and text otherwise, giving for example a SENDTO action followed by its
        // mailto Uri.
        return intent.getAction() + " " + (intent.getData() != null ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promoProductAndButtonTagsAct() {
        installApp("com.installed");
        // The store package is installed as well; com.missing stays absent.
        installApp("com.android.vending");
        UniversalRecyclerView list = homeList("{'ty':'promo','tag':'store','app_id':'com.installed'},"
                + "{'ty':'promo','tag':'store','app_id':'com.missing','message':'Rate us'},"
                + "{'ty':'promo','tag':'product','url':'https://p.example/','webview':true},"
                + "{'ty':'promo','tag':'contact','mail':'me@mail.example'},"
                + "{'ty':'promo','tag':'share'},"
                + "{'ty':'promo','tag':'deeplink','deeplink':'https://app.example/category/Birds'},"
                + "{'ty':'product','company':'flipkart','url':'https://shop.example/1','name':'Phone','webview':true},"
                + "{'ty':'product','company':'paytm','url':'https://shop.example/2'},"
                + "{'ty':'button','tag':'contact','mail':'me@mail.example'},{'ty':'button','tag':'share'},"
                + "{'ty':'promo','tag':'custom','url':'https://c.example/','name':'Custom page'},"
                + "{'ty':'button','text':'No tag'}");
        // The store tag launches an app that is installed; for a missing one it opens the market
        // page and shows the message as a toast.
        assertEquals("com.installed.Main", opened(tapImage(list, 0)));
        assertEquals("android.intent.action.VIEW market://details?id=com.missing", opened(tapImage(list, 1)));
        assertEquals("Rate us", ShadowToast.getTextOfLatestToast());
        // With webview true, the product url stays inside the app and is passed as the url extra.
        Intent product = tapImage(list, 2);
        assertEquals("https://p.example/", product.getStringExtra("url"));
        assertEquals("android.intent.action.SENDTO mailto:me@mail.example", chosen(tapImage(list, 3)));
        assertEquals(true, chosen(tapImage(list, 4)).startsWith("android.intent.action.SEND "));
        Intent deeplink = tapImage(list, 5);
        assertEquals("android.intent.action.VIEW https://app.example/category/Birds", opened(deeplink));
        // The deeplink intent is bound to this app's own package.
        assertEquals(deeplink.getPackage(), list.getContext().getPackageName());
        // A product with webview true also passes its name.
        Intent webProduct = tap(holderAt(list, 6).itemView.findViewById(R.id.product_image));
        assertEquals("Phone", webProduct.getStringExtra("name"));
        // The second product has no webview flag, so it opens its url by VIEW.
        assertEquals("android.intent.action.VIEW https://shop.example/2",
                opened(tap(holderAt(list, 7).itemView.findViewById(R.id.product_image))));
        View contact = holderAt(list, 8).itemView; // mails the address, then support
        // The first intent started is a share chooser whose text begins with "Hey, " and a line
        // break; the mail chooser follows it.
        assertEquals("android.intent.action.SEND Hey, \n", chosen(tap(contact)));
        assertEquals("android.intent.action.SENDTO mailto:me@mail.example", chosen(nextStarted()));
        assertEquals(true, chosen(tap(holderAt(list, 9).itemView)).startsWith("android.intent.action.SEND "));
        assertNull(tap(holderAt(list, 11).itemView)); // a button without a tag does nothing
        // The custom tag starts no activity; it opens its url in a WebViewFragment placed on the
        // activity's content view.
        tapImage(list, 10);
        Activity home = (Activity) list.getContext();
        assertEquals(WebViewFragment.class, home.getFragmentManager().findFragmentById(android.R.id.content).getClass());
    }

    private static Intent tapImage(UniversalRecyclerView list, int position) {
        return tap(holderAt(list, position).itemView.findViewById(R.id.promo_image));
    }
}
