/*
 * of() starts a builder with its first entry, and() adds more and returns the same builder, and
 * build() wraps the backing HashMap.
 */
package pl.velvolin.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Class used to create an unmodifiable Map<K,V> with a fluent interface.
 */
public class MapBuilder<K, V> {
    private Map<K, V> map = new HashMap<K, V>();

    private MapBuilder(K key, V value) {
        and(key, value);
    }

    public static <A, B> MapBuilder<A, B> of(final A key, final B value) {
        return new MapBuilder<A, B>(key, value);
    }

    public MapBuilder<K, V> and(final K key, final V value) {
        // A repeated key overwrites its earlier value.
        map.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        // Returns a read-only view, not a copy, so calling and() after build() changes maps
        // already returned.
        return Collections.unmodifiableMap(map);
    }
}
