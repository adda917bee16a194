/*
 * Breaks up a folder in the database and in memory, in a set order. The folder's lowest-rowid row
 * is rewritten as its first child, a plain icon. The home list and the icon then switch to that
 * child. Only after that are the remaining rows with the folder id deleted; the update must come
 * first because it clears FOLDER_ID on the row it keeps.
 */
package handler;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.data.DatabaseHelper;
import app.icon.AppIconView;
import app.model.AppInfo;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

import java.util.List;

/**
 * Kind 1 is "yes" in the delete-folder dialog. The folder's rows leave TAB_APP_INFO; its first
 * app keeps the folder's place, so the home slot shows that app again. Then the dialog closes.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final AppIconView folderIcon;

    public ConfirmClickListener(Object dialogState, int kind, AppIconView folderIcon) {
        this.folderIcon = folderIcon;
    }

    @Override
    public final void onClick(View view) {
        AppInfo folder = folderIcon.getConfiguredApp();
        SQLiteDatabase db = DatabaseHelper.instance.db;
        String[] folderId = {folder.folderId};
        // The folder must have at least one child; an empty folder throws here, before anything is
        // written.
        AppInfo first = folder.children.get(0);
        ContentValues values = new ContentValues();
        values.put("APP_NAME", first.label);
        values.put("TYPE", "ICON");
        values.putNull("FOLDER_ID");
        db.update("TAB_APP_INFO", values, "rowid=(select min(rowid) from TAB_APP_INFO where FOLDER_ID=?)", folderId);
        first.type = "ICON";
        first.folderId = null;
        List homeApps = Launcher.instance.appList;
        int index = homeApps.indexOf(folder);
        if (index >= 0) {
            homeApps.set(index, first);
        }
        folderIcon.setConfiguredApp(first);
        db.delete("TAB_APP_INFO", "FOLDER_ID=?", folderId);
        Launcher.instance.popScreen();
        AppUtils.setSystemBarColors("00000000", "02000000");
    }
}
