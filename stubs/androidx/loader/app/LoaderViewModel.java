// Stand-in for androidx.loader's LoaderManagerImpl.LoaderViewModel (top-level here): an activity's
// loaders by id, kept in its ViewModelStore; closing it (when the store is cleared) destroys them.
package androidx.loader.app;

import androidx.collection.SparseArrayCompat;

import java.io.Closeable;
import java.util.function.Supplier;

public class LoaderViewModel implements Closeable {
    /** Makes the store's LoaderViewModel when it has none. */
    public static final Supplier<LoaderViewModel> FACTORY = LoaderViewModel::new;
    public final SparseArrayCompat loaders = new SparseArrayCompat();
    public boolean creatingLoader;

    @Override
    public void close() {
        // Unlike androidx, the destroyed loaders stay in the array afterwards.
        for (int i = 0; i < loaders.size; i++) {
            if (loaders.values[i] != SparseArrayCompat.DELETED) {
                ((LoaderInfo) loaders.values[i]).destroy();
            }
        }
    }
}
