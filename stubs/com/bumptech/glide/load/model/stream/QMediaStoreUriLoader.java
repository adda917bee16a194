// Stand-in for the nested classes of Glide's QMediaStoreUriLoader, whose loader itself is
// app.loader.UriModelLoader. Factory builds that loader for one data class from the registry's File
// and Uri loaders. QMediaStoreUriFetcher loads a MediaStore Uri through its file path under legacy
// storage, otherwise through the Uri itself (the original, unredacted bytes when the app may read
// media locations).
package com.bumptech.glide.load.model.stream;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.loader.UriModelLoader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.FileNotFoundException;

public final class QMediaStoreUriLoader {
    private QMediaStoreUriLoader() {
    }

    public abstract static class Factory implements ModelLoaderFactory {
        final Context context;
        final Class dataClass;

        public Factory(Context context, Class dataClass) {
            this.context = context;
            this.dataClass = dataClass;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory factory) {
            return new UriModelLoader(context, factory.build(File.class, dataClass), factory.build(Uri.class, dataClass), dataClass);
        }
    }

    public static final class QMediaStoreUriFetcher implements DataFetcher {
        final Context context;
        final ModelLoader fileLoader, uriLoader;
        final Uri uri;
        final int width, height;
        final Options options;
        final Class dataClass;

        public QMediaStoreUriFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri, int width, int height, Options options, Class dataClass) {
            this.context = context;
            this.fileLoader = fileLoader;
            this.uriLoader = uriLoader;
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.options = options;
            this.dataClass = dataClass;
        }

        @Override
        public void loadData(DataCallback callback) {
            try {
                // A null LoadData is not checked here; Glide fails the load with an
                // IllegalArgumentException when no delegate can be built.
                buildDelegate().fetcher.loadData(callback);
            } catch (FileNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        LoadData buildDelegate() throws FileNotFoundException {
            if (Environment.isExternalStorageLegacy()) {
                try (Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
                    if (cursor == null || !cursor.moveToFirst()) {
                        throw new FileNotFoundException(uri.toString());
                    }
                    // No empty-path check here; Glide throws FileNotFoundException when the media
                    // store gives an empty _data path.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    return fileLoader.buildLoadData(new File(path), width, height, options);
                }
            }
            boolean original = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED;
            return uriLoader.buildLoadData(original ? MediaStore.setRequireOriginal(uri) : uri, width, height, options);
        }
    }
}
