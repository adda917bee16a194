/*
 * Turns a click into one of three launcher actions picked by a fixed integer code;
 * SideAppListPanel attaches instances with codes 0, 1 and 2 to its settings button, search button
 * and apps tap area.
 */
package launcher.ui;

import android.view.View;

import app.model.LaunchRecord;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

// Click handler whose behaviour is chosen by the action code it is created with.
public final class NavClickListener implements View.OnClickListener {

    public final int action;

    public NavClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AppUtils.openSettings();
                break;
            case 1: {
                LaunchRecord i = new LaunchRecord();
                i.packageName = "com.google.android.googlequicksearchbox";
                AppUtils.openApp(i, null);
                break;
            }
            default:
                // Every code other than 0 and 1, including the 2 used for the apps tap area, lands
                // here.
                Launcher.instance.pager.setCurrentItem(1);
                break;
        }
    }
}
