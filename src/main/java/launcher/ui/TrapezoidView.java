/*
 * Abstract view base whose drawShape fills a slanted band in the current theme colour across
 * bounds given by the subclass.
 */
package launcher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.alvaria.next.classiclauncher.Launcher;

public abstract class TrapezoidView extends View {
    public float strokeW;

    public float ratio = 0.33F;

    public final Path path = new Path();

    public TrapezoidView(Context context) {
        super(context);
    }

    // Fills a band across the bounds whose top and bottom edges are shifted by three stroke widths.
    public final void drawShape(Canvas canvas, Paint paint, RectF rect) {
        float fx = rect.width();
        // A 400-wide rect gives strokeW 10 and a 30-pixel slant: the top edge starts 30 in from
        // the left and the bottom edge ends 30 short of the right.
        strokeW = fx / 40;

        paint.setStrokeWidth(strokeW/2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));

        // Reset clears the last shape, since the path field is reused on every draw.
        path.reset();
        path.moveTo(rect.left+strokeW*3, rect.top);
        path.lineTo(rect.left+rect.width(), rect.top);
        path.lineTo(rect.left+rect.width()-strokeW*3, rect.top+rect.height());
        path.lineTo(rect.left, rect.top+rect.height());
        path.lineTo(rect.left+strokeW*3, rect.top);
        canvas.drawPath(path, paint);
    }
}
