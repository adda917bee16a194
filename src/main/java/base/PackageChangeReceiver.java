/*
 * Ignores the intent's contents; every broadcast it receives reloads the launcher's apps, redraws
 * the icon overlays and rereads the locked apps from the database, in that order.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.data.DatabaseHelper;
import app.ui.LauncherState;

import com.alvaria.next.classiclauncher.Launcher;

import loader.AppLoader;

/**
 * Kind 2 rebuilds the app list when a package is installed or removed, then refreshes the icons
 * and the drawer and reloads the locked-app set.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
    public final Launcher launcher;

    public PackageChangeReceiver(int kind, Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // loadApps refills the list in place, as resetAppSettings does.
        new AppLoader().loadApps(launcher);
        Launcher.refreshOverlays();
        // Read again after the reload, so the locked set matches the current database.
        LauncherState.lockedApps = DatabaseHelper.instance.getLockedApps();
    }
}
