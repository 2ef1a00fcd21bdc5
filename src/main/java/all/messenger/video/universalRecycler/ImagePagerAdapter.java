/*
 * Shows a JSONArray of items in a ViewPager, one image page per item. instantiateItem() inflates a
 * page, parses its item into an AppResponse with Gson, loads the image with Glide and attaches a
 * click listener. destroyItem() removes the page view, and isViewFromObject() works because the
 * page view itself serves as the key object.
 */
package all.messenger.video.universalRecycler;

import all.messenger.video.models.AppResponse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.gson.Gson;

import com.bumptech.glide.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;

public final class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private final Context context;
    private final JSONArray items;

    public ImagePagerAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.length();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int pos) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View itemView = inflater.inflate(R.layout.item_view_pager, collection, false);

        ImageView logoImageView = itemView.findViewById(R.id.unit_image);

		Object item;
		try {
			// JSONArray.get throws JSONException when pos is out of range or the stored value is
			// null.
			item = items.get(pos);
		} catch (JSONException e) {
			// The overridden method cannot declare the checked exception, so it is passed on unchanged.
			throw sneakyThrow(e);
		}

		// The item is turned back into JSON text with toString() so that Gson can map its fields
		// onto AppResponse.
		AppResponse appResponse = new Gson().fromJson(item.toString(), AppResponse.class);
		RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(appResponse.getImage());
		// A thumbnail at half the target size shows while the full image loads. centerCrop fills
		// the ImageView and crops whatever overflows it.
		requestBuilder.thumbnail(0.5f);
		((RequestBuilder) requestBuilder.centerCrop()).into(logoImageView);

		itemView.setOnClickListener(
        new ImageClickListener(appResponse));
        // The page has to be added to the container here. The same view is returned and later
        // passed back to destroyItem() for removal.
        collection.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup collection, int pos, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return  view == object;
    }

    @Override
    public float getPageWidth(int position) {
		// Each page takes 94% of the pager's width, so an edge of the neighbouring page stays
		// visible.
		return  0.94f;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
