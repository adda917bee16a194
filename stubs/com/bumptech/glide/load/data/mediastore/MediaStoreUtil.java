// Stand-in for Glide's MediaStoreUtil: a MediaStore Uri is content://media/...
package com.bumptech.glide.load.data.mediastore;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreUtil {
    public static boolean isMediaStoreUri(Uri uri) {
        // A null uri throws here; Glide returns false.
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
}
