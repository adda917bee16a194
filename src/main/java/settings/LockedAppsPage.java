/*
 * Builds a full-screen list of installed apps whose locked flag means either locked or, on the
 * hidden list, hidden, and lets a tap flip it. createView loads the apps and marks the hidden ones
 * from the keys of TAB_HIDDEN_APPS. It then sizes the rows with a GridConfig and hands them to a
 * FolderAdapter. toggle picks the table to write from the top of Launcher.screenHistory, so it
 * depends on this screen having been shown under its tag.
 */
package settings;

import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import app.folder.FolderAdapter;
import app.launcher.click.BaseHeader;
import app.model.AppInfo;
import app.ui.GridConfig;
import app.ui.LauncherState;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import loader.AppLoader;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The lock lists of the settings page, by screen tag: "SETTING_LOCKED_APP_VIEW" shows every app
 * with its lock (TAB_LOCKED_APPS), "LOCKED_SCREEN_VIEW" every app with its hidden mark
 * (TAB_HIDDEN_APPS; hidden apps leave the app lists), behind the device credential when the lock
 * screen is secured (request 241). The list is FolderAdapter's lockable type; a tap on a row runs
 * toggle. Back goes to the settings page, which stays the current screen.
 */
public final class LockedAppsPage extends BaseHeader {

    public final View createView(String tag) {
        initialize();
        boolean hidden = "LOCKED_SCREEN_VIEW".equals(tag);
        ArrayList apps = new ArrayList(AppLoader.query(launcher));
        if (hidden) {
            HashSet<String> keys = DatabaseHelper.instance.keys("TAB_HIDDEN_APPS");
            // A key is the class name and package joined by "##", such as "Main##pkg"; an app is
            // marked hidden when its key is in the table.
            for (Object app : apps) {
                ((AppInfo) app).locked = keys.contains(((AppInfo) app).className + "##" + ((AppInfo) app).packageName);
            }
        }
        // List rows as in the search grid's config: for 1080 px an app view 842 by 180 beside a
        // 118 px lock.
        GridConfig config = new GridConfig();
        config.cellWidth = screenWidth * 78 / 100;
        // Each row is as tall as the header bar.
        config.cellHeight = barHeight;
        config.iconWidthPercent = 80;
        config.iconHeightPercent = 80;
        config.iconWidthPer = theme.getWidthPer();
        config.iconHeightPer = theme.getHeightPer();
        config.fontSize = titleStyle;
        config.textColor = titleColor;
        config.typeface = typeface;
        config.accentColor = launcher.accentColor;
        config.showLabels = true;
        RecyclerView list = new RecyclerView(launcher, null);
        list.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // The top padding keeps the first row below the header bar.
        list.setPadding(0, barHeight + margin, 0, 0);
        list.setLayoutManager(new LinearLayoutManager(launcher, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(new FolderAdapter(launcher, launcher, apps, screenWidth, config, launcher.getThemeColor()));
        rootLayout.addView(list);
        // Added after the list, so the bar lies over it.
        buildHeader(launcher.getString(hidden ? R.string.hidden_apps : R.string.locked_apps));
        backIcon.setOnClickListener(new handlers.ClickAction(3));
        KeyguardManager keyguard = (KeyguardManager) launcher.getSystemService(Context.KEYGUARD_SERVICE);
        // Only the hidden list is guarded; the lock list opens at once.
        if (hidden && keyguard.isKeyguardSecure()) {
            // A cancelled check pops this screen (Launcher.onActivityResult); a passed one shows
            // "password enabled" once.
            launcher.startActivityForResult(keyguard.createConfirmDeviceCredentialIntent(launcher.getString(R.string.hidden_apps), null), 241);
        }
        return rootLayout;
    }

    /**
     * Locks or unlocks the row's app, or on the hidden list hides or shows it, in the table of the
     * shown tag, then refreshes the locked set, the row and the app lists.
     */
    public static void toggle(FolderAdapter adapter, int position) {
        // position must be a current index of adapter.items.
        AppInfo app = (AppInfo) adapter.items.get(position);
        // Because the table follows the top of the history, toggle must only run while one of the
        // two lock tags is on top.
        String table = "LOCKED_SCREEN_VIEW".equals(Launcher.screenHistory.peek()) ? "TAB_HIDDEN_APPS" : "TAB_LOCKED_APPS";
        DatabaseHelper database = DatabaseHelper.instance;
        // The row's flag chooses between delete and insert, so it must match what the table holds
        // for this app.
        if (app.locked) {
            // Removes every row for this package and activity.
            database.db.delete(table, "COL_ALL_APPS_PACKG=? and COL_ALL_APPS_ACTIVITY=?", new String[]{app.packageName, app.className});
        } else {
            ContentValues values = new ContentValues();
            values.put("COL_ALL_APPS_PACKG", app.packageName);
            values.put("COL_ALL_APPS_ACTIVITY", app.className);
            database.db.insert(table, null, values);
        }
        app.locked = !app.locked;
        // The in-memory locked set is reloaded from the database after each write.
        LauncherState.lockedApps = database.getLockedApps();
        adapter.notifyItemChanged(position);
        Launcher.refreshOverlays();
    }
}
