// Stand-in for androidx.collection.ContainerHelpers (package-private in its jar): binary search
// over the first size sorted values of an array.
package androidx.collection;

public final class ContainerHelpers {
    /** The index of value, or ~(its insertion point) when absent. */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0, hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (array[mid] < value) {
                lo = mid + 1;
            } else if (array[mid] > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
