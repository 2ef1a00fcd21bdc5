/*
 * Binds a category card from a JSON block parsed by Gson into a CatResponse. It shows the name, an
 * optional icon and text color, and an ad label, and collapses the row when the entry is not
 * visible. The tap handler follows the same url, deeplink and appId order as CategoryClickHandler.
 * It logs through logCategoryView and the "Category" event, and opens deep links itself with a
 * VIEW intent, showing a toast when that fails.
 */
package all.messenger.video.holders;

import all.messenger.video.CustomActivity;
import all.messenger.video.models.CatResponse;
import all.messenger.video.util.AnswersLogger;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.CatDataImporter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class CategoryViewHolder2 extends RecyclerView.ViewHolder {
    private final View itemView;
    private final ImageView catImage;
    private final TextView attributionView;
    private final TextView catNameView;

    public final View getItemView() {
        return this.itemView;
    }

    public CategoryViewHolder2(View view) {
        super(view);
        this.itemView = view;
        this.catImage = (ImageView) this.itemView.findViewById(R.id.cat_image);
        this.attributionView = (TextView) this.itemView.findViewById(R.id.ad_attribution);
        this.catNameView = (TextView) this.itemView.findViewById(R.id.cat_name);
    }

    public final void bind(final JSONObject block, int i) {
        // The block is turned back into text and parsed again, so fields absent from the JSON keep
        // CatResponse's defaults.
        final CatResponse catResponse = new Gson().fromJson(block.toString(), CatResponse.class);
        // A collapsed row still gets its attribution state and a click listener below.
        if (catResponse == null || !catResponse.getVisible()) {
            this.itemView.setVisibility(View.GONE);
        } else {
            this.itemView.setVisibility(View.VISIBLE);
            TextView textView = this.catNameView;
            textView.setText(catResponse.getName());
            // Hiding the image when there is no icon keeps a reused row from showing the icon of
            // the entry it held before.
            if (AppHelper.companion.isNotEmpty(catResponse.getIcon())) {
                AppHelper.AppHelperCompanion appHelperCompanion = AppHelper.companion;
                Context context = AppUtils.getContext();
                String icon = catResponse.getIcon();
                ImageView imageView = this.catImage;
                appHelperCompanion.loadImage(context, icon, imageView, false);
                this.catImage.setVisibility(View.VISIBLE);
            } else {
                this.catImage.setVisibility(View.GONE);
            }
            // The color is set only when one is given, so a reused row keeps the previous entry's
            // color when this one has none. Color.parseColor throws IllegalArgumentException for
            // text it cannot parse.
            if (AppHelper.companion.isNotEmpty(catResponse.getTextColor())) {
                this.catNameView.setTextColor(Color.parseColor(catResponse.getTextColor()));
            }
        }
        if (catResponse.isAdd()) {
            this.attributionView.setVisibility(View.VISIBLE);
        } else {
            this.attributionView.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and replaces the old one. It captures this bind's
        // catResponse and block.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // otherThing entries act on url first, then on deeplink, else on appId. Every other
                // entry opens CustomActivity with this block.
                if (catResponse.getOtherThing()) {
                    if (AppHelper.companion.isNotEmpty(catResponse.getUrl())) {
                        CatDataImporter.openLink(catResponse.getUrl());
                        AnswersLogger.impl.logCategoryView("OtherThing - Url", catResponse.getName());
                        return;
                    }
                    if (AppHelper.companion.isNotEmpty(catResponse.getDeeplink())) {
                        // Any exception from building or starting the intent, such as no matching
                        // activity in this package, is caught. The user then sees a toast and the
                        // log records "NoActivityFound".
                        try {
                            // Deep links are resolved only inside this app's own package
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(catResponse.getDeeplink()));
                            Context context = AppUtils.context;
                            intent.setPackage(context.getPackageName());
                            AppUtils.context.startActivity(intent);
                            AnswersLogger.impl.logCategoryView("OtherThing - Deeplink", catResponse.getName());
                        } catch (Exception e) {
                            AppUtils.showToast(AppUtils.context.getString(R.string.something_went_wrong));
                            AnswersLogger.impl.logCategoryView("OtherThing - Deeplink", "NoActivityFound");
                        }
                        return;
                    }
                    if (AppHelper.companion.isNotEmpty(catResponse.getAppId())) {
                        AnswersLogger.impl.logCategoryView("OtherThing - AppId", catResponse.getName());
                        String str;
                        // An installed app is opened through its launch intent. Otherwise
                        // openAppOrStore gets the entry's message too, and the logged text names
                        // which path ran.
                        if (AppUtils.isAppInstalled(catResponse.getAppId())) {
                            Intent launchIntentForPackage = AppUtils.getContext().getPackageManager().getLaunchIntentForPackage(catResponse.getAppId());
                            AppUtils.context.startActivity(launchIntentForPackage);
                            str = "Open " + catResponse.getAppId() + " installed";
                        } else {
                            AppUtils.openAppOrStore(catResponse.getAppId(), catResponse.getMessage());
                            str = catResponse.getAppId() + " open on play store";
                        }
                        AppUtils.logEvent("Category", str);
                        return;
                    }
                    return;
                }
                AnswersLogger.impl.logCategoryView("Open Cat Screen", catResponse.getName());
                AppUtils.logEvent("Category", "Open " + catResponse.getName());
                // A plain category opens CustomActivity from the row's own context with the full
                // block text.
                CategoryViewHolder2.this.getItemView().getContext().startActivity(CustomActivity.newCatResponseIntent(CategoryViewHolder2.this.getItemView().getContext(), block.toString()));
            }
        });
    }
}
