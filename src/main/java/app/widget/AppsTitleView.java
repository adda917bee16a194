/*
 * Draws the localized "apps" label in white along a caller-supplied path, sized from the view
 * height. The owner must assign width, height, path and textPaint before calling reset or letting
 * the view draw. reset loads the string and shortens it to fit the width. applyTypeface stores the
 * font for the next draw. Both repaint only while the view is attached to a window.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.theme.FontChangeListener;

import com.alvaria.next.classiclauncher.R;

public final class AppsTitleView extends RelativeLayout implements FontChangeListener {

    /**
     * Sets the ellipsize budget in reset, so it must be assigned before reset runs.
     */
    public int width;
    /**
     * Scales both the text size and the vertical offset in onDraw.
     */
    public int height;
    public Path path;
    public TextPaint textPaint;
    public Typeface typeface;

    /**
     * Stays null until reset assigns the shortened label.
     */
    public String text;

    /**
     * Lets reset and applyTypeface skip invalidate while the view is off screen.
     */
    public boolean attached = false;

    public AppsTitleView(Context context) {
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
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The text size is 18% of the height, so a height of 200 gives 36 px text.
        textPaint.setTextSize(height * 18 / 100.0F);
        // A negative vertical offset lifts the text above the path, by 45% of the height, so 90 px
        // when the height is 200.
        canvas.drawTextOnPath(text, path, 0, -height * 45 / 100.0F, textPaint);
    }

    @Override
    public final void reset() {
        text = getResources().getString(R.string.apps);
        // The label is measured with textPaint as it stands, and onDraw is what sets its size. A
        // width of 500 leaves 410 px before the end is replaced by an ellipsis.
        text = (String) TextUtils.ellipsize(text, textPaint, width - width * 18 / 100.0F, TextUtils.TruncateAt.END);
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    /**
     * The label is always white, so a theme color has nothing to change here.
     */
    @Override
    public final void setThemeColor(String color) {
    }
}
