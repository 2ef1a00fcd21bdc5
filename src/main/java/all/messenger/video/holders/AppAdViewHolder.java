/*
 * Binds one JSON entry to a card with an image, a title, a description and an ad label, and opens
 * the entry on tap. The JSON is parsed once into an AppResponse, which drives the texts, the label
 * and the click. The image URL is read straight from the raw "image" key. Glide loads the picture
 * and hides the placeholder layout once it is ready. The row then gets a fresh AppAdClickListener
 * that holds the parsed entry.
 */
package all.messenger.video.holders;

import all.messenger.video.AppInitializer;
import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppUtils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import org.json.JSONObject;

public final class AppAdViewHolder extends RecyclerView.ViewHolder {
    private View containerView;
    private ImageView imageView;
    private LinearLayout placeholder;
    private TextView sampleDescription;
    private TextView sampleTitle;
    private TextView titleTv;
    private TextView descriptionTV;

    public AppAdViewHolder(View view) {
        super(view);
        this.containerView = view;
        this.imageView = (ImageView) this.itemView.findViewById(R.id.image);
        this.titleTv = (TextView) this.itemView.findViewById(R.id.title);
        this.sampleTitle = (TextView) this.itemView.findViewById(R.id.sample_title);
        this.descriptionTV = (TextView) this.itemView.findViewById(R.id.description);
        this.sampleDescription = (TextView) this.itemView.findViewById(R.id.sample_des);
        this.placeholder = (LinearLayout) this.itemView.findViewById(R.id.placeholder);
    }

    public final LinearLayout getPlaceholder() {
        return this.placeholder;
    }

    public final void bind(JSONObject jSONObject) {
        // Gson parses the JSON text again, so its keys must match the AppResponse fields; this one
        // object feeds the label, the texts and the click listener below.
        AppResponse appResponse = new Gson().fromJson(jSONObject.toString(), AppResponse.class);
        // An absent "image" key gives an empty string rather than null, and that string goes to
        // Glide as the load model.
        String optString = jSONObject.optString("image");
        RequestBuilder<Drawable> requestBuilder = Glide.with(AppUtils.context).load(optString).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide first shows the image at a tenth of the target size, then swaps in the full one.
        requestBuilder.thumbnail(0.1f);
        // Hides the placeholder once the image is ready
        requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                    com.bumptech.glide.load.DataSource dataSource, boolean firstResource) {
                AppAdViewHolder.this.getPlaceholder().setVisibility(View.GONE);
                // Returning false lets Glide still put the drawable into the ImageView.
                return false;
            }

            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                    boolean firstResource) {
                // On failure the placeholder stays visible, and false lets Glide go on with its
                // own failure handling.
                return false;
            }
        });
        requestBuilder.into(this.imageView);
        // The attribution label is shown only for responses marked as ads, and removed with
        // View.GONE otherwise.
        TextView textView = (TextView) this.containerView.findViewById(R.id.ad_attribution);
        boolean isAd = appResponse.isAdd();
        int visibility = isAd ? View.VISIBLE : View.GONE;
        textView.setVisibility(visibility);
        AppInitializer.prefetch(AppUtils.getContext(), appResponse.getUrl());
        // The name fills both title views and the description fills both description views.
        this.titleTv.setText(appResponse.getName());
        this.sampleTitle.setText(appResponse.getName());
        this.descriptionTV.setText(appResponse.getDes());
        this.sampleDescription.setText(appResponse.getDes());
        // A new listener on each bind, so a reused row opens the entry it was last bound to.
        this.itemView.setOnClickListener(new AppAdClickListener(appResponse));
    }
}
