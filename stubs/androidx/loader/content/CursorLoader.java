// Stand-in for androidx.loader.content.CursorLoader: the framework CursorLoader, which runs the
// query on a background thread and delivers the cursor on the main thread.
package androidx.loader.content;

import android.content.Context;
import android.net.Uri;

public class CursorLoader extends android.content.CursorLoader {
    public CursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
