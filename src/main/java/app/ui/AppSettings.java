/*
 * Holds one AppConfig, the IconLoader and the shared app and package lists. Building it also sets
 * DatabaseHelper.instance and IconLoader.instance, so it must be constructed before any code reads
 * those statics.
 */
package app.ui;

import app.data.DatabaseHelper;
import app.model.AppInfo;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.utils.MyApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The app's state: settings, database, app list and icon loader. get() and getInstance() return
 * the stored instance only; Launcher.onCreate stores it when its package check passes.
 */
public class AppSettings {
    /**
     * Stays null until assigned. get() and getInstance() both return it unchanged, so they always
     * agree, null included.
     */
    public static AppSettings instance;
    /** store and preferences are the same AppConfig. */
    public final AppConfig store;
    public final AppConfig preferences;
    public final IconLoader iconLoader;
    public final Data data = new Data();

    /** The installed apps (AppLoader) and the packages whose icons IconLoader loaded. */
    public static final class Data {
        public final List<AppInfo> apps = new ArrayList<>();
        public final HashSet<String> packages = new HashSet<>();
    }

    public AppSettings(Launcher launcher) {
        store = preferences = new AppConfig((MyApplication) launcher.getApplication());
        DatabaseHelper.instance = new DatabaseHelper(launcher);
        // A chained assignment, so this field and IconLoader.instance refer to the same loader
        // object.
        iconLoader = IconLoader.instance = new IconLoader(launcher);
    }

    public static AppSettings get() {
        return instance;
    }

    public static AppSettings getInstance() {
        return instance;
    }
}
