// Stand-in for androidx.loader's LoaderManagerImpl.LoaderObserver (top-level here): hands a
// loader's results to the loader callbacks (androidx.activity.result.b_2 kind 14).
package androidx.loader.app;

import android.content.Loader;

import androidx.activity.result.b_2;

public class LoaderObserver {
    final Loader loader;
    final b_2 callbacks;

    public LoaderObserver(Loader loader, b_2 callbacks) {
        this.loader = loader;
        this.callbacks = callbacks;
    }

    public void onChanged(Object data) {
        callbacks.onLoadFinished(loader, data);
    }

    /** The loader is going away: the callbacks drop its data. */
    public void reset() {
        callbacks.onLoaderReset(loader);
    }
}
