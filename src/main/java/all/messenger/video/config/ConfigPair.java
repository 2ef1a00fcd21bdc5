/*
 * Holds one remote-config key and its value in an immutable Kotlin Pair, and rejects null for
 * either one when it is built. getKey and getValue read the pair's first and second parts.
 */
package all.messenger.video.config;

import kotlin.Pair;

public final class ConfigPair {
    private final Pair<String, Object> pair;

    public ConfigPair(String key, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.pair = new Pair<>(key, value);
    }

    public final Pair<String, Object> getPair() {
        return this.pair;
    }

    public final String getKey() {
        return this.pair.getFirst();
    }

    public final Object getValue() {
        return this.pair.getSecond();
    }
}
