/*
 * Fills a caller-supplied path with the theme color. The owner must assign path, paint and a
 * six-digit hex colorCode without '#' before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.theme.FontChangeListener;

public final class FilledPathView extends RelativeLayout implements FontChangeListener {

    public Path path;
    public Paint paint;

    public String colorCode;
    public boolean attached = false;

    public FilledPathView(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fill style is set on every draw because the paint may be shared and left in another
        // style.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + colorCode));
        canvas.drawPath(path, paint);
    }

    /**
     * Stores the new color and repaints only while attached. Otherwise the color is picked up at
     * the next draw.
     */
    @Override
    public final void setThemeColor(String color) {
        this.colorCode = color;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void reset() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }
}
