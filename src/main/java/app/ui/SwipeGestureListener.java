/*
 * A base touch listener that passes every event to a GestureDetector built around a
 * SwipeGestureAdapter wrapping this instance. It also tracks two-finger vertical swipes itself.
 * When a second finger goes down it records the Y of pointers 0 and 1, updates them on moves, and
 * when a finger lifts it checks both distances to choose onSwipeDown or onSwipeUp. onTouch always
 * returns true, so the view keeps receiving the rest of the gesture.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import handler.SwipeGestureAdapter;

/**
 * Subclasses must implement onFlingDown. The other hooks are empty by default and can be overridden
 * as needed.
 */
public abstract class SwipeGestureListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    /**
     * The starting and latest Y of pointer indices 0 and 1. They are written only inside onTouch.
     */
    public float currentY0, currentY1, startY0, startY1;
    /**
     * Set to 1 between the second finger going down and a finger lifting; moves are recorded only
     * while it is 1.
     */
    public int twoFingerActive = 0;


    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureAdapter(this));
    }

    public abstract void onFlingDown();

    public void onFlingUp() {

    }

    public void onSwipeUp() {

    }

    public void onSwipeDown() {

    }

    public void onLongPress() {

    }

    public void onDoubleTap() {

    }

    public void onSingleTap(MotionEvent e) {

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        gestureDetector.onTouchEvent(event);

        // Masking the action removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match
        // whichever finger caused them.
        if(event.getPointerCount() != 1) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    twoFingerActive = 1;
                    startY0 = event.getY(0);
                    startY1 = event.getY(1);
                    // Until the fingers move, they are where they started.
                    currentY0 = startY0;
                    currentY1 = startY1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    twoFingerActive = 0;
                    float diffRx = startY0 - currentY0;
                    float diffLx = startY1 - currentY1;
                    // Two-finger vertical swipe: both fingers must move over 100px in the same direction
                    if ((Math.abs(diffRx) > 100) && (Math.abs(diffLx) > 100)) {
                        if (((diffRx > 0) && (diffLx > 0)) || ((diffRx < 0) && (diffLx < 0))) {
                            // Example: start Y 800 and 820, current Y 600 and 610 give differences
                            // of 200 and 210. Both exceed 100 and are positive, and startY0 >
                            // currentY0, so onSwipeDown runs. If either finger moved only 80px,
                            // neither callback runs.
                            if(startY0 > currentY0) {
                               onSwipeDown();
                            }
                            else
                                onSwipeUp();
                        }
                    }
                    twoFingerActive = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(twoFingerActive == 1) {
                        currentY0 = event.getY(0);
                        currentY1 = event.getY(1);
                    }
                    break;
            }

        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                break;
        }
        // Returning true claims the whole touch sequence for this listener, so later move and up
        // events keep arriving.
        return true;
    }

}
