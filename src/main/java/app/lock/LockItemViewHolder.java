/*
 * Holds the two views of one lockable-app row and turns a tap on the row into a lock toggle. The
 * row's children must be an AppIconView first and an ImageView second, or the casts throw.
 */
package app.lock;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.folder.FolderAdapter;
import app.icon.AppIconView;
import app.launcher.click.FramedRowLayout;

/**
 * One row of the lockable app list: the app view (child 0) and its lock icon (child 1), which
 * FolderAdapter sets to locked or unlocked on each bind.
 */
public final class LockItemViewHolder extends RecyclerView.ViewHolder {
    public final AppIconView appView;
    public final ImageView lockIcon;

    public LockItemViewHolder(FolderAdapter adapter, FramedRowLayout row) {
        super(row);
        appView = (AppIconView) row.getChildAt(0);
        lockIcon = (ImageView) row.getChildAt(1);
        // The position is read when the tap happens, so it follows rebinding. It can be
        // RecyclerView.NO_POSITION (-1) while the layout is changing.
        row.setOnClickListener(v -> settings.LockedAppsPage.toggle(adapter, getAdapterPosition()));
    }
}
