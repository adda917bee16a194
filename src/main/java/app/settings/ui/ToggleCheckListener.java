/*
 * Reacts to check changes on a pair of radio buttons by setting the launcher's
 * notification-enabled flag. It then refreshes overlays and closes the screen's settings overlay
 * if that overlay is attached to the container. The mode decides what the first button means: in
 * mode 0 checking it disables notifications, and in any other mode it enables them.
 */
package app.settings.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alvaria.next.classiclauncher.Launcher;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int mode;
	public final NotificationSettingsScreen screen;
	public final AppCompatRadioButton radioOn;
	public final AppCompatRadioButton radioOff;

	public ToggleCheckListener(NotificationSettingsScreen screen,
							AppCompatRadioButton radioOn, AppCompatRadioButton radioOff,
							int mode) {
		this.mode = mode;
		this.screen = screen;
		this.radioOn = radioOn;
		this.radioOff = radioOff;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (mode) {
			case 0:
				// The state comes from radioOn.isChecked() rather than isChecked, so the result is
				// the same whichever button fired; unchecking radioOff keeps the pair exclusive.
				if (radioOn.isChecked()) {
					radioOff.setChecked(false);
					Launcher.instance.setNotificationEnabled(false);
				}else {
					Launcher.instance.setNotificationEnabled(true);
				}

				Launcher.instance.refreshOverlays();
				
				// Removes the settings overlay only when it is attached directly to container, and
				// clears the field so isLocked treats it as closed.
				if ((screen.container != null) && (screen.settingsOverlay != null)) {
					if (screen.settingsOverlay.getParent() == screen.container) {
						screen.container.removeView(screen.settingsOverlay);
						screen.settingsOverlay = null;
						Launcher.instance.refreshAdvLayout();
					}
				}
				break;
			default:
				// Same steps as mode 0 with the flag inverted.
				if (radioOn.isChecked()) {
					radioOff.setChecked(false);
					Launcher.instance.setNotificationEnabled(true);
				} else {
					Launcher.instance.setNotificationEnabled(false);
				}
				Launcher.instance.refreshOverlays();
				
				if ((screen.container != null) && (screen.settingsOverlay != null)) {
					if (screen.settingsOverlay.getParent() == screen.container) {
						screen.container.removeView(screen.settingsOverlay);
						screen.settingsOverlay = null;
						Launcher.instance.refreshAdvLayout();
					}
				}
				break;
		}
	}
}
