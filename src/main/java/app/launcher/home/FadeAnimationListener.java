package app.launcher.home;

import android.graphics.Color;
import android.view.animation.Animation;

import app.ui.LauncherState;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * When showing is true, the listener tints the pager and reveals backgroundSettingLayout. When
 * false, it clears the tint and hides that layout.
 */
public final class FadeAnimationListener implements Animation.AnimationListener {

    public final boolean showing;

    public FadeAnimationListener(boolean showing) {
        this.showing = showing;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        if (showing) {
            Launcher.instance.backgroundSettingLayout.setVisibility(0);
        }
        // Clearing pagerZoomed makes the block below run, so the hide path ends with the layout
        // gone.
        if (!showing) {
            Launcher.instance.pager.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            LauncherState.pagerZoomed = false;
        }
        // On the show path the flag is still true from onAnimationStart, so the layout stays visible
        // unless the flag was cleared in between.
        if (!LauncherState.pagerZoomed) {
            Launcher.instance.pager.clearAnimation();
            Launcher.instance.backgroundSettingLayout.setVisibility(8);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        if (this.showing) {
            Launcher.instance.pager.setBackgroundColor(Color.parseColor("#33FFFFFF"));
            LauncherState.pagerZoomed = true;
        }
    }
}
