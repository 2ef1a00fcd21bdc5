/*
 * Turns each JSON news object into a page with a headline, source, description and a Glide image.
 * Its read-more button calls AppUtils.openBrowser with the item's url, using the source as the
 * title. Pages are keyed by their own views, added to the container when created and removed when
 * destroyed.
 */
package all.messenger.video.universalRecycler;

import all.messenger.video.util.AppUtils;

import android.content.Context;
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
 * One page per news block (NewsItem JSON: title, description, source, image, url, ty). "Read
 * more" opens the url in the in-app browser.
 */
public final class NewsPagerAdapter extends PagerAdapter {
    private final Context context;
    private final JSONArray items;

    public NewsPagerAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.screen_news_page, container, false);
        // Every element must be a JSON object, because optJSONObject returns null for anything
        // else.
        JSONObject item = items.optJSONObject(position);
        // Held in finals so the click listener keeps this page's values. Missing keys give empty
        // strings.
        final String url = item.optString("url");
        final String source = item.optString("source");

        ((TextView) page.findViewById(R.id.screen_news_headline)).setText(item.optString("title"));
        ((TextView) page.findViewById(R.id.screen_news_source)).setText(source);
        ((TextView) page.findViewById(R.id.screen_news_description)).setText(item.optString("description"));
        // Glide loads the image straight into the page's ImageView, and no placeholder is set
        // here.
        Glide.with(context).load(item.optString("image")).into((ImageView) page.findViewById(R.id.screen_news_image));
        page.findViewById(R.id.screen_news_read_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openBrowser(url, source, true);
            }
        });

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
