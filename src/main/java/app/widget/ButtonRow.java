/*
 * A LinearLayout that paints its own rounded, outlined frame in a given colour behind its
 * children.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

/**
 * A button of the popups (icon, label or both as children). Callers make its background
 * transparent, so it draws its own frame: a rounded rectangle tinted and outlined in colorHex
 * (six hex digits, no "#").
 */
public final class ButtonRow extends LinearLayout {
    public final String colorHex;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ButtonRow(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        // A LinearLayout skips onDraw by default; without this call the frame is never painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fully rounded ends; the stroke is a twentieth of the height.
        float stroke = getHeight() / 20f;
        float radius = getHeight() / 2f;
        // Insetting by the stroke width keeps the outline inside the view: a 100 px tall row gets
        // a 5 px stroke and 50 px corners.
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4D" + colorHex));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The superclass draws after the frame, so anything it paints lands on top.
        super.onDraw(canvas);
    }
}
