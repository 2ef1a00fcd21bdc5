/*
 * Renders one category tile from a JSON block mapped by Gson to CatResponse. A null or invisible
 * result hides the whole row. Otherwise it shows the name, an optional icon loaded by AppHelper,
 * and optional background and text colors. The attribution label follows isAdd. The click handler
 * picks one route: for OtherThing blocks a URL, a deeplink into this app or an app id. Otherwise
 * it opens PagerActivity with the tabs, or else CustomActivity with the whole block as a JSON
 * string.
 */
package all.messenger.video.holders;

import all.messenger.video.CustomActivity;
import all.messenger.video.activities.PagerActivity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import org.json.JSONObject;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final TextView attributionText;
    private final TextView nameText;
    private final ImageView imageView;
    private final RelativeLayout parentLayout;
    private final View rootView;

    
    /**
     * Used by the click handler to get a view context for starting CustomActivity.
     */
    public final View getRootView() {
        return rootView;
    }

    public CategoryViewHolder(View view) {
        super(view);
        rootView = view;
        nameText = (TextView) rootView.findViewById(R.id.cat_name);
        imageView = (ImageView) rootView.findViewById(R.id.cat_image);
        parentLayout = (RelativeLayout) rootView.findViewById(R.id.cat_parent);
        attributionText = (TextView) rootView.findViewById(R.id.ad_attribution);
    }

    public final void bind(final JSONObject block,int i) {
        final CatResponse catResponse = new com.google.gson.Gson().fromJson(block.toString(), CatResponse.class);
        // A hidden row still gets its attribution toggled and its click listener set below.
        if (catResponse != null && catResponse.getVisible()) {
            rootView.setVisibility(View.VISIBLE);
            TextView textView = nameText;
            textView.setText(catResponse.getName());
            AppHelper.AppHelperCompanion companion = AppHelper.companion;
            if (companion.isNotEmpty(catResponse.getIcon())) {
                Context context = AppUtils.getContext();
                String icon = catResponse.getIcon();
                ImageView imageView = this.imageView;
                // The icon view is shown only when an icon value is present; an empty one sets it
                // GONE.
                companion.loadImage(context, icon, imageView, false);
                imageView.setVisibility(View.VISIBLE);
            } else {
                ImageView imageView = this.imageView;
                imageView.setVisibility(View.GONE);
            }
            if (companion.isNotEmpty(catResponse.getColorString())) {
                // Color.parseColor takes forms such as "#FF0000" or "#80FF0000" and throws
                // IllegalArgumentException on anything else, during bind. An empty value leaves
                // the background as it was.
                parentLayout.setBackgroundColor(Color.parseColor(catResponse.getColorString()));
            }
            if (companion.isNotEmpty(catResponse.getTextColor())) {
                this.nameText.setTextColor(Color.parseColor(catResponse.getTextColor()));
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
        if (catResponse.isAdd()) {
            TextView textView = attributionText;
            textView.setVisibility(View.VISIBLE);
        } else {
            TextView textView = attributionText;
            textView.setVisibility(View.GONE);
        }
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String str;
                // A non-empty url wins and returns at once. Otherwise a deeplink is tried and also
                // returns, so only a block with neither reaches the appId step.
                if (catResponse.getOtherThing()) {
                    if (AppHelper.companion.isNotEmpty(catResponse.getUrl())) {
                        CatDataImporter.openLink(catResponse.getUrl());
                        AnswersLogger.impl.logCategoryView("OtherThing - Url", catResponse.getName());
                        return;
                    } else if (AppHelper.companion.isNotEmpty(catResponse.getDeeplink())) {
                        try {
                            // setPackage limits the VIEW intent to this app's own activities. Any
                            // exception, such as no matching activity, shows a toast and logs
                            // "NoActivityFound".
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
                    // Installed apps are started from their launch intent; otherwise
                    // openAppOrStore gets the app id and message. Example: appId "com.example.app"
                    // logs "Open com.example.app installed" or "com.example.app open on play
                    // store" under "Category".
                    if (AppHelper.companion.isNotEmpty(catResponse.getAppId())) {
                        AnswersLogger.impl.logCategoryView("OtherThing - AppId", catResponse.getName());
                        StringBuilder stringBuilder;
                        if (AppUtils.isAppInstalled(catResponse.getAppId())) {
                            Intent launchIntentForPackage = AppUtils.getContext().getPackageManager().getLaunchIntentForPackage(catResponse.getAppId());
                            AppUtils.context.startActivity(launchIntentForPackage);
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("Open ");
                            stringBuilder.append(catResponse.getAppId());
                            stringBuilder.append(" installed");
                            str = stringBuilder.toString();
                        } else {
                            AppUtils.openAppOrStore(catResponse.getAppId(), catResponse.getMessage());
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(catResponse.getAppId());
                            stringBuilder.append(" open on play store");
                            str = stringBuilder.toString();
                        }
                        AppUtils.logEvent("Category", str);
                    }
                } else if (catResponse.isPager()) {
                    Intent pagerIntent = new Intent(AppUtils.context, PagerActivity.class);
                    // The tabs value travels to PagerActivity under the "data" extra.
                    pagerIntent.putExtra("data", catResponse.getTabs());
                    AppUtils.getContext().startActivity(pagerIntent);
                } else {
                    AnswersLogger.impl.logCategoryView("Open Cat Screen", catResponse.getName());
                    AppUtils.logEvent("Category", "Open " + catResponse.getName());
                    // Unlike the other routes, this one starts the activity from the row view's
                    // context and passes the original block text, not the parsed object.
                    CategoryViewHolder.this.getRootView().getContext().startActivity(
                            CustomActivity.newCatResponseIntent(CategoryViewHolder.this.getRootView().getContext(), block.toString()));
                }
            }
        });
    }
}
