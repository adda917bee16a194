// Stand-in for Glide's ModelCache.ModelKey: a pooled cache key, equal when the models are equal.
package modelloader;

import java.util.ArrayDeque;
import java.util.Objects;

public final class ModelKey {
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
