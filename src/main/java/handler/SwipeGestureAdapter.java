/*
 * Sorts each fling by its dominant axis and checks distance and speed on that axis only. Rejected
 * flings return false and are left unclaimed.
 */
package handler;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.ui.SwipeGestureListener;

/**
 * Turns the detector's gestures into the listener's hooks: a downward or upward fling reaches
 * onFlingDown or onFlingUp, a sideways fling onSwipeDown (right) or onSwipeUp (left), as a
 * two-finger swipe does, and a double tap, long press or single tap (with the DOWN event)
 * onDoubleTap, onLongPress or onSingleTap.
 */
public final class SwipeGestureAdapter extends GestureDetector.SimpleOnGestureListener {
    /** Least travel in px and speed in px/s for a fling to count as a swipe. */
    public static final int MIN_DISTANCE = 100;
    public static final int MIN_VELOCITY = 100;
    public final SwipeGestureListener listener;

    public SwipeGestureAdapter(SwipeGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // True keeps the detector following the gesture.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The first event can be null; such a fling is ignored.
        if (e1 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // The comparison is strict, so an exact diagonal, where |dx| equals |dy|, counts as
        // sideways.
        if (Math.abs(dy) > Math.abs(dx)) {
            // Both thresholds must be met: a 150 px fling at 80 px/s fails on speed, and a 90 px
            // flick at 2000 px/s fails on distance.
            if (Math.abs(dy) < MIN_DISTANCE || Math.abs(velocityY) < MIN_VELOCITY) {
                return false;
            }
            // Screen y grows downward, so a positive dy is a downward fling.
            if (dy > 0) {
                listener.onFlingDown();
            } else {
                listener.onFlingUp();
            }
        } else {
            if (Math.abs(dx) < MIN_DISTANCE || Math.abs(velocityX) < MIN_VELOCITY) {
                return false;
            }
            if (dx > 0) {
                listener.onSwipeDown();
            } else {
                listener.onSwipeUp();
            }
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        listener.onLongPress();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // onSingleTapConfirmed fires only when no second tap follows, so a double tap never also
        // triggers a single tap.
        listener.onSingleTap(e);
        return true;
    }
}
