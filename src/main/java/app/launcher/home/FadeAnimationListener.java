package app.launcher.home;

import android.graphics.Color;
import android.view.animation.Animation;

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
        // Clearing d_2.k here makes the block below run, so the hide path ends with the layout
        // gone.
        if (!showing) {
            Launcher.instance.pager.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            com.bumptech.glide.d_2.k = false;
        }
        // On the show path d_2.k is still true from onAnimationStart, so the layout stays visible
        // unless the flag was cleared in between.
        if (!com.bumptech.glide.d_2.k) {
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
            com.bumptech.glide.d_2.k = true;
        }
    }
}
