/*
 * Handles a tap on a custom native ad's call-to-action button. It passes the app entry to
 * handleAppResponse with a null second argument and the "Custom AD" label.
 */
package all.messenger.video.holders;

import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppHelper;

import android.view.View;

final class NativeAdClickListener implements View.OnClickListener {
    final AppResponse appResponse;

    NativeAdClickListener(AppResponse appResponse) {
        this.appResponse = appResponse;
    }

    @Override
    public final void onClick(View view) {
        AppHelper.AppHelperCompanion appHelperCompanion = AppHelper.companion;
        appHelperCompanion.handleAppResponse(this.appResponse, null, "Custom AD");
    }
}
