// Stand-in for Answers' ContentViewEvent.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent {
    public ContentViewEvent() {
        super("ContentView");
    }

    /**
     * A repeated key appends again here; Answers keeps the last.
     */
    public ContentViewEvent putContentName(String name) {
        put("contentName", name);
        return this;
    }

    public ContentViewEvent putContentType(String type) {
        put("contentType", type);
        return this;
    }

    public ContentViewEvent putContentId(String id) {
        put("contentId", id);
        return this;
    }
}
