/*
 * Shows one promo banner from a JSON object and decides what a tap on it does. bind loads the
 * image and sizes and scales the image view from the optional "width", "height" and "scale_type"
 * keys. It also stores "tag", "message" and "webview" in fields that handleClick reads later.
 * handleClick picks an action from the tag: launching or rating a store app, opening a product
 * link or a fragment, sending an email, sharing the app, or following an in-app deep link. The
 * "visible" flag decides whether any click listener is set at all.
 */
package all.messenger.video.holders;

import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.CatDataImporter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import org.json.JSONObject;

public class PromoViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private String message;
    private String scaleType = null;
    private String tag;
    private Boolean visible;
    private Boolean webview;

    public PromoViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.promo_image);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_view);
    }

    /**
     * Tags are matched by substring in a fixed order, so a tag that holds both "store" and
     * "product" takes the store branch. Only the store and product branches fall through to the
     * final "Promo" log event; the custom branch logs before it opens, and the others return
     * without logging.
     */
    public void handleClick(JSONObject jSONObject) {
        String str;
        if (AppHelper.isNotEmpty(this.tag)) {
            if (this.tag.contains("store")) {
                // An installed app is started through its launch intent; otherwise rateApp gets
                // the app id and the stored message.
                if (AppUtils.isAppInstalled(jSONObject.optString("app_id"))) {
                    AppUtils.context.startActivity(AppUtils.getContext().getPackageManager().getLaunchIntentForPackage(jSONObject.optString("app_id")));
                    str = "Open " + jSONObject.optString("app_id") + " installed";
                } else {
                    AppUtils.rateApp(jSONObject.optString("app_id"), this.message);
                    str = jSONObject.optString("app_id") + " open on play store";
                }
            } else if (this.tag.contains("product")) {
                // webview is set by bind, so this branch relies on bind having run on this holder.
                if (this.webview.booleanValue()) {
                    CatDataImporter.openLink(jSONObject.optString("url"));
                } else {
                    AppUtils.openUrl(jSONObject.optString("url"));
                }
                str = jSONObject.optString("url") + " open";
            } else if (this.tag.contains("custom")) {
                AppUtils.logEvent("Promo", jSONObject.optString("name") + " open");
                AppUtils.openFragment(jSONObject.optString("url"), jSONObject.optString("name"));
                return;
            } else if (this.tag.contains("contact")) {
                // A contact tag with no "mail" key does nothing.
                if (jSONObject.has("mail")) {
                    AppUtils.sendFeedbackEmail(jSONObject.optString("mail"));
                    return;
                }
                return;
            } else if (this.tag.contains("share")) {
                AppUtils.shareApp(AppUtils.context);
                return;
            } else if (this.tag.contains("deeplink")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(jSONObject.optString("deeplink")));
                    // Limiting the intent to this app's own package keeps the deep link inside the
                    // app; if nothing here can handle it, startActivity throws and a toast is
                    // shown instead.
                    intent.setPackage(AppUtils.context.getPackageName());
                    AppUtils.context.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    AppUtils.showToast(AppUtils.context.getString(R.string.something_went_wrong));
                    return;
                }
            } else {
                return;
            }
        } else {
            // With no tag, the whole promo JSON is parsed as an AppResponse and opened with the
            // source label "Promo".
            AppHelper.handleAppResponse(new Gson().fromJson(jSONObject.toString(), AppResponse.class), null, "Promo");
            return;
        }
        AppUtils.logEvent("Promo", str);
    }

    public void bind(final JSONObject jSONObject, int position) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(AppUtils.context).load(jSONObject.optString("image")).diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.thumbnail(0.5f);
        requestBuilder.into(this.imageView);
        this.tag = jSONObject.optString("tag");
        this.message = jSONObject.optString("message");
        // optInt gives 0 for an absent key, and the checks below treat 0 as keeping the layout's
        // size; for example, a JSON with only "height": 300 changes only the height, to 300 px.
        int height = jSONObject.optInt("height");
        int width = jSONObject.optInt("width");
        this.scaleType = jSONObject.optString("scale_type");
        this.webview = Boolean.valueOf(jSONObject.optBoolean("webview"));
        this.visible = Boolean.valueOf(jSONObject.optBoolean("visible", true));
        if (width != 0) {
            this.imageView.getLayoutParams().width = width;
        }
        if (height != 0) {
            this.imageView.getLayoutParams().height = height;
        }
        String str = this.scaleType;
        // Any scale_type containing "fit" stretches the image over both dimensions with FIT_XY;
        // other values leave the scale type as it was.
        if (str != null && str.contains("fit")) {
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // When "visible" is false, no click listener is attached. The row is hidden with View.GONE
        // only when the app named by "app_id" is installed. A reused row starts shown and with no
        // listener of its earlier bind.
        this.itemView.setVisibility(View.VISIBLE);
        this.imageView.setOnClickListener(null);
        if (!this.visible.booleanValue()) {
            if (AppUtils.isAppInstalled(jSONObject.optString("app_id"))) {
                this.itemView.setVisibility(View.GONE);
            }
        } else {
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PromoViewHolder.this.handleClick(jSONObject);
                }
            });
        }
    }
}
