/*
 * Handles Firebase In-App Messaging clicks by passing the clicked action's URL to
 * DeepLinkRouter.INSTANCE.handleUrl.
 */
package all.messenger.video.util;

import all.messenger.video.DeepLinkRouter;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;

public class InAppMessageHandler implements FirebaseInAppMessagingClickListener {

    @Override
    public void messageClicked(com.google.firebase.inappmessaging.model.InAppMessage inAppMessage, com.google.firebase.inappmessaging.model.Action action) {
        String url = action.getActionUrl();
        inAppMessage.getCampaignMetadata();
        DeepLinkRouter.INSTANCE.handleUrl(url);
    }
}
