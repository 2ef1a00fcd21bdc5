/*
 * Pages through a JSON array of facts. Each page is inflated from the fact layout and filled with
 * the fact text. When an image url is given, a picture is loaded with Glide, and the page is then
 * attached to the ViewPager's container. The inflated page is its own key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package all.messenger.video.universalRecycler;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.hindirhymes.my.hindibayrhymes.R;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page per fact of the facts_url array.
 */
public final class FactsPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final JSONArray items;

    public FactsPagerAdapter(Activity activity, JSONArray items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.screen_fact_page, container, false);
        // Format: each element is a plain string, or an object {"fact" (or "text"): ..., "image": optional url}.
        Object item = items.opt(position);
        // A plain string is shown as is. Any other value that is not an object shows its string
        // form, so a JSON null shows the text null.
        String text = String.valueOf(item);
        String image = "";
        if (item instanceof JSONObject) {
            JSONObject fact = (JSONObject) item;
            // Example: {"text":"Cats sleep a lot"} has no fact key, so the text value is used.
            // With neither key the text is empty.
            text = fact.optString("fact", fact.optString("text"));
            image = fact.optString("image");
        }

        ((TextView) page.findViewById(R.id.screen_fact_text)).setText(text);
        if (!TextUtils.isEmpty(image)) {
            ImageView imageView = (ImageView) page.findViewById(R.id.screen_fact_image);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(image).into(imageView);
        }

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
