package all.messenger.video.util;

import all.messenger.video.DeepLinkRouter;

import com.google.firebase.inappmessaging.t;

/**
 * Passes the string from the tapped action to DeepLinkRouter.handleUrl.
 */
public class InAppMessageHandler implements t {

    @Override
    public void a(com.google.firebase.inappmessaging.model.i_2 inAppMessage, com.google.firebase.inappmessaging.model.a_2 action) {
        String url = action.a();
        inAppMessage.b();
        DeepLinkRouter.INSTANCE.handleUrl(url);
    }
}
