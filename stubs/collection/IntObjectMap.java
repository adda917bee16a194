// Stand-in for androidx.collection.SparseArrayCompat: values by int key, keys kept sorted. A removed
// value is marked DELETED (and garbage set) until the arrays are compacted.
package collection;

import java.util.Arrays;

public class IntObjectMap {
    public static final Object DELETED = new Object();
    public boolean garbage;
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int size;

    public Object get(int key, Object valueIfKeyNotFound) {
        int i = ArraySearch.binarySearch(size, key, keys);
        return i < 0 || values[i] == DELETED ? valueIfKeyNotFound : values[i];
    }

    public void put(int key, Object value) {
        int i = ArraySearch.binarySearch(size, key, keys);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (i < size && values[i] == DELETED) {
            keys[i] = key;
            values[i] = value;
            return;
        }
        if (garbage && size >= keys.length) {
            gc();
            i = ~ArraySearch.binarySearch(size, key, keys);
        }
        if (size >= keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }

    /** Drops the DELETED entries. */
    void gc() {
        int n = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != DELETED) {
                keys[n] = keys[i];
                values[n++] = values[i];
            }
        }
        Arrays.fill(values, n, size, null);
        size = n;
        garbage = false;
    }
}
