/*
 * Binds a JSON block to an auto-scrolling image pager with a dots indicator. The view's tag
 * remembers which block it shows. A rebind with the same "tag" value leaves the running pager
 * untouched. A new value builds an ImagePagerAdapter from the "data" array, links the indicator,
 * sets the delay and starts auto-scroll.
 */
package all.messenger.video.holders;

import all.messenger.video.universalRecycler.ImagePagerAdapter;
import all.messenger.video.util.CustomViewPager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UnitViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;
    private DotsIndicator dotsIndicator;
    private CustomViewPager viewPager;

    public UnitViewHolder(View view) {
        super(view);
        this.containerView = view;
        this.viewPager = (CustomViewPager) this.itemView.findViewById(R.id.unit_view_pager);
        this.dotsIndicator = (DotsIndicator) this.itemView.findViewById(R.id.dots_indicator);
    }

    public final void bind(JSONObject jSONObject) {
        try {
            // Comparing tags stops the adapter from being rebuilt, and the scroll from restarting,
            // each time RecyclerView rebinds the same block.
            if (this.containerView.getTag() == null || !this.containerView.getTag().equals(jSONObject.optString("tag"))) {
                this.containerView.setTag(jSONObject.optString("tag"));
                // Without a "delay" key the value passed to setDelayMillis is 15000.
                int optInt = jSONObject.optInt("delay", 15000);
                CustomViewPager customViewPager = this.viewPager;
                Context context = this.containerView.getContext();
                // getJSONArray throws JSONException when "data" is missing or is not an array, and
                // the catch below rethrows it as is.
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                customViewPager.setAdapter(new ImagePagerAdapter(context, jSONArray));
                this.dotsIndicator.setViewPager(this.viewPager);
                this.viewPager.setDelayMillis(optInt);
                this.viewPager.setScrollDuration(10.0f);
                this.viewPager.startAutoScroll();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
