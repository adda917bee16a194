// Stand-in for Material's AppBarLayout: lastInsets is the last window insets, statusBarForeground
// the status bar foreground drawn over the top inset.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;

public class AppBarLayout extends LinearLayout {
    public WindowInsetsCompat lastInsets;
    public Drawable statusBarForeground;

    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final int getTopInset() {
        return lastInsets != null ? lastInsets.insets.getSystemWindowInsetTop() : 0;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (statusBarForeground != null && getTopInset() > 0) {
            statusBarForeground.setBounds(0, getScrollY(), getWidth(), getScrollY() + getTopInset());
            statusBarForeground.draw(canvas);
        }
    }
}
