// Stand-in for Glide's QMediaStoreUriLoader.Factory: builds the media-store Uri loader for one data
// class from the registry's File and Uri loaders.
package loading;

import android.content.Context;
import android.net.Uri;

import app.loader.UriModelLoader;

import java.io.File;

import modelloader.ModelLoader;
import modelloader.ModelLoaderFactory;
import modelloader.MultiModelLoaderFactory;

public abstract class UriLoaderFactory implements ModelLoaderFactory {
    final Context context;
    final Class dataClass;

    public UriLoaderFactory(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        return new UriModelLoader(context, factory.build(File.class, dataClass), factory.build(Uri.class, dataClass), dataClass);
    }
}
