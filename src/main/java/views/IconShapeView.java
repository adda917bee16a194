/*
 * Paints its own background in two passes over one inset rectangle, a translucent fill and then a
 * solid outline, in the shape read once from the theme at construction.
 */
package views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import app.ui.AppConfig;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

/**
 * A tile or slot background in the launcher's icon shape (the stored shape number: 2 is a circle,
 * any other a rounded square), filled translucent and outlined in the given colour. Children, such
 * as an icon, go on top.
 */
public final class IconShapeView extends RelativeLayout {
    public final int viewWidth;
    public final int viewHeight;
    public final String colorHex;
    public final int shapeNumber;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public IconShapeView(Launcher context, int width, int height, String colorHex, AppConfig theme) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        this.colorHex = colorHex;
        this.shapeNumber = theme.getInt(R.string.pref_key__icon_shape_number, 1);
        // A RelativeLayout skips onDraw by default; without this the shape would never be painted.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = viewWidth / 30f;
        // Insetting by the stroke width keeps the outline, which is centred on the rectangle's
        // edge, inside the view; at 300 px wide the stroke is 10.
        rect.set(stroke, stroke, viewWidth - stroke, viewHeight - stroke);
        paint.setStyle(Paint.Style.FILL);
        // colorHex must be six hex digits: the prefix makes an #AARRGGBB colour with alpha 0x4D,
        // about 30 %, and a bad value throws.
        paint.setColor(Color.parseColor("#4D" + colorHex));
        drawShape(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#" + colorHex));
        drawShape(canvas);
    }

    private void drawShape(Canvas canvas) {
        if (shapeNumber == 2) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRoundRect(rect, rect.width() / 4, rect.height() / 4, paint);
        }
    }
}
