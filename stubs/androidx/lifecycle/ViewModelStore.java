// Stand-in for androidx.lifecycle.ViewModelStore: the objects an activity keeps by key across its
// screens; clear() closes those that hold resources (Closeable) and forgets all.
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;

public class ViewModelStore {
    final HashMap<String, Object> map = new HashMap<>();

    public final void put(String key, Object value) {
        // Unlike androidx, a value replaced under the same key is not closed or cleared here.
        map.put(key, value);
    }

    public final Object get(String key) {
        return map.get(key);
    }

    public final void clear() {
        for (Object value : map.values()) {
            if (value instanceof Closeable) {
                try {
                    ((Closeable) value).close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        map.clear();
    }
}
