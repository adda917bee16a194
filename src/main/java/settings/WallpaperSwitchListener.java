/*
 * Shows enabled or disabled beside the wallpaper switch and stores the switch state in the
 * wallpaper_change preference.
 */
package settings;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.common.ColorFormat;

import com.alvaria.next.classiclauncher.R;

public final class WallpaperSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TextView statusView;

    public final SettingsPage page;

    public WallpaperSwitchListener(SettingsPage settingsPage,TextView textView) {

        page=settingsPage;
        statusView = textView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean z) {

        // Unlike the animation toggle, this preference matches the switch: checked writes true,
        // unchecked writes false.
        if (z) {
            ColorFormat.setText(page.launcher, R.string.enabled, statusView);
            page.theme.setBoolean(R.string.pref_key__wallpaper_change,true);
        } else {
            ColorFormat.setText(page.launcher, R.string.disabled, statusView);
            page.theme.setBoolean(R.string.pref_key__wallpaper_change,false);
        }
    }
}
