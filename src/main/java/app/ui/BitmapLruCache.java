/*
 * Evicts least-recently-used bitmaps once their summed kilobyte sizes exceed the constructor's
 * limit.
 */
package app.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmap cache whose size is counted in kilobytes, so maxKb bounds the memory it holds.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxKb) {
        super(maxKb);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Integer division: a 100x100 ARGB_8888 bitmap (40000 bytes) counts as 39 KB, and one
        // under 1024 bytes counts as zero.
        return bitmap.getByteCount() / 1024;
    }
}
