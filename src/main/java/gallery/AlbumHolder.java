/*
 * Opens a photo grid for the tapped folder: a tap reads the folder path stored on the row, makes a
 * new PhotoGridScreen the launcher's current screen, and builds a black full-screen layout holding
 * a RecyclerView backed by a new PhotoCursorAdapter. It then works with the loader state kept in
 * the launcher's ViewModelStore: it drops any loader with id 3, creates a fresh CursorLoader
 * through the screen's onCreateLoader, and registers the screen as the loader's observer. The
 * layout is shown last, once the loader and its observer are in place.
 */
package gallery;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ContainerHelpers;
import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModelStore;
import androidx.loader.app.LoaderInfo;
import androidx.loader.app.LoaderObserver;
import androidx.loader.app.LoaderViewModel;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.NoOpClickListener;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import java.lang.reflect.Modifier;

public final class AlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    public ImageView cover;
    public TextView title;

    public AlbumHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View view) {
        // Set by AlbumAdapter when the row was bound; it is the folder's absolute path.
        String tag = (String) view.getTag(R.string.filepath);
        PhotoGridScreen screenAdapter = new PhotoGridScreen(14);
        Launcher launcher = Launcher.instance;
        launcher.currentScreen = screenAdapter;
        screenAdapter.folderPath = tag;
        screenAdapter.context = launcher;
        int screenWidth = launcher.screenWidth;
        // On a 1080-pixel screen this is 9, so the layout gets 4 pixels of left padding and 9 on
        // the other sides.
        int listPadding = (screenWidth/60)/2;

        RelativeLayout mainLayout = new RelativeLayout(screenAdapter.context);
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayoutParams.setMargins(0, 0, 0, 0);
        mainLayout.setPadding(listPadding/2, listPadding, listPadding, listPadding);
        mainLayout.setBackgroundColor(Color.parseColor("#000000"));
        // Giving the layout a click listener makes it clickable, so taps on its empty areas are
        // consumed here instead of reaching views beneath.
        mainLayout.setOnClickListener(new NoOpClickListener());

        RecyclerView mainRecyclerView = new RecyclerView(screenAdapter.context, null);
        mainRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        mainRecyclerView.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(mainRecyclerView);

        mainRecyclerView.setLayoutManager(new GridLayoutManager(4));

        Launcher owner = Launcher.instance;
        ViewModelStore store = owner.getViewModelStore();
        PhotoGridScreen provider = new PhotoGridScreen(store, LoaderViewModel.FACTORY);
        String canonicalName = LoaderViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Using the provider's default key form returns the same LoaderViewModel instance on every
        // album click.
        LoaderViewModel loaderManager = (LoaderViewModel) provider.get(LoaderViewModel.class, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));

        // The loaders array is edited directly below, so removal and insertion bypass the loader
        // manager's own methods and their checks are repeated by hand.
        SparseArrayCompat sparseArray = loaderManager.loaders;

        // Loader changes are refused while a loader is being created or off the main thread; the
        // same two checks are repeated before creation.
        if (loaderManager.creatingLoader) {
            throw new IllegalStateException("Called while creating a loader");
        } else if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("destroyLoader must be called on the main thread");
        } else {
            // Drop any earlier loader with id 3 and mark its slot as deleted
            LoaderInfo existing = (LoaderInfo) sparseArray.get(3, null);
            if (existing != null) {
                existing.destroy();
                // Marking the slot DELETED and setting garbage is how SparseArrayCompat removes an
                // entry lazily; the arrays are compacted on a later access, and get treats the
                // slot as absent.
                int[] keys = sparseArray.keys;
                int index = ContainerHelpers.binarySearch(keys, sparseArray.size, 3);
                if (index >= 0) {
                    Object[] values = sparseArray.values;
                    Object value = values[index];
                    Object deleted = SparseArrayCompat.DELETED;
                    if (value != deleted) {
                        values[index] = deleted;
                        sparseArray.garbage = true;
                    }
                }
            }
            // screenWidth is passed as the adapter's column width, from which each grid cell takes
            // a quarter.
            PhotoCursorAdapter adapter = new PhotoCursorAdapter(screenWidth);
            screenAdapter.adapter = adapter;
            mainRecyclerView.setAdapter(adapter);

            if (loaderManager.creatingLoader) {
                throw new IllegalStateException("Called while creating a loader");
            }
            else if(Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("initLoader must be called on the main thread");
            }
            else {
                // After the removal above, this lookup finds no live entry, so a fresh loader is
                // created on each tap.
                LoaderInfo loader = (LoaderInfo) loaderManager.loaders.get(3, null);

                if(loader == null) {
                    try {
                        // The flag is cleared in finally so a failure inside onCreateLoader does
                        // not leave every later call throwing "Called while creating a loader".
                        loaderManager.creatingLoader = true;
                        CursorLoader loaderArgs = screenAdapter.onCreateLoader();
                        // The check runs on CursorLoader's declared class, not on the returned
                        // object.
                        if (CursorLoader.class.isMemberClass() && !Modifier.isStatic(CursorLoader.class.getModifiers())) {
                            throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: " + loaderArgs);
                        }
                        LoaderInfo created = new LoaderInfo(loaderArgs);
                        sparseArray.put(3, created);
                        loader = created;
                    } finally {
                        loaderManager.creatingLoader = false;
                    }
                    // The new observer is registered before the previous one is removed, and the
                    // owner and observer are recorded on the loader so the next tap can replace
                    // them.
                    LoaderObserver loaderObserver = new LoaderObserver(loader.loader, screenAdapter);
                    loader.observe(owner, loaderObserver);
                    LoaderObserver lifecycleAwareLoaderObserver = loader.observer;
                    if (lifecycleAwareLoaderObserver != null) {
                        loader.removeObserver(lifecycleAwareLoaderObserver);
                    }
                    loader.owner = owner;
                    loader.observer = loaderObserver;
                } else {
                    // Same observer swap as above, for a loader still registered under id 3.
                    LoaderObserver loaderObserver2 = new LoaderObserver(loader.loader, screenAdapter);
                    loader.observe(owner, loaderObserver2);
                    LoaderObserver lifecycleAwareLoaderObserver2 = loader.observer;
                    if (lifecycleAwareLoaderObserver2 != null) {
                        loader.removeObserver(lifecycleAwareLoaderObserver2);
                    }
                    loader.owner = owner;
                    loader.observer = loaderObserver2;
                }

                AppUtils.showScreen(mainLayout, "GRIDIMAGEVIEW");
            }
        }

    }
}
