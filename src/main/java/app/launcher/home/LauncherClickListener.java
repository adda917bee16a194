/*
 * Dispatches clicks by the action code given at construction: 0 resets the pager animation, while
 * 1 and 2 call showAdvPlaceholder and then open the settings or wallpaper screen.
 */
package app.launcher.home;

import android.view.View;

import settings.SettingsPage;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

import wallpaper.WallpaperPage;

public final class LauncherClickListener implements View.OnClickListener {

    public final int action;
    public final Launcher launcher;

    public LauncherClickListener(Launcher launcher, int action) {
        this.action = action;
        this.launcher = launcher;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                launcher.getClass();
                Launcher.resetPagerAnimation();
                return;
            case 1:
                launcher.showAdvPlaceholder();
                AppUtils.showScreen(new SettingsPage(1).createView(), "SETTING");
                AppUtils.prepareScreen();
                return;
            case 2:
                launcher.showAdvPlaceholder();
                AppUtils.showScreen(new WallpaperPage(2).createLayout(), "WALLPAPER");
                AppUtils.prepareScreen();
                return;
            // Every code other than 0, 1 and 2 falls through to here and opens settings, so an
            // unknown code still does something on click.
            default:
                AppUtils.openSettings();
                return;
        }
    }
}
