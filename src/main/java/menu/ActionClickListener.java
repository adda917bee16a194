/*
 * Handles taps on the icon menu's rows, choosing a branch in onClick by the kind given at
 * construction. Rows 0 and 1 hand the icon to the picker through the static
 * AppPickerActivity.target, then start the picker for a result under request code 1003 or 1002.
 * Any other kind opens the package's system details screen, pops the menu screen and resets the
 * bar colours.
 */
package menu;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.icon.AppIconView;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.AppPickerActivity;
import com.alvaria.next.classiclauncher.Launcher;

/**
 * The three rows of the icon menu: 0 change the app, 1 create a folder, 2 app info. Rows 0 and 1
 * start the app picker; Launcher.onActivityResult closes the menu and applies the pick.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final AppIconView icon;
    public final int kind;

    public ActionClickListener(AppIconView icon, int kind) {
        this.icon = icon;
        this.kind = kind;
    }

    /**
     * Starts the picker for the given slot; the result comes back under requestCode.
     */
    public static void pickApp(AppIconView slot, int requestCode) {
        Launcher launcher = Launcher.instance;
        // onActivityResult shows the pager again when an app was picked.
        AppUtils.prepareScreen();
        // The slot is handed over through a static field rather than the Intent, so it is set
        // before the activity starts.
        AppPickerActivity.target = slot;
        launcher.startActivityForResult(new Intent(launcher, AppPickerActivity.class), requestCode);
    }

    /**
     * Opens the system details screen of a package.
     */
    public static void openAppDetails(String packageName) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        } catch (Exception e) {
            // A failure to start the details screen is only logged, and onClick still pops the
            // menu afterwards.
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                pickApp(icon, 1003);
                return;
            case 1:
                pickApp(icon, 1002);
                return;
            // Every kind other than 0 and 1 lands here, so 2 and any unknown kind both open app
            // details.
            default:
                openAppDetails(icon.getPkgName());
                Launcher.instance.popScreen();
                AppUtils.setSystemBarColors("00000000", "02000000");
                return;
        }
    }
}
