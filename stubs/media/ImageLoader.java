// Stand-in for androidx.loader's CursorLoader: the framework CursorLoader, which runs the query on a
// background thread and delivers the cursor on the main thread.
package media;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;

public class ImageLoader extends CursorLoader {
    public ImageLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
