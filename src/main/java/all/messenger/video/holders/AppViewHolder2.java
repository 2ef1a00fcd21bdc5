/*
 * Shows an app entry in a row with its icon, name and an ad label, and opens the entry on tap.
 * Each bind also asks AppInitializer to prefetch the entry's url, so recycling a row prefetches
 * again.
 */
package all.messenger.video.holders;

import all.messenger.video.AppInitializer;
import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppUtils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class AppViewHolder2 extends RecyclerView.ViewHolder {
    private final View itemView;
    private ImageView appIcon;
    private TextView appNameView;

    public AppViewHolder2(final View view) {
        super(view);
        this.itemView = view;
        View unitApp = this.itemView.findViewById(R.id.unit_app);
        this.appIcon = (ImageView) unitApp;
        View unitAppName = this.itemView.findViewById(R.id.unit_app_name);
        this.appNameView = (TextView) unitAppName;
    }

    /**
     * Glide loads the icon with every disk cache strategy enabled, so the image can be read from
     * disk when the row is bound again.
     */
    public final void bind(final AppResponse appResponse) {
        RequestBuilder<Drawable> glideRequest = Glide.with(AppUtils.context).load(appResponse.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL);
        glideRequest.thumbnail(0.1f);
        glideRequest.into(this.appIcon);
        // The attribution label is looked up on each bind rather than held in a field, and its
        // visibility is reset every time, so a reused row never keeps an old ad label.
        TextView textView = (TextView) this.itemView.findViewById(R.id.ad_attribution);
        boolean isAdd = appResponse.isAdd();
        textView.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        AppInitializer.prefetch(AppUtils.getContext(), appResponse.getUrl());
        this.appNameView.setText(appResponse.getName());
        // The listener is built without a holder, so if no interstitial is ready the tap goes
        // straight to handleAppResponse with the "Game" label.
        this.itemView.setOnClickListener(new AppClickListener(appResponse));
    }
}
