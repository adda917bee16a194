/*
 * Handles taps for a SettingsScreen using an integer code fixed at construction. Code 0 refreshes
 * the launcher layout and pops the screen. Code 1 hides that layout and shows a confirm dialog
 * stored on the owner. Any other code clears the owner's busy flag and empties and hides its
 * panel, then pops and refreshes.
 */
package app.settings.ui;

import android.view.View;

import app.loader.MultiTypeHandler;

import com.alvaria.next.classiclauncher.Launcher;

import dialog.ConfirmDialog;

public final class SettingsActionListener implements View.OnClickListener {
	public final int action;
	public final SettingsScreen owner;

	public SettingsActionListener(SettingsScreen owner, int type) {
		this.action = type;
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		SettingsScreen context = owner;
		switch (action) {
			case 0:
				Launcher.instance.refreshAdvLayout();
				Launcher.instance.popScreen();
				break;
			case 1:
				Launcher.instance.hideAdvLayout();
				// The dialog's handler is built with type 13 and this listener, and is kept on the
				// owner so it can be reached later.
				context.confirmDialog = new ConfirmDialog(context.activity, new MultiTypeHandler(13, this));
				context.confirmDialog.dialog.show();
				break;
			default:
				context.busy = false;
				if (context.panel != null) {
					context.panel.removeAllViews();
					context.panel.setVisibility(View.GONE);
				}
				// Pop and refresh run here in the reverse order from code 0.
				Launcher.instance.popScreen();
				Launcher.instance.refreshAdvLayout();
				break;
		}
	}
}
