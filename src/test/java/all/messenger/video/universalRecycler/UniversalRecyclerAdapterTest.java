/*
 * Checks how the home list's adapter turns config blocks into rows. The first test feeds one block
 * of every ty, plus an unknown one, and checks each row's holder class and one text, then a few
 * details of single rows. The second binds a holder to one block and then directly to another
 * block of the same type, to check that nothing from the first bind is left behind. Both tests
 * build the list with Blocks.homeList and reach rows through holderAt.
 */
package all.messenger.video.universalRecycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import all.messenger.video.holders.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.hindirhymes.my.hindibayrhymes.R;

import java.time.Duration;

import org.junit.Test;

public class UniversalRecyclerAdapterTest extends Blocks {
    @Test
    public void everyBlockTypeShowsInItsHolder() {
        UniversalRecyclerView list = homeList("{'ty':'cat','name':'Cat One','visible':true},"
                + "{'ty':'cat2','name':'Cat Two','visible':true},"
                + "{'ty':'grad','name':'Grad','visible':true,'startColor':'#FF8800','endColor':'#FF3366'},"
                + "{'ty':'app','name':'App One','url':'https://a.example/1','isGame':true},"
                + "{'ty':'app2','name':'App Two'},{'ty':'app3','name':'App Three'},"
                + "{'ty':'app_ad','name':'Story','des':'A story'},"
                + "{'ty':'native','name':'Native','body':'Body','callToActionText':'Install'},"
                + "{'ty':'ad','company':'admob'},{'ty':'ad_block','tag':'b','type':'common'},"
                + "{'ty':'promo','tag':'share','height':200},"
                + "{'ty':'product','name':'Phone','price':999,'company':'amazon'},"
                + "{'ty':'button','text':'Press','tag':'share'},"
                + "{'ty':'pager','tag':'p','data':[{'name':'S1'},{'name':'S2'}]},"
                + "{'ty':'news','title':'Headline','source':'Source'},"
                + "{'ty':'noti','title':'Note','description':'Desc','date':0},"
                + "{'ty':'rv','header':'Section','type':'v','data':[{'ty':'app3','name':'Inner'}]},{'ty':'zzz'}");
        // 18 counts every block including the unknown 'zzz', so an unknown ty is kept as a row,
        // shown by PlaceholderViewHolder, rather than dropped.
        assertEquals(18, list.getAdapter().getItemCount());
        // There is one entry per block, in the same order: holder class, the id of a TextView and
        // its expected text, where 0 and null check the class only. The product's company 'amazon'
        // is expected to show as "Amazon".
        Object[][] rows = {
                {CategoryViewHolder.class, R.id.cat_name, "Cat One"},
                {CategoryViewHolder2.class, R.id.cat_name, "Cat Two"},
                {GradientCategoryViewHolder.class, R.id.tx_tittle, "Grad"},
                {AppViewHolder.class, R.id.unit_app_name, "App One"},
                {AppViewHolder2.class, R.id.unit_app_name, "App Two"},
                {AppViewHolder3.class, R.id.app_name, "App Three"},
                {AppAdViewHolder.class, R.id.description, "A story"},
                {NativeAdViewHolder.class, R.id.ad_call_to_action, "Install"},
                {AdViewHolder.class, 0, null},
                {AdBlockViewHolder.class, 0, null},
                {PromoViewHolder.class, 0, null},
                {ProductViewHolder.class, R.id.company, "Amazon"},
                {ButtonViewHolder.class, R.id.unit_button, "Press"},
                {UnitViewHolder.class, 0, null},
                {NewsViewHolder.class, R.id.news_headline, "Headline"},
                {NotificationViewHolder.class, R.id.notif_item_desc, "Desc"},
                {RecyclerSectionHolder.class, R.id.header_rv, "Section"},
                {PlaceholderViewHolder.class, 0, null}};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder holder = holderAt(list, i);
            // Compares exact classes, so a subclass of the expected holder fails.
            assertEquals(rows[i][0], holder.getClass());
            if (rows[i][2] != null) {
                assertEquals(rows[i][2], text(holder.itemView, (Integer) rows[i][1]));
            }
        }
        View app = holderAt(list, 3).itemView;
        assertEquals("Try me", text(app, R.id.unit_count));
        assertEquals(View.VISIBLE, app.findViewById(R.id.game).getVisibility());
        // Price 999 must render exactly as " ₹: 999", leading space included.
        assertEquals(" ₹: 999", text(holderAt(list, 11).itemView, R.id.product_price));
        // The block's height of 200 lands in the layout params unscaled.
        assertEquals(200, holderAt(list, 10).itemView.findViewById(R.id.promo_image).getLayoutParams().height);
        ViewPager pager = holderAt(list, 13).itemView.findViewById(R.id.unit_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Advances the main looper's clock by 15 seconds. By then the two-page pager must have
        // moved from page 0 to page 1 without a swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(1, pager.getCurrentItem());
        // The rv block holds its own list, and holderAt works on it because it takes any
        // RecyclerView.
        UniversalRecyclerView inner = holderAt(list, 16).itemView.findViewById(R.id.unit_rv);
        assertEquals("Inner", text(holderAt(inner, 0).itemView, R.id.app_name));
    }

    /** A row that the list reuses for another block of its type shows that block, not the earlier one. */
    @Test
    public void reusedRowsShowTheirNewBlock() {
        // The hidden promo at position 6 names this package as its app_id.
        installApp("com.installed");
        UniversalRecyclerView list = homeList("{'ty':'cat','name':'A'},{'ty':'cat','name':'B','visible':true},"
                + "{'ty':'cat2','name':'C'},{'ty':'cat2','name':'D','visible':true},"
                + "{'ty':'grad','name':'E'},{'ty':'grad','name':'F','visible':true},"
                + "{'ty':'promo','visible':false,'app_id':'com.installed'},{'ty':'promo','tag':'share'},"
                + "{'ty':'product','company':'amazon','is_new':true},{'ty':'product','name':'No company'},"
                + "{'ty':'rv','type':'v','data':[]},{'ty':'rv','header':'Top','type':'v','data':[]},"
                + "{'ty':'ad','company':'admob'},{'ty':'promo','tag':'share','visible':false}");
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder hidden = null;
        // Visits 0, 2, 4 and 6: cat, cat2 and grad with no visible key, and the promo with visible
        // false. Each is followed by a visible block of the same type, and the loop leaves hidden
        // as the promo holder, now bound to block 7.
        for (int i = 0; i < 8; i += 2) { // each hidden row shows the visible block after it
            hidden = holderAt(list, i);
            assertEquals(View.GONE, hidden.itemView.getVisibility());
            // Binding through the adapter reuses this holder for another position, as recycling
            // does, without a new layout.
            adapter.bindViewHolder(hidden, i + 1);
            assertEquals("block " + (i + 1), View.VISIBLE, hidden.itemView.getVisibility());
        }
        View promo = hidden.itemView.findViewById(R.id.promo_image);
        assertEquals(Intent.ACTION_CHOOSER, tap(promo).getAction());
        // Block 13 is the same share promo but with visible false. After this rebind the tap
        // starts nothing, so the earlier click action did not survive.
        adapter.bindViewHolder(hidden, 13);
        assertNull(tap(promo));
        RecyclerView.ViewHolder product = holderAt(list, 8);
        // Block 8 is amazon with is_new, and block 9 has neither, so the badge must hide and the
        // company text must clear.
        adapter.bindViewHolder(product, 9);
        assertEquals(View.GONE, product.itemView.findViewById(R.id.is_new).getVisibility());
        assertEquals("", text(product.itemView, R.id.company));
        RecyclerView.ViewHolder section = holderAt(list, 10);
        // Block 10 has no header and block 11 has "Top", so the header view must be visible after
        // moving off the headerless block.
        adapter.bindViewHolder(section, 11);
        assertEquals(View.VISIBLE, section.itemView.findViewById(R.id.header_rv).getVisibility());
        RecyclerView.ViewHolder banner = holderAt(list, 12);
        int views = ((ViewGroup) banner.itemView).getChildCount();
        // Rebinding the banner row to its own block must not add a second ad view, so the child
        // count stays the same.
        adapter.bindViewHolder(banner, 12);
        assertEquals(views, ((ViewGroup) banner.itemView).getChildCount());
    }
}
