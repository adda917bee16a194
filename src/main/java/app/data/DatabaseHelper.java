/*
 * Opens or creates the launcher's SQLite file in the application context and reads it back. It
 * rebuilds the home items, grouping folder rows into one folder item each. It also returns the
 * locked or hidden apps as "activity##package" keys. The database is opened once in the
 * constructor and held in db.
 */
package app.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The launcher's database. Tables: TAB_LOCKED_APPS and TAB_HIDDEN_APPS (COL_ALL_APPS_PACKG,
 * COL_ALL_APPS_ACTIVITY), TAB_NOTES (NOTE) and the home items TAB_APP_INFO (APP_NAME,
 * PACKAGE_NAME, ACTIVITY_NAME, TYPE, FOLDER_ID): one row per app in saved order, TYPE "ICON", or
 * "FOLDER" for the apps of a folder, whose rows share FOLDER_ID and carry the folder's name in
 * APP_NAME.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;
    /** File name, the same as Launcher.dbFileName: the package with "_" for "." plus ".db". */
    public static String name;
    public final Context context;
    public final SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        // The static name is assigned inside the super call, so it is set before the open helper
        // is built, and every new helper writes it again. Example: package a.b.c gives "a_b_c.db".
        // The application context keeps the helper from holding on to an Activity.
        super(context.getApplicationContext(), name = context.getPackageName().replace(".", "_") + ".db", null, 1);
        this.context = context.getApplicationContext();
        // On first open this is where onCreate runs and makes the four tables.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table TAB_LOCKED_APPS (COL_ALL_APPS_PACKG text, COL_ALL_APPS_ACTIVITY text)");
        db.execSQL("create table TAB_HIDDEN_APPS (COL_ALL_APPS_PACKG text, COL_ALL_APPS_ACTIVITY text)");
        db.execSQL("create table TAB_NOTES (NOTE text)");
        db.execSQL("create table TAB_APP_INFO (APP_NAME text, PACKAGE_NAME text, ACTIVITY_NAME text, TYPE text, FOLDER_ID text)");
    }

    /**
     * The version passed to super is 1, so this only runs if that number rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The saved home items; the rows of one folder become one "FOLDER" item with the apps as
     * children, at the place of its first row.
     */
    public ArrayList<AppInfo> getApps() {
        ArrayList<AppInfo> items = new ArrayList<>();
        HashMap<String, AppInfo> folders = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        // Ordering by rowid returns rows in insertion order, which is the saved home order.
        try (Cursor c = db.rawQuery("select APP_NAME, PACKAGE_NAME, ACTIVITY_NAME, TYPE, FOLDER_ID from TAB_APP_INFO order by rowid", null)) {
            while (c.moveToNext()) {
                AppInfo app = new AppInfo();
                app.label = c.getString(0);
                app.packageName = c.getString(1);
                app.className = c.getString(2);
                // Folder children are also typed "ICON"; only the grouping item built below is
                // "FOLDER".
                app.type = "ICON";
                // A null or unknown TYPE counts as a plain icon. Example: rows A (ICON), B
                // (FOLDER, id 1, "Games"), C (ICON), D (FOLDER, id 1) give [A, Games{B, D}, C].
                if (!"FOLDER".equals(c.getString(3))) {
                    items.add(app);
                    continue;
                }
                app.folderId = c.getString(4);
                // Rows are grouped only by FOLDER_ID. HashMap accepts a null key, so all folder
                // rows with a null id join one folder.
                AppInfo folder = folders.get(app.folderId);
                if (folder == null) {
                    folder = new AppInfo();
                    folder.type = "FOLDER";
                    folder.label = app.label;
                    folder.folderId = app.folderId;
                    folder.children = new ArrayList<>();
                    folders.put(app.folderId, folder);
                    items.add(folder);
                }
                // APP_NAME holds the folder's name here, so the app's own label is looked up.
                try {
                    app.label = pm.getActivityInfo(new ComponentName(app.packageName, app.className), 0).loadLabel(pm).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    // An app that is gone keeps the folder's name.
                }
                folder.children.add(app);
            }
        }
        return items;
    }

    /** The locked apps as activity + "##" + package. */
    public HashSet<String> getLockedApps() {
        return keys("TAB_LOCKED_APPS");
    }

    /** The rows of TAB_LOCKED_APPS or TAB_HIDDEN_APPS as activity + "##" + package. */
    public HashSet<String> keys(String table) {
        HashSet<String> keys = new HashSet<>();
        try (Cursor c = db.query(table, new String[]{"COL_ALL_APPS_ACTIVITY", "COL_ALL_APPS_PACKG"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                keys.add(c.getString(0) + "##" + c.getString(1));
            }
        }
        return keys;
    }
}
