/*
 * Renders one app entry row from a JSON block. The block is mapped by Gson to AppResponse for
 * typed fields, while "image" is read raw to choose how Glide loads the icon. A text image value
 * is loaded with a first-letter placeholder that the load listener hides. A numeric value is
 * loaded as a resource id. The count label reflects a pending transaction stored under the app's
 * URL, and the ad attribution and game labels follow the parsed flags. A click either shows a
 * ready interstitial and opens the app after it closes, or opens the app at once through
 * AppHelper.companion.handleAppResponse with this holder's adapter.
 */
package all.messenger.video.holders;

import all.messenger.video.AppInitializer;
import all.messenger.video.ads.AdCallback;
import all.messenger.video.ads.AdManager;
import all.messenger.video.ads.InterstitialAdvertiser;
import all.messenger.video.models.AppResponse;
import all.messenger.video.test.PendingTransaction;
import all.messenger.video.test.PendingTransactionHelper;
import all.messenger.video.universalRecycler.UniversalRecyclerAdapter;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import org.json.JSONObject;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    private final View rootView;
    private ImageView appIcon;
    private TextView appName;
    private TextView countText;
    private TextView gameLabel;
    private TextView placeholderText;
    /**
     * Handed to handleAppResponse on click; set once in the constructor.
     */
    private UniversalRecyclerAdapter adapter;

    public final ImageView getAppIcon() {
        return appIcon;
    }

    public final TextView getPlaceholderText() {
        return placeholderText;
    }

    public final UniversalRecyclerAdapter getAdapter() {
        return adapter;
    }

    public AppViewHolder(View view, UniversalRecyclerAdapter universalRecyclerAdapter) {
        super(view);
        rootView = view;
        adapter = universalRecyclerAdapter;
        View iconView = itemView.findViewById(R.id.unit_app);
        appIcon = (ImageView) iconView;
        View nameView = itemView.findViewById(R.id.unit_app_name);
        appName = (TextView) nameView;
        View countView = itemView.findViewById(R.id.unit_count);
        countText = (TextView) countView;
        View gameView = itemView.findViewById(R.id.game);
        gameLabel = (TextView) gameView;
        View placeholderView = itemView.findViewById(R.id.unit_place_holder);
        placeholderText = (TextView) placeholderView;
    }

    public final void bind(JSONObject jsonObject, int position) {
        // Both representations are used: Gson for name, url and flags, and the raw JSONObject for
        // the "image" field.
        final AppResponse appResponse = new com.google.gson.Gson().fromJson(jsonObject.toString(), AppResponse.class);
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder;
        // optInt yields 0 for a missing key or a value that is not numeric, such as an image
        // address, so those take the string branch. A number or numeric string takes the resource
        // branch at the else.
        if (jsonObject.optInt("image", 0) == 0) {
            String optString = jsonObject.optString("image");
            if (AppHelper.companion.isNotEmpty(appResponse.getName())) {
                TextView textView = placeholderText;
                AppHelper.AppHelperCompanion companion = AppHelper.companion;
                String name = appResponse.getName();
                // firstChar of the name becomes the placeholder text; an empty name leaves the
                // placeholder's previous text in place.
                textView.setText(String.valueOf(companion.firstChar(name)));
            }
            // The placeholder stays visible until onResourceReady hides it; a failed load leaves
            // it showing.
            placeholderText.setVisibility(View.VISIBLE);
            requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(AppUtils.context).load(optString)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            // thumbnail(0.1f) first shows a copy at one tenth of the requested size while the full
            // image loads.
            requestBuilder.thumbnail(0.1f);
            requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                        com.bumptech.glide.load.DataSource source, boolean z) {
                    AppViewHolder.this.getPlaceholderText().setVisibility(View.GONE);
                    AppViewHolder.this.getAppIcon().setVisibility(View.VISIBLE);
                    // Returning false lets Glide put the drawable into appIcon itself; the
                    // listener only switches visibility.
                    return false;
                }

                @Override
                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model,
                        com.bumptech.glide.request.target.Target<Drawable> target, boolean z) {
                    return false;
                }
            });
        } else {
            // No listener is attached here, so placeholder and icon visibility are left as they
            // already were.
            Integer valueOf = Integer.valueOf(jsonObject.optInt("image"));
            requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(AppUtils.context).load(valueOf);
            requestBuilder.thumbnail(0.1f);
        }
        requestBuilder.into(appIcon);
        PendingTransaction pendingTransaction;
        // getPendingTransaction runs only if hasPendingTransaction is true, and a null result
        // still falls back to "Try me". Example: data 3 gives "Used 3 X".
        if (PendingTransactionHelper.hasPendingTransaction(AppUtils.context, appResponse.getUrl())
                && (pendingTransaction = PendingTransactionHelper.getPendingTransaction(AppUtils.context,
                        appResponse.getUrl())) != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Used ");
            sb.append(pendingTransaction.data);
            sb.append(" X");
            countText.setText(sb.toString());
        } else {
            countText.setText("Try me");
        }
        TextView attributionView = (TextView) rootView.findViewById(R.id.ad_attribution);
        if (appResponse.isAdd()) {
            attributionView.setVisibility(View.VISIBLE);
        } else {
            attributionView.setVisibility(View.GONE);
        }
        if (appResponse.isGame()) {
            gameLabel.setVisibility(View.VISIBLE);
        } else {
            gameLabel.setVisibility(View.GONE);
        }
        // Prefetching runs on every bind for the row's URL, before any click.
        AppInitializer.prefetch(AppUtils.getContext(), appResponse.getUrl());
        countText.setVisibility(View.VISIBLE);
        appName.setText(appResponse.getName());
        // The listener is replaced on each bind and captures this bind's appResponse, so a reused
        // row opens its current app.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdvertiser instance = AdManager.getInstance(false);
                if (instance.isAdReady()) {
                    // With an interstitial ready, opening the app waits for onAdClosed; a click on
                    // the ad only logs an event.
                    instance.showInterstitial(new AdCallback() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {
                            AppHelper.companion.handleAppResponse(appResponse, AppViewHolder.this.getAdapter(), "App");
                        }

                        @Override
                        public void onAdClicked() {
                            AppUtils.logEvent("Ads", "InInterstitialAd Clicked");
                        }
                    });
                } else {
                    AppHelper.companion.handleAppResponse(appResponse, AppViewHolder.this.getAdapter(), "App");
                }
            }
        });
    }
}
