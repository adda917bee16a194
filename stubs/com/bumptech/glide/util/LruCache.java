// Stand-in for Glide's LruCache: a size-bounded map that drops the least recently used entry.
package com.bumptech.glide.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
    final int maxSize;
    final LinkedHashMap map;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        this.map = new LinkedHashMap(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > LruCache.this.maxSize;
            }
        };
    }

    public synchronized Object get(Object key) {
        return map.get(key);
    }

    public synchronized void put(Object key, Object value) {
        // Glide's put returns the replaced value; this one returns nothing.
        map.put(key, value);
    }
}
