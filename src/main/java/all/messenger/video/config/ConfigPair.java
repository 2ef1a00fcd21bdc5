package all.messenger.video.config;

import h.d_2;

/**
 * Key and value are kept together; getPair returns the same stored pair each time, so every caller
 * shares one instance.
 */
public final class ConfigPair {
    private final d_2<String, Object> pair;

    public ConfigPair(String key, Object value) {
        h.k.b.d_2.b(key, "key");
        h.k.b.d_2.b(value, "value");
        this.pair = new d_2<>(key, value);
    }

    public final d_2<String, Object> getPair() {
        return this.pair;
    }

    public final String getKey() {
        return this.pair.c();
    }

    public final Object getValue() {
        return this.pair.d();
    }
}
