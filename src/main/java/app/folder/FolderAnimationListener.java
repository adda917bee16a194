/*
 * Finishes a folder's close animation: it hides the keyboard, clears FolderView.closing so a later
 * close can animate again, closes the open screen and shows the launcher pager again.
 */
package app.folder;

import android.view.View;
import android.view.animation.Animation;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

public final class FolderAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        AppUtils.hideKeyboard();
        FolderView.closing = false;
        AppUtils.closeOpenScreen();
        Launcher.instance.pager.setVisibility(View.VISIBLE);
    }
}
