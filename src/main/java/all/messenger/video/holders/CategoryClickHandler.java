/*
 * Decides what a tap on a gradient category card does. It is used both for a direct tap and after
 * an interstitial closes. Entries flagged otherThing act on the first non-empty field among url,
 * deeplink and appId. All other entries open CustomActivity with the block's JSON text.
 */
package all.messenger.video.holders;

import all.messenger.video.CustomActivity;
import all.messenger.video.DeepLinkRouter;
import all.messenger.video.models.CatResponse;
import all.messenger.video.util.AnswersLogger;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;
import all.messenger.video.util.CatDataImporter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

public final class CategoryClickHandler {
    /**
     * Only the first match acts: an entry with both a url and an appId opens the url alone. An
     * otherThing entry with none of the three fields does nothing and logs nothing.
     */
    public static final void openCategory(CatResponse catObj, JSONObject block, View view) {
        if (catObj.getOtherThing()) {
            String str;
            if (AppHelper.companion.isNotEmpty(catObj.getUrl())) {
                CatDataImporter.openLink(catObj.getUrl());
                AnswersLogger.impl.logGradientCardView("Gradient - Url", catObj.getName());
                return;
            }
            if (AppHelper.companion.isNotEmpty(catObj.getDeeplink())) {
                // Deep links go through DeepLinkRouter and also end the handling here.
                DeepLinkRouter.INSTANCE.handleUrl(catObj.getDeeplink());
                return;
            }
            if (AppHelper.companion.isNotEmpty(catObj.getAppId())) {
                AnswersLogger.impl.logGradientCardView("Gradient - AppId", catObj.getName());
                // An installed app is started from its launch intent, and the event text records
                // which of the two paths ran.
                if (AppUtils.isAppInstalled(catObj.getAppId())) {
                    Context context = AppUtils.getContext();
                    Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(catObj.getAppId());
                    AppUtils.context.startActivity(launchIntentForPackage);
                    str = "Open " + catObj.getAppId() + " installed";
                } else {
                    AppUtils.openAppOrStore(catObj.getAppId(), catObj.getMessage());
                    String appId = catObj.getAppId();
                    str = appId + " open on play store";
                }
                AppUtils.logEvent("Gradient", str);
                return;
            }
            return;
        }
        // The screen is started from the tapped view's context, and the whole block goes along as
        // a string rather than the parsed CatResponse.
        AnswersLogger.impl.logGradientCardView("Open Screen", catObj.getName());
        AppUtils.logEvent("Gradient", "Open " + catObj.getName());
        view.getContext().startActivity(CustomActivity.newCatResponseIntent(view.getContext(), block.toString()));
    }
}
