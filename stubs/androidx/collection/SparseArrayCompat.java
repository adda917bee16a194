// Stand-in for androidx.collection.SparseArrayCompat, whose arrays callers read and write (they are
// not public in its jar): values by int key, keys kept sorted. Callers mark a removed value DELETED
// (and set garbage); get treats it as absent and put reuses its key.
package androidx.collection;

import java.util.Arrays;

public class SparseArrayCompat {
    public static final Object DELETED = new Object();
    public boolean garbage;
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int size;

    public Object get(int key, Object valueIfKeyNotFound) {
        int i = ContainerHelpers.binarySearch(keys, size, key);
        return i < 0 || values[i] == DELETED ? valueIfKeyNotFound : values[i];
    }

    public void put(int key, Object value) {
        int i = ContainerHelpers.binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        // Unlike androidx, put here never compacts when garbage is set and never reuses a DELETED
        // slot at the insertion point.
        i = ~i;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }
}
