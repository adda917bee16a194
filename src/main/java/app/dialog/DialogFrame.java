/*
 * A RelativeLayout that paints its own frame before its children. It draws a black fill, then the
 * theme colour at "4D" alpha over it, then a solid outline in that colour. All sizes come from the
 * width and height given at construction, not from the measured size.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * Box of the icon and folder popups. Callers make its background transparent, so it draws itself:
 * a black rounded rectangle, tinted and outlined in the theme colour (six hex digits, no "#").
 */
public final class DialogFrame extends RelativeLayout {
    public final int width;
    public final int height;
    public final String colorHex;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public DialogFrame(Context context, int width, int height, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        // A ViewGroup skips onDraw unless this flag is cleared, and then the frame would not be
        // drawn.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The unit is a sixtieth of the width: 15 px for a 900 px box, with 45 px corners.
        float unit = width / 60f;
        float radius = unit * 3;
        // The rectangle is inset by half a unit on each side so the outline stays inside the view:
        // 7.5 px for a 900 px box.
        rect.set(unit / 2, unit / 2, width - unit / 2, height - unit / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The translucent tint is laid over opaque black, so the same theme colour shows the same
        // whatever lies behind the dialog.
        paint.setColor(Color.parseColor("#4D" + colorHex));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is a third of a unit wide: 5 px for a 900 px box.
        paint.setStrokeWidth(unit / 3);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
