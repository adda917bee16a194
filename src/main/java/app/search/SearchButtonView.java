/*
 * Draws a disc with a ring behind its child views. The colour is the launcher's theme colour, read
 * again on every draw. The caller sets the size and stroke fields before giving it a paint.
 */
package app.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * The round search button of the home panel: a translucent disc with an outline in the theme
 * colour around the search icon the caller adds. Nothing is drawn while paint is null.
 */
public final class SearchButtonView extends RelativeLayout {
    public int viewWidth;
    public int viewHeight;
    public int strokeWidth;
    public Paint paint;

    public SearchButtonView(Context context) {
        super(context);
        // Without this a ViewGroup skips onDraw, so nothing would be painted.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            return;
        }
        String color = Launcher.instance.getThemeColor();
        // The radius is inset by a full stroke width, so the stroke stays inside the view. A 100
        // by 80 view with stroke 4 gives radius 36, whose outer edge is 38 of the 40 available.
        float radius = Math.min(viewWidth, viewHeight) / 2f - strokeWidth;
        paint.setStyle(Paint.Style.FILL);
        // The theme colour must be six hex digits, or parseColor throws.
        paint.setColor(Color.parseColor("#4D" + color));
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, paint);
    }
}
