/*
 * Click handler that, when its row is tapped, passes the deep link stored in a notification entity
 * to DeepLinkRouter.
 */
package all.messenger.video.holders;

import all.messenger.video.DeepLinkRouter;
import all.messenger.video.room.noti_db.NotificationEntity;

import android.view.View;

final class NotificationClickListener implements View.OnClickListener {
    final NotificationEntity entity;

    NotificationClickListener(NotificationEntity notificationEntity) {
        this.entity = notificationEntity;
    }

    @Override
    public final void onClick(View view) {
        DeepLinkRouter.INSTANCE.handleUrl(this.entity.getDeeplink());
    }
}
