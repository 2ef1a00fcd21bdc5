/*
 * Binds one JSON entry to a small tile with an icon, a name and an ad label. On each bind the tile
 * gets an AppClickListener built from this holder and the parsed AppResponse. Opening an entry
 * goes through AppHelper with the source label "Top View Holder". The static openResponse lets
 * AppInterstitialListener reach the private method from outside this class.
 */
package all.messenger.video.holders;

import all.messenger.video.AppInitializer;
import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class AppViewHolder3 extends RecyclerView.ViewHolder {
    private final View containerView;
    private ImageView iconView;
    private TextView nameView;

    public AppViewHolder3(View view) {
        super(view);
        this.containerView = view;
        this.iconView = (ImageView) this.itemView.findViewById(R.id.app_icon);
        this.nameView = (TextView) this.itemView.findViewById(R.id.app_name);
    }

    public static final void openResponse(AppViewHolder3 appViewHolder3, AppResponse appResponse) {
        appViewHolder3.openResponse(appResponse);
    }

    private final void openResponse(AppResponse appResponse) {
        AppHelper.companion.handleAppResponse(appResponse, null, "Top View Holder");
    }

    public final void bind(JSONObject jSONObject, int position) {
        AppResponse appResponse = new Gson().fromJson(jSONObject.toString(), AppResponse.class);
        String optString = jSONObject.optString("image", "");
        AppHelper.AppHelperCompanion companion = AppHelper.companion;
        Context context = AppUtils.getContext();
        companion.loadImage(context, optString, this.iconView, true);
        TextView textView = (TextView) this.containerView.findViewById(R.id.ad_attribution);
        // Ad entries show the attribution label; others remove it with View.GONE so it takes no
        // space.
        boolean isAd = appResponse.isAdd();
        textView.setVisibility(isAd ? View.VISIBLE : View.GONE);
        AppInitializer.prefetch(AppUtils.getContext(), appResponse.getUrl());
        this.nameView.setText(appResponse.getName());
        // A fresh listener on every bind ties the tap to this bind's entry, which matters once
        // RecyclerView reuses the holder.
        this.itemView.setOnClickListener(new AppClickListener(this, appResponse));
    }
}
