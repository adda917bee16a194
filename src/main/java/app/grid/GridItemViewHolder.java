/*
 * RecyclerView holder that binds click handling to an AppIconView cell. Its behaviour is fixed at
 * construction by whether the adapter has an extra. With an extra, a tap reads the app from the
 * view's tags and launches it through AppUtils. Without one, a MultiTypeHandler of kind 8 receives
 * the tapped or long-pressed AppInfo from the adapter's items.
 */
package app.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.folder.FolderAdapter;
import app.icon.AppIconView;
import app.loader.MultiTypeHandler;
import app.model.AppInfo;
import app.model.LaunchRecord;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

/**
 * One app cell of a grid adapter. In the quick-search grid (its host is the adapter's extra) a tap
 * closes the search screen and launches the app named by the tags FolderAdapter sets on each bind,
 * as a folder cell does. The all-apps page's list has no host: its taps and long presses go to the
 * app handler of kind 8, which opens the app or shows its app dialog.
 */
public final class GridItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final AppIconView appView;
    public final FolderAdapter adapter;
    public final MultiTypeHandler handler;

    public GridItemViewHolder(FolderAdapter adapter, AppIconView appView) {
        super(appView);
        this.appView = appView;
        this.adapter = adapter;
        // A null extra marks the all-apps list, which gets its own handler. The quick-search grid
        // gets none.
        this.handler = adapter.extra == null ? new MultiTypeHandler(8, null) : null;
        appView.setOnClickListener(this);
        if (handler != null) {
            // Long press is only registered when a handler exists, since onLongClick uses it
            // directly.
            appView.setOnLongClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        if (handler != null) {
            // The item is looked up by the holder's current adapter position, not by tags.
            handler.openAppInfo((AppInfo) adapter.items.get(getAdapterPosition()));
            return;
        }
        LaunchRecord appInfo = new LaunchRecord();
        // These tags are rewritten on every bind, so they name the app shown in the cell now.
        appInfo.label = (String) view.getTag(R.string.TAG_APP_NAME);
        appInfo.packageName = (String) view.getTag(R.string.TAG_APP_PACKAGE_NAME);
        appInfo.className = (String) view.getTag(R.string.TAG_APP_ACTIVITY_NAME);
        AppUtils.performHapticFeedback();
        // The search screen is closed before the launch, so home is underneath when the app opens.
        AppUtils.closeOpenScreen();
        AppUtils.openApp(appInfo, Launcher.instance.pager);
    }

    @Override
    public final boolean onLongClick(View view) {
        handler.showAppListDialog((AppInfo) adapter.items.get(getAdapterPosition()));
        return true;
    }
}
