// Stand-in for Glide's MultiModelLoaderFactory (its registry of loaders). It knows the loaders the
// media-store loader asks for: a File or a Uri opened as an InputStream or a ParcelFileDescriptor.
package com.bumptech.glide.load.model;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MultiModelLoaderFactory {
    final Context context;

    public MultiModelLoaderFactory(Context context) {
        this.context = context;
    }

    /** A loader from modelClass (File or Uri) to dataClass (InputStream or ParcelFileDescriptor). */
    public ModelLoader build(Class modelClass, Class dataClass) {
        return new ModelLoader() {
            @Override
            public LoadData buildLoadData(Object model, int width, int height, Options options) {
                DataFetcher fetcher = callback -> {
                    try {
                        // Opens the data at once and never closes it; Glide's File and Uri
                        // fetchers close it in cleanup.
                        callback.onDataReady(open(model, dataClass == InputStream.class));
                    } catch (IOException e) {
                        callback.onLoadFailed(e);
                    }
                };
                return new LoadData(new ObjectKey(model), fetcher);
            }

            @Override
            public boolean handles(Object model) {
                return modelClass.isInstance(model);
            }
        };
    }

    Object open(Object model, boolean stream) throws IOException {
        if (model instanceof File) {
            File file = (File) model;
            return stream ? new FileInputStream(file) : ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        Uri uri = (Uri) model;
        return stream ? context.getContentResolver().openInputStream(uri) : context.getContentResolver().openFileDescriptor(uri, "r");
    }
}
