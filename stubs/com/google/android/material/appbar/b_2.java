// Stand-in for Material's AppBarLayout: j is the last window insets, x_3 the status bar foreground
// drawn over the top inset.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import compat.WindowInsetsCompat;

public class b_2 extends LinearLayout {
    public WindowInsetsCompat j;
    public Drawable x_3;

    public b_2(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final int getTopInset() {
        return j != null ? j.insets.getSystemWindowInsetTop() : 0;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (x_3 != null && getTopInset() > 0) {
            x_3.setBounds(0, getScrollY(), getWidth(), getScrollY() + getTopInset());
            x_3.draw(canvas);
        }
    }
}
