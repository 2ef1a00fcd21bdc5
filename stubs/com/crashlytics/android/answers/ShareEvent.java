// Stand-in for Answers' ShareEvent.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent {
    public ShareEvent() {
        super("Share");
    }

    /**
     * Repeats append here; Answers keeps the last.
     */
    public ShareEvent putMethod(String method) {
        put("method", method);
        return this;
    }

    public ShareEvent putContentName(String name) {
        put("contentName", name);
        return this;
    }
}
