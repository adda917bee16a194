// Stand-in for Glide's ModelLoader: turns a model (URL, Uri, File) into the data a load needs.
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;

public interface ModelLoader {
    LoadData buildLoadData(Object model, int width, int height, Options options);

    boolean handles(Object model);

    /** A load's key and the fetcher that gets its data (only the fetcher is read). */
    class LoadData {
        public final DataFetcher fetcher;

        public LoadData(Key sourceKey, DataFetcher fetcher) {
            // Glide's LoadData keeps sourceKey and rejects a null key or fetcher.
            this.fetcher = fetcher;
        }
    }
}
