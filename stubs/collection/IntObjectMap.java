// Stand-in for androidx.collection.SparseArrayCompat: values by int key, keys kept sorted. Callers
// mark a removed value DELETED (and set garbage); get treats it as absent and put reuses its key.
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
