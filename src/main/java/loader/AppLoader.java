/*
 * Asks the package manager for every activity that answers MAIN with the LAUNCHER category and
 * wraps each one as an icon item, sorted by label. loadApps writes the result into the shared
 * settings list in place, so code holding that list sees the new apps.
 */
package loader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.model.AppInfo;
import app.ui.AppSettings;
import app.ui.CollatorComparator;
import app.ui.LauncherState;

import com.alvaria.next.classiclauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of installed apps from the package manager.
 */
public class AppLoader {

    /** Refills AppSettings.get().data.apps with the launchable apps and returns that list. */
    public List<AppInfo> loadApps(Launcher launcher) {
        List<AppInfo> apps = AppSettings.get().data.apps;
        // The list is cleared and refilled rather than replaced, so it stays the same list object.
        apps.clear();
        apps.addAll(query(launcher));
        return apps;
    }

    /** The launchable activities (MAIN/LAUNCHER) as "ICON" items, sorted by label. */
    public static List<AppInfo> query(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            AppInfo app = new AppInfo();
            // An app with several launcher activities yields one item per activity.
            app.label = info.loadLabel(pm).toString();
            app.packageName = info.activityInfo.packageName;
            app.className = info.activityInfo.name;
            app.type = "ICON";
            // Lock state is looked up by "className##packageName"; while lockedApps is null, every
            // app loads unlocked.
            app.locked = LauncherState.lockedApps != null && LauncherState.lockedApps.contains(app.className + "##" + app.packageName);
            apps.add(app);
        }
        apps.sort(new CollatorComparator());
        return apps;
    }
}
