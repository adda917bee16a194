/*
 * One class that plays several roles, chosen by constructor: the kind form holds the screen state
 * and the loader callbacks, and the (store, factory) form looks up view models. For the grid,
 * folderPath and context must be set before onCreateLoader, and adapter before a load finishes or
 * resets, because none of them is checked for null.
 */
package gallery;

import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.lifecycle.ViewModelStore;
import androidx.loader.content.CursorLoader;

import app.ui.GestureStateCheck;

import java.util.function.Supplier;

/**
 * Kind 14 is the state of the "GRIDIMAGEVIEW" screen and the callbacks of the loader that fills its
 * photo grid. Kind 15 is the marker in LauncherState.pagerSetUp. The (store, factory) form is the
 * provider that finds the LoaderViewModel.
 */
public final class PhotoGridScreen implements GestureStateCheck {
    public String folderPath;
    public Context context;
    public PhotoCursorAdapter adapter;
    public ViewModelStore store;
    public Object factory;

    public PhotoGridScreen(int kind) {
    }

    public PhotoGridScreen(ViewModelStore store, Object factory) {
        this.store = store;
        this.factory = factory;
    }

    /** The object kept under key in the store, made by the factory when the store has no cls there. */
    public Object get(Class cls, String key) {
        // Anything under key that is not a cls instance, including nothing at all, is replaced by
        // a new object from the factory, which must be a Supplier.
        Object model = store.get(key);
        if (!cls.isInstance(model)) {
            model = ((Supplier) factory).get();
            store.put(key, model);
        }
        return model;
    }

    /** The loader of the images that lie directly in folderPath (GIFs left out), newest first. */
    public CursorLoader onCreateLoader() {
        // Backslashes are escaped first so the ones added for % and _ are not doubled again; a %
        // or _ in the folder name then matches literally under ESCAPE '\'.
        String folder = folderPath.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        String data = MediaStore.Images.Media.DATA;
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, data},
                data + " LIKE ? ESCAPE '\\' AND " + data + " NOT LIKE ? ESCAPE '\\' AND "
                        + MediaStore.Images.Media.MIME_TYPE + " != ?",
                new String[] {folder + "/%", folder + "/%/%", "image/gif"},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    /** The load finished: the grid shows the photos. */
    public void onLoadFinished(Loader loader, Object cursor) {
        adapter.swapCursor((Cursor) cursor);
    }

    /** The loader was reset: the grid lets go of its cursor. */
    public void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }
}
