/*
 * Configures Glide's MediaStore URI loader factory to produce InputStream data when type is 1 and
 * ParcelFileDescriptor data for any other value.
 */
package app.loader;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

import java.io.InputStream;

public final class StreamLoaderFactory extends QMediaStoreUriLoader.Factory {
    public StreamLoaderFactory(Context context, int type) {
        super(context, type != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }
}
