/*
 * Static click hook: the owner argument goes unused, and only the package name reaches
 * AppUtils.launchPackage.
 */
package app.launcher.click;

import app.ui.AppUtils;

/**
 * Owner of ClickableAppHolder and DoubleTextHolder rows: a tap starts the app of the row's package.
 */
public final class AppRowOwner {

    public static void onItemClick(AppRowOwner owner, String packageName) {
        AppUtils.launchPackage(packageName);
    }
}
