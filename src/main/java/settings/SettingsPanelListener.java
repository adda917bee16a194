/*
 * Maps an action code to what a tap on a settings panel does. Codes 0, 1, 2, 3 or 5, and 6 close
 * the time format, restart, miscellaneous, reset and dialog panels. Code 4 restarts the launcher,
 * and 7 resets the settings, behind the device credential when the lock screen is secured. Closing
 * reads and clears the panel fields of the SettingsPage given at construction, so it must be the
 * same page whose fields SettingsAdapter filled and whose rootLayout2 holds the panels.
 */
package settings;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

/**
 * Click handler for settings panels; the action code given at construction decides which panel
 * closes or which command runs.
 */
public final class SettingsPanelListener implements View.OnClickListener {

    /**
     * Fixed per listener; SettingsAdapter makes a separate listener for each button, backdrop or
     * choice.
     */
    public final int action;

    public final SettingsPage page;

    public SettingsPanelListener(SettingsPage settingsPage, int action) {

        this.action = action;
        page=settingsPage;
    }

    @Override
    public final void onClick(View v) {

        int action = this.action;
        SettingsPage settingsPage = this.page;
        // Closing cases remove a panel only while it is still attached to rootLayout2, then clear
        // its field and notify the launcher once; an unattached or already-null panel is left
        // untouched. Codes 3 and 5 both close resetPanel; 6 and any unlisted code close
        // dialogPanel.
        switch (action) {
            case 0:
                // A page without rootLayout2 has nothing to close, so the tap does nothing.
                if (settingsPage.rootLayout2 != null) {
                    // Code 0 comes from a time format choice or the panel's backdrop.
                    View view = settingsPage.timeFormatPanel;
                    if (view != null && view.getParent() == settingsPage.rootLayout2) {
                        settingsPage.rootLayout2.removeView(settingsPage.timeFormatPanel);
                        // Clearing the field marks the panel as closed for SettingsPage.isLocked
                        // and for later clicks.
                        settingsPage.timeFormatPanel = null;
                        // Undoes createPanel's hideAdvLayout; it runs only when a panel has
                        // actually been removed.
                        Launcher.instance.refreshAdvLayout();
                        return;
                    }
                    return;
                }
                return;
            // Code 1 is both the restart panel's no button and its backdrop.
            case 1:
                if (settingsPage.rootLayout2 != null) {
                    View view = settingsPage.restartPanel;
                    if (view != null && view.getParent() == settingsPage.rootLayout2) {
                        settingsPage.rootLayout2.removeView(settingsPage.restartPanel);
                        settingsPage.restartPanel = null;
                        Launcher.instance.refreshAdvLayout();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (settingsPage.rootLayout2 != null) {
                    View view = settingsPage.miscellaneousPanel;
                    if (view != null && view.getParent() == settingsPage.rootLayout2) {
                        settingsPage.rootLayout2.removeView(settingsPage.miscellaneousPanel);
                        settingsPage.miscellaneousPanel = null;
                        Launcher.instance.refreshAdvLayout();
                        return;
                    }
                    return;
                }
                return;
            // Code 3 is the reset panel's no button.
            case 3:
                if (settingsPage.rootLayout2 != null) {
                    View view = settingsPage.resetPanel;
                    if (view != null && view.getParent() == settingsPage.rootLayout2) {
                        settingsPage.rootLayout2.removeView(settingsPage.resetPanel);
                        settingsPage.resetPanel = null;
                        Launcher.instance.refreshAdvLayout();
                        return;
                    }
                    return;
                }
                return;
            // Yes on the restart panel.
            case 4:
                // onExit runs before the reload flag is written and the restart is scheduled.
                AppUtils.onExit();
                Launcher launcher = Launcher.instance;
                // Flag the app list for reloading before restarting
                launcher.preferences.setBoolean(R.string.pref_key__reload_list, true);
                launcher.scheduleRestart();
                return;
            // The reset panel's backdrop; it has the same effect as 3.
            case 5:
                if (settingsPage.rootLayout2 != null) {
                    View view = settingsPage.resetPanel;
                    if (view != null && view.getParent() == settingsPage.rootLayout2) {
                        settingsPage.rootLayout2.removeView(settingsPage.resetPanel);
                        settingsPage.resetPanel = null;
                        Launcher.instance.refreshAdvLayout();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                if (settingsPage.rootLayout2 != null) {
                    View view = settingsPage.dialogPanel;
                    if (view != null && view.getParent() == settingsPage.rootLayout2) {
                        settingsPage.rootLayout2.removeView(settingsPage.dialogPanel);
                        settingsPage.dialogPanel = null;
                        Launcher.instance.refreshAdvLayout();
                        return;
                    }
                    return;
                }
                return;
            // Yes on the reset panel.
            case 7:
                // Without a KeyguardManager the reset is neither confirmed nor run.
                KeyguardManager keyguardManager = (KeyguardManager) settingsPage.activity.getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager != null) {
                    // Ask for the device credentials first when the lock screen is secured
                    if (keyguardManager.isKeyguardSecure()) {
                        // The credential result returns to the activity's onActivityResult under
                        // request code 1005; the reset is not run on this path.
                        Intent i = keyguardManager.createConfirmDeviceCredentialIntent("Authentication required", "password");
                        settingsPage.activity.startActivityForResult(i, 1005);
                        return;
                    }
                    // With no secure lock screen the reset runs at once, without confirmation.
                    AppUtils.onExit();
                    // The reset follows onExit, just as the restart follows it in code 4.
                    Launcher.instance.resetAppSettings();
                    return;
                }
                return;
            default:
                // Any code not listed, negative or above 7, closes dialogPanel as 6 does.
                if (settingsPage.rootLayout2 != null) {
                    View view = settingsPage.dialogPanel;
                    if (view != null && view.getParent() == settingsPage.rootLayout2) {
                        settingsPage.rootLayout2.removeView(settingsPage.dialogPanel);
                        settingsPage.dialogPanel = null;
                        Launcher.instance.refreshAdvLayout();
                        return;
                    }
                    return;
                }
                return;
        }

    }
}
