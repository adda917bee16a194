package touch;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import app.iconpreview.IconSizePreview;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * Drives IconSizePreview's slider (kind 1): the handle follows the finger along the track (10 to
 * 90 % of the width) and, on release, snaps to the nearest of the five dots with a short haptic
 * tick.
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
        p.sliderEndX = Math.max(start, Math.min(end, event.getX()));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The dots sit dotSpacing apart from the start of the track.
            p.sliderEndX = start + Math.round((p.sliderEndX - start) / p.dotSpacing) * p.dotSpacing;
            p.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        p.invalidate();
        return true;
    }
}
