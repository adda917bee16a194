/*
 * Turns touches on the icon-size preview into a handle position and, on release, a stored size.
 * Every event clamps x and redraws; only ACTION_UP snaps, writes the preference and sets
 * iconScale.
 */
package touch;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import app.iconpreview.IconSizePreview;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

/**
 * Drives IconSizePreview's slider (kind 1): the handle follows the finger along the track (10 to
 * 90 % of the width) and, on release, snaps to the nearest of the five dots with a short haptic
 * tick. A dot reads the number of icons across the screen (4 to 8): its icon size, 100 / n % of
 * the screen width, is stored for Launcher.onCreate, and the preview's icons take it at once.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final IconSizePreview view;

    public TouchHandler(IconSizePreview view, Launcher launcher, int kind) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        IconSizePreview p = view;
        float start = p.viewWidth * 10 / 100f;
        float end = p.viewWidth * 90 / 100f;
        // Clamped on every event, so a finger past either end holds the handle there.
        p.sliderEndX = Math.max(start, Math.min(end, event.getX()));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The dots sit dotSpacing apart from the start of the track.
            int dot = Math.round((p.sliderEndX - start) / p.dotSpacing);
            p.sliderEndX = start + dot * p.dotSpacing;
            // dot + 4 runs from 4 to 8, so integer division stores 25, 20, 16, 14 or 12.
            Launcher.instance.preferences.putInt(R.string.pref_key__icon_base_width_per, 100 / (dot + 4));
            p.iconScale = p.divisions / (dot + 4f);
            p.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        p.invalidate();
        return true;
    }
}
