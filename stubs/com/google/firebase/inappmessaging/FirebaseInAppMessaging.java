// Stand-in for Firebase In-App Messaging (no messages arrive from a server). It keeps the click
// listeners and the suppressed flag. Test hooks: clickMessage(actionUrl) hands a message and its
// action to every listener; reset() forgets the shared instance with its listeners.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.CampaignMetadata;
import com.google.firebase.inappmessaging.model.InAppMessage;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;
    private final List<FirebaseInAppMessagingClickListener> clickListeners = new ArrayList<>();
    private boolean suppressed;

    public static FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public void setMessagesSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public boolean areMessagesSuppressed() {
        return suppressed;
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.add(listener);
    }

    /**
     * Listeners hear the click even while messages are suppressed, unlike the library, which shows
     * no message then.
     */
    public void clickMessage(String actionUrl) {
        InAppMessage message = new InAppMessage(new CampaignMetadata());
        Action action = new Action(actionUrl);
        for (FirebaseInAppMessagingClickListener listener : new ArrayList<>(clickListeners)) {
            listener.messageClicked(message, action);
        }
    }
}
