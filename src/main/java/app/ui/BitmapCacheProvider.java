package app.ui;

import android.graphics.Bitmap;

public interface BitmapCacheProvider {
    Bitmap getCachedBitmap(String key);

    void initCache();
}
