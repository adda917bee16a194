/*
 * Loads MediaStore URIs on API 29 and later by building a QMediaStoreUriFetcher that receives both
 * delegate loaders, the requested size, the options and the target data class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader.QMediaStoreUriFetcher;
import com.bumptech.glide.signature.ObjectKey;

public final class UriModelLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader streamLoader;
    public final Class dataClass;

    public UriModelLoader(Context context, ModelLoader fileLoader, ModelLoader streamLoader, Class dataClass) {
        // Keeping the application context avoids holding on to a shorter-lived caller context.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override // ModelLoader
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The key is built from the URI alone, so requests for the same URI at different sizes
        // share one key.
        return new LoadData(new ObjectKey(uri), new QMediaStoreUriFetcher(this.context, this.fileLoader, this.streamLoader, uri, width, height, options, this.dataClass));
    }

    @Override // ModelLoader
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        // Returns false below API 29 or for URIs that are not MediaStore URIs.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri);
    }
}
