/*
 * Sets a switch's status label to enabled or disabled and writes the theme preference selected by
 * mode.
 */
package settings;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.common.ColorFormat;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Mode 0 drives dark mode; any other value drives the animation setting.
     */
    public final int mode;

    public final TextView statusView;

    public final SettingsPage page;

    public ToggleListener(SettingsPage settingsPage, TextView textView,int mode) {

        this.mode = mode;
        page=settingsPage;
        statusView = textView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                if (z) {
                    ColorFormat.setText(page.launcher, R.string.enabled, statusView);
                } else {
                    ColorFormat.setText(page.launcher, R.string.disabled, statusView);
                }
                // The changed flag is set to true whatever z is, so switching dark mode back off
                // still marks it as changed.
                page.theme.setBoolean(R.string.pref_key__dark_mode, z);
                page.theme.setBoolean(R.string.pref_key__is_dark_mode_changed, true);
                break;
            default:
                // Checked shows enabled, but because the stored flag is inverted, animation_status
                // becomes false.
                if (z) {
                    ColorFormat.setText(page.launcher, R.string.enabled, statusView);
                } else {
                    ColorFormat.setText(page.launcher, R.string.disabled, statusView);
                }
                // The stored flag is the inverse of the switch state
                page.theme.setBoolean(R.string.pref_key__animation_status, !z);
                Launcher.instance.getClass();
                Launcher.sharedViews.getClass();
                break;
        }
    }
}
