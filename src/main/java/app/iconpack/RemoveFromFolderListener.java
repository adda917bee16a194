/*
 * Handles one tap that takes an app out of a folder, changing memory first, then the database,
 * then the screen. The three views are fixed at construction. Both AppInfo objects are read from
 * the icons at click time, so they reflect the icons' current configuration.
 */
package app.iconpack;

import android.view.View;

import app.data.DatabaseHelper;
import app.folder.FolderView;
import app.icon.AppIconView;
import app.launcher.home.HomePagerAdapter;
import app.model.AppInfo;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * "Remove from folder" in the menu of an app inside a folder: the app leaves the folder's list
 * and its TAB_APP_INFO row, the grid and the folder icon refresh, and the menu closes. The last
 * app leaving closes the folder and takes it off home.
 */
public final class RemoveFromFolderListener implements View.OnClickListener {
    public final FolderView folderView;
    public final AppIconView appView;
    public final AppIconView folderIcon;

    public RemoveFromFolderListener(FolderView folderView, AppIconView appView, AppIconView folderIcon) {
        this.folderView = folderView;
        this.appView = appView;
        this.folderIcon = folderIcon;
    }

    @Override
    public final void onClick(View view) {
        AppInfo app = appView.getConfiguredApp();
        AppInfo folder = folderIcon.getConfiguredApp();
        // folderView.apps is the folder icon's own children list.
        folderView.apps.remove(app);
        // The row is matched on folder id plus package and activity, so only this app's row in
        // this folder is deleted; rows for the same app in other folders stay.
        DatabaseHelper.instance.db.delete("TAB_APP_INFO", "FOLDER_ID=? and PACKAGE_NAME=? and ACTIVITY_NAME=?",
                new String[]{String.valueOf(folder.folderId), app.packageName, app.className});
        folderView.adapter.notifyDataSetChanged();
        folderIcon.reloadIcon();
        folderView.removeOverlay();
        // Checked after the removal above, so this is true when the tapped app was the last one.
        if (folderView.apps.isEmpty()) {
            folderView.animateClose();
            // No row holds the folder now: home drops its slot at once, as the next start would.
            Launcher.instance.appList.remove(folder);
            // A fresh adapter makes the pager recreate its pages, so the emptied folder's slot is
            // gone without a restart.
            Launcher.instance.pager.setAdapter(new HomePagerAdapter(Launcher.instance));
        }
    }
}
