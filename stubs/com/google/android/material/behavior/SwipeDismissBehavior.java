// Stand-in for Material's SwipeDismissBehavior: the settings of a swipe-to-dismiss view, its swipe
// direction 0 start to end, 1 end to start, 2 any.
package com.google.android.material.behavior;

import android.view.View;

/**
 * Only holds settings; Material's class is a CoordinatorLayout.Behavior that drags and dismisses
 * the view.
 */
public class SwipeDismissBehavior {
    public OnDismissListener listener;
    public int swipeDirection;
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;

    /** Told when a view is dismissed. */
    public interface OnDismissListener {
        void onDismiss(View view);
    }

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
