// Stand-in for androidx.collection.ContainerHelpers: binary search over the first size sorted keys.
package collection;

public final class ArraySearch {
    /** The index of key, or ~(its insertion point) when absent. */
    public static int binarySearch(int size, int key, int[] keys) {
        int lo = 0, hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (keys[mid] < key) {
                lo = mid + 1;
            } else if (keys[mid] > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
