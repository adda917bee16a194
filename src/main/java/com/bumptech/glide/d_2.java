package com.bumptech.glide;

import android.content.Context;

import app.data.DatabaseHelper;
import app.icon.AppIconView;
import app.model.AppInfo;
import app.ui.AppConfig;
import app.ui.GridConfig;

import java.util.HashSet;
import java.util.LinkedList;

import loader.AppLoader;

/**
 * App statics that R8 merged into a library-looking class.
 */
public final class d_2 {
    /** Set while the home pager is zoomed for the background settings; icon taps are ignored. */
    public static boolean k;
    /** Non-null once the home pager is set up. */
    public static Object l;
    /** Locked apps as activity + "##" + package (DatabaseHelper.getLockedApps()). */
    public static HashSet<String> j;

    /** All launchable apps by label, without the hidden ones. */
    public static LinkedList<AppInfo> A(AppConfig config) {
        LinkedList<AppInfo> apps = new LinkedList<>(AppLoader.query(config.context));
        HashSet<String> hidden = DatabaseHelper.instance.keys("TAB_HIDDEN_APPS");
        apps.removeIf(app -> hidden.contains(app.className + "##" + app.packageName));
        return apps;
    }

    /** A new icon view for one grid cell. */
    public static AppIconView w(Context context, GridConfig config, int iconShapeNumber) {
        return new AppIconView(context, config, iconShapeNumber);
    }
}
