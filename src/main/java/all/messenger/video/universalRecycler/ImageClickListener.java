/*
 * Click handler for a pager page: any click passes the stored AppResponse to
 * AppHelper.handleAppResponse, with null as the second argument and the label "Top Pager".
 */
package all.messenger.video.universalRecycler;

import all.messenger.video.models.AppResponse;
import all.messenger.video.util.AppHelper;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    final AppResponse response;

    ImageClickListener(AppResponse response) {
        this.response = response;
    }

    @Override
    public final void onClick(View it) {
        AppHelper.Companion.handleAppResponse(this.response, null, "Top Pager");
    }
}
