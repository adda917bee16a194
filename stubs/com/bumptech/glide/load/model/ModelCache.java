// Stand-in for Glide's ModelCache: an LRU of model keys to models (250 entries, Glide's default).
// Its callers' forms are kept: ModelKey.obtain(model) is ModelKey.get(model, 0, 0), and
// ModelKey.queue is the pool of keys.
package com.bumptech.glide.load.model;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;
import java.util.Objects;

public class ModelCache {
    /**
     * Callers use the cache directly; Glide's ModelCache offers get and put, which obtain and
     * release the key themselves.
     */
    public final LruCache cache = new LruCache(250);

    /** A pooled cache key, equal when the models are equal. */
    public static final class ModelKey {
        /** Keys handed back for reuse; callers lock on it. */
        public static final ArrayDeque queue = new ArrayDeque();
        Object model;

        /** A key for model, taken from the pool when one is free. */
        public static ModelKey obtain(Object model) {
            ModelKey key;
            synchronized (queue) {
                key = (ModelKey) queue.poll();
            }
            if (key == null) {
                key = new ModelKey();
            }
            key.model = model;
            return key;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ModelKey && Objects.equals(model, ((ModelKey) o).model);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(model);
        }
    }
}
