/*
 * Click handler that pops the current screen and puts back the transparent home bar colours.
 */
package app.folder;

import android.view.View;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * Closes the delete-folder dialog without deleting: kind 0 is its backdrop, kind 1 the "no" text.
 */
public final class ButtonClickListener implements View.OnClickListener {

    /**
     * The kind is not kept; both kinds behave the same.
     */
    public ButtonClickListener(int kind) {
    }

    @Override
    public final void onClick(View view) {
        Launcher.instance.popScreen();
        AppUtils.setSystemBarColors("00000000", "02000000");
    }
}
