// Stand-in for Glide's QMediaStoreUriLoader.QMediaStoreUriFetcher: loads a MediaStore Uri through
// its file path under legacy storage, otherwise through the Uri itself (the original, unredacted
// bytes when the app may read media locations).
package app.loader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileNotFoundException;

import modelloader.LoadData;
import modelloader.ModelLoader;
import options.LauncherAdapter;

public final class UriDataFetcher implements DataFetcher {
    final Context context;
    final ModelLoader fileLoader, uriLoader;
    final Uri uri;
    final int width, height;
    final LauncherAdapter options;
    final Class dataClass;

    public UriDataFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri, int width, int height, LauncherAdapter options, Class dataClass) {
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
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                return fileLoader.buildLoadData(new File(path), width, height, options);
            }
        }
        boolean original = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return uriLoader.buildLoadData(original ? MediaStore.setRequireOriginal(uri) : uri, width, height, options);
    }
}
