// Stand-in for Glide's util.LruCache: a size-bounded map that drops the least recently used entry.
package cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleLruCache {
    final int maxSize;
    final LinkedHashMap map;

    public SimpleLruCache(int maxSize) {
        this.maxSize = maxSize;
        this.map = new LinkedHashMap(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > SimpleLruCache.this.maxSize;
            }
        };
    }

    public synchronized Object get(Object key) {
        return map.get(key);
    }

    public synchronized void put(Object key, Object value) {
        map.put(key, value);
    }
}
