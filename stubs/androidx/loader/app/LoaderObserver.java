// Stand-in for androidx.loader's LoaderManagerImpl.LoaderObserver (top-level here): hands a
// loader's results to the loader callbacks (PhotoGridScreen kind 14).
package androidx.loader.app;

import android.content.Loader;

import gallery.PhotoGridScreen;

public class LoaderObserver {
    final Loader loader;
    final PhotoGridScreen callbacks;

    public LoaderObserver(Loader loader, PhotoGridScreen callbacks) {
        this.loader = loader;
        this.callbacks = callbacks;
    }

    public void onChanged(Object data) {
        callbacks.onLoadFinished(loader, data);
    }

    /** The loader is going away: the callbacks drop its data. */
    public void reset() {
        // Unlike androidx, onLoaderReset is called here even when no data was ever delivered.
        callbacks.onLoaderReset(loader);
    }
}
