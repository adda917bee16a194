// Stand-in for Material's SwipeDismissBehavior: the settings of a swipe-to-dismiss view. b is the
// dismiss listener, e the swipe direction (0 start to end, 1 end to start, 2 any), g and h the
// alpha start and end swipe distances; s(View) is canSwipeDismissView.
package com.google.android.material.behavior;

import android.view.View;

import app.edit.EditIconClickListener;

public class SwipeDismissBehavior {
    public EditIconClickListener b;
    public int e;
    public float g;
    public float h;

    public boolean s(View view) {
        return true;
    }
}
