/*
 * Draws a caller-supplied path as a filled shape with a two-level dark outline. Two
 * half-transparent strokes are drawn first, then the fill in the theme color. The owner must
 * assign width, path, paint and colorCode before drawing.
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

public final class StrokedPathView extends RelativeLayout implements FontChangeListener {

    /**
     * Used only to scale the two stroke widths.
     */
    public int width;
    public Path path;
    public Paint paint;

    public String colorCode;

    public boolean attached = false;

    public StrokedPathView(Context context) {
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
        // Integer division: a width of 300 gives a 10 px stroke here and 5 px in the second pass.
        paint.setStrokeWidth(width / 30);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#26000000"));
        canvas.drawPath(path, paint);

        // The stroke is centered on the path, and the fill drawn next covers its inner half. Only
        // the outer half stays visible, so at width 300 about 5 px of the light shadow and 2.5 px
        // of the darker one show.
        paint.setStrokeWidth(width / 60);
        paint.setColor(Color.parseColor("#80000000"));
        canvas.drawPath(path, paint);

        // The fill comes last so that it covers the inner halves of both strokes.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + colorCode));
        canvas.drawPath(path, paint);
    }

    @Override
    public final void setThemeColor(String color) {
        // colorCode arrives here as hex without '#'.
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
