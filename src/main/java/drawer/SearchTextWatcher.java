/*
 * Refilters after every edit; the two earlier callbacks do nothing. The full app list is fetched
 * once and cached in all. Each pass then rebuilds the adapter's own items list in place and
 * reports that everything changed.
 */
package drawer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.folder.FolderAdapter;
import app.grid.GridTypeHost;
import app.model.AppInfo;
import app.ui.AppSettings;
import app.ui.LauncherState;

import java.util.List;
import java.util.Locale;

/**
 * Text watcher of the quick search (kind 2, target GridTypeHost): narrows the grid of target's
 * adapter to the apps whose label contains the typed text, ignoring case; an empty text shows
 * every app. The clear icon shows while there is text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    /** Every app, read on the first search. */
    public List all;

    public SearchTextWatcher(int kind, Object target) {
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        GridTypeHost host = (GridTypeHost) target;
        // Both sides are trimmed and lower-cased in the root locale, so "  Map " matches "Maps"
        // and the match does not depend on the device language.
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        host.clearIcon.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        FolderAdapter adapter = host.adapter;
        // openShortcut sets the text once before the grid exists; the grid then starts full.
        if (adapter == null) {
            return;
        }
        if (all == null) {
            // The list is cached for the life of the watcher, so apps installed after the first
            // search stay hidden here until a new watcher is made.
            all = LauncherState.visibleApps(AppSettings.get().store);
        }
        List items = adapter.items;
        // items is the list the adapter draws, so it is cleared and refilled rather than replaced.
        items.clear();
        for (Object o : all) {
            AppInfo app = (AppInfo) o;
            if (query.isEmpty() || app.label.toLowerCase(Locale.ROOT).contains(query)) {
                items.add(app);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
