/*
 * One click handler whose kind, fixed at construction, selects the action. Kind 6 clears the terms
 * flag and pops every terms entry on top of the screen history. Kind 15 hands the click to the
 * animation page. All other kinds pop one screen and restore the home bar colours.
 */
package base;

import android.view.View;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import launcher.pager.PagerAnimationPage;

import java.util.Stack;

/**
 * Closes a dialog or page. Kind 3 is the backdrop of the bind-app dialog, 6 the "continue" button
 * of the terms dialog, and 15 the back icon of PagerAnimationPage, which acts as the back key.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Read only for kind 15, where it must be a PagerAnimationPage.
     */
    public final Object target;

    public DismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                // Once the key is false, back works again and onResume no longer rebuilds the
                // dialog.
                Launcher.instance.preferences.putBoolean(R.string.pref_key__is_term_condition_dialog_open, false);
                // onCreate and onResume may each have pushed the dialog.
                Stack stack = Launcher.screenHistory;
                // Pops while the top entry equals the key, so stacked copies all go, but a
                // different screen above them stops the loop; the empty check keeps peek from
                // throwing.
                while (!stack.isEmpty() && "TERM_COND_DIALOG".equals(stack.peek())) {
                    Launcher.instance.popScreen();
                }
                AppUtils.setSystemBarColors("00000000", "02000000");
                return;
            case 15:
                ((PagerAnimationPage) target).isLocked();
                return;
            default:
                // The bars were darkened when the dialog opened; these are the home colours.
                Launcher.instance.popScreen();
                AppUtils.setSystemBarColors("00000000", "02000000");
                return;
        }
    }
}
