/*
 * Draws a day-progress bar: each onDraw reads the current time, paints a translucent track and an
 * opaque fill up to the passed fraction, then writes the whole percentage above the bar. The
 * launcher's font and colour listeners call setThemeColor and applyTypeface. Those two and reset
 * only redraw while the view is attached, as tracked by the attach callbacks.
 */
package app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import app.theme.FontChangeListener;

import com.alvaria.next.classiclauncher.Launcher;

import java.util.Calendar;

/**
 * A bar showing how much of the day has passed, with the percentage above it. The bar takes the
 * theme colour that setThemeColor passes and the launcher's typeface.
 */
public final class ProgressBarView extends View implements FontChangeListener {
    public final int viewWidth;
    public final int viewHeight;
    public String colorHex;
    public Typeface typeface;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; it gates invalidate so that a
     * detached view queues no redraw.
     */
    public boolean attached;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ProgressBarView(Context context, int width, int height, String colorHex) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        this.colorHex = colorHex;
        this.typeface = Launcher.instance.getTypeface();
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
        Calendar now = Calendar.getInstance();
        // Minutes since midnight over 1440, with seconds ignored: at 18:00, 1080 / 1440 = 0.75, so
        // the fill covers three quarters and the label reads 75 %.
        float done = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 1440f;
        // For 540 x 270: the bar is 486 wide and 27 high, its top at 60 % of the height.
        float unit = viewWidth / 20f;
        float left = unit;
        float right = viewWidth - unit;
        float top = viewHeight * 60 / 100f;
        rect.set(left, top, right, top + viewHeight / 10f);
        paint.setStyle(Paint.Style.FILL);
        // The "#4D" prefix adds an alpha byte to the six digits, giving a translucent track in the
        // same colour; colorHex must be six hex digits or parseColor throws.
        paint.setColor(Color.parseColor("#4D" + colorHex));
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
        // Only the right edge moves, so the fill starts at the track's left end; at 0.75 on the
        // 486-wide bar it ends 364.5 px past left.
        rect.right = left + (right - left) * done;
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        paint.setTextSize(viewHeight / 6f);
        paint.setTextAlign(Paint.Align.LEFT);
        // The text baseline sits half a unit above the bar's top, so the label clears the bar.
        canvas.drawText((int) (done * 100) + " %", left, top - unit / 2, paint);
    }

    @Override
    public final void setThemeColor(String fontName) {
        // Launcher passes the theme colour here, six hex digits without "#".
        this.colorHex = fontName;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void applyTypeface(Typeface tf) {
        this.typeface = tf;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void reset() {
        if (attached) {
            invalidate();
        }
    }
}
