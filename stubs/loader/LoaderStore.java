// Stand-in for androidx.loader's LoaderManagerImpl.LoaderViewModel: an activity's loaders by id,
// kept in its ViewModelStore (q0_2); closing it (when the store is cleared) destroys them.
package loader;

import collection.IntObjectMap;

import java.io.Closeable;
import java.util.function.Supplier;

public class LoaderStore implements Closeable {
    /** Makes the store's LoaderStore when it has none. */
    public static final Supplier<LoaderStore> FACTORY = LoaderStore::new;
    public final IntObjectMap loaders = new IntObjectMap();
    public boolean creatingLoader;

    @Override
    public void close() {
        for (int i = 0; i < loaders.size; i++) {
            if (loaders.values[i] != IntObjectMap.DELETED) {
                ((LoaderEntry) loaders.values[i]).destroy();
            }
        }
    }
}
