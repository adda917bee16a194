// Stand-in for Glide's mediastore.MediaStoreUtil: a MediaStore Uri is content://media/...
package media;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreUtil {
    public static boolean isMediaStoreUri(Uri uri) {
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
}
