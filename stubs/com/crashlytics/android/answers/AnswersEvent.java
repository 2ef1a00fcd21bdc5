// Stand-in for Answers' event base: the event's name and attributes as text for the log.
package com.crashlytics.android.answers;

abstract class AnswersEvent {
    private final StringBuilder text;

    AnswersEvent(String name) {
        text = new StringBuilder(name);
    }

    void put(String key, String value) {
        text.append(' ').append(key).append('=').append(value);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
