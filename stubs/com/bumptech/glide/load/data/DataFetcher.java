// Stand-in for Glide's DataFetcher: loads a model's data (a stream or a file descriptor) and hands
// it to the callback. The receiver closes the data. loadData is in the callers' form, without the
// Priority.
package com.bumptech.glide.load.data;

/**
 * Glide's DataFetcher also declares cleanup, cancel and getDataClass.
 */
public interface DataFetcher {
    void loadData(DataCallback callback);

    /** Receives the loaded data or the reason it failed. */
    interface DataCallback {
        void onDataReady(Object data);

        void onLoadFailed(Exception e);
    }
}
