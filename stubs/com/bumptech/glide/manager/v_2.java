// Stand-in for androidx.loader's LoaderManagerImpl.LoaderObserver: hands a loader's results to the
// loader callbacks (androidx.activity.result.b_2 kind 14).
package com.bumptech.glide.manager;

import android.content.Loader;

import androidx.activity.result.b_2;

public class v_2 {
    final Loader loader;
    final b_2 callbacks;

    public v_2(Loader loader, b_2 callbacks) {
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
