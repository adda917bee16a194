/*
 * Holds static launcher flags and the locked-app set, and offers two helpers. One lists the
 * launchable apps minus those stored as hidden; the other builds a grid icon view.
 */
package app.ui;

import android.content.Context;

import app.data.DatabaseHelper;
import app.icon.AppIconView;
import app.model.AppInfo;

import java.util.HashSet;
import java.util.LinkedList;

import loader.AppLoader;

/**
 * Launcher state shared across the app, and two helpers.
 */
public final class LauncherState {
    /** Set while the home pager is zoomed for the background settings; icon taps are ignored. */
    public static boolean pagerZoomed;
    /** Non-null once the home pager is set up. */
    public static Object pagerSetUp;
    /** Locked apps as activity + "##" + package (DatabaseHelper.getLockedApps()). */
    public static HashSet<String> lockedApps;

    /** All launchable apps by label, without the hidden ones. */
    public static LinkedList<AppInfo> visibleApps(AppConfig config) {
        // The query result is copied into a new LinkedList, so removing hidden entries below
        // leaves the list AppLoader returned untouched.
        LinkedList<AppInfo> apps = new LinkedList<>(AppLoader.query(config.context));
        HashSet<String> hidden = DatabaseHelper.instance.keys("TAB_HIDDEN_APPS");
        // An app is dropped only when both its class and package match a stored key joined by
        // "##", the same form lockedApps uses.
        apps.removeIf(app -> hidden.contains(app.className + "##" + app.packageName));
        return apps;
    }

    /** A new icon view for one grid cell. */
    public static AppIconView newIconView(Context context, GridConfig config, int iconShapeNumber) {
        return new AppIconView(context, config, iconShapeNumber);
    }
}
