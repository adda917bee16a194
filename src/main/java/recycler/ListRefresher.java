/*
 * Replaces the contents of the adapter's list with LauncherState.visibleApps for the stored
 * settings, then redraws every row.
 */
package recycler;

import app.folder.FolderAdapter;
import app.ui.AppSettings;
import app.ui.LauncherState;

import java.util.List;

/**
 * Rebinds the drawer list: refills the adapter's list with every app and redraws its rows.
 */
public final class ListRefresher {
    public final FolderAdapter adapter;

    public ListRefresher(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    public final void refresh() {
        // The adapter keeps its list object, so it is refilled in place.
        List items = adapter.items;
        items.clear();
        items.addAll(LauncherState.visibleApps(AppSettings.get().store));
        // Must follow the refill; the list only redraws after this call.
        adapter.notifyDataSetChanged();
    }
}
