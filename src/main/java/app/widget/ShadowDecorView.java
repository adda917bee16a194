/*
 * Draws a fixed decoration of shadows and light-gray shapes: sloped quadrilaterals in the lower
 * right and curved bands from the top-left. Every shape is rebuilt in the one path on each draw,
 * and later shapes paint over earlier ones. Only the block handled by PathUtils uses the theme
 * color, so setThemeColor affects only that layer.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.drawing.PathUtils;

import app.shapes.DrawUtils;

import app.theme.FontChangeListener;

public final class ShadowDecorView extends RelativeLayout implements FontChangeListener {

    public final int width;
    public final int height;
    public final int strokeWidth;

    public String colorCode;

    public final Paint paint;
    public final Path path;
    public boolean attached = false;

    public ShadowDecorView(Context context, int width, int height, String colorCode) {
        super(context);
        this.width = width;
        this.height = height;
        // A width of 300 gives a 10 px step, which offsets each shadow layer from the next.
        this.strokeWidth = width / 30;
        this.colorCode = colorCode;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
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

    /**
     * The layers are drawn back to front, so changing their order changes which shadows show.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);
        // The three lower-right wedges share their right edge and their bottom corner at a third
        // of the width. Their tops rise to a tenth, a ninth and an eighth of the height. With
        // width 300 they start at x 85, 87.5 and 90, so the edges of the two darker layers show to
        // the left of the light-gray wedge.
        paint.setColor(Color.parseColor("#4D000000"));
        path.reset();
        path.moveTo((float) (width) / 3 - (strokeWidth * 2) + strokeWidth / 2f, (float) (height));
        path.lineTo((float) width, (float) (height) / 10);
        path.lineTo((float) width, (float) height);
        path.lineTo((float) width / 3, (float) height);
        path.close();
        canvas.drawPath(path, paint);

        // This layer is 50% black, darker than the 30% layer beneath it.
        paint.setColor(Color.parseColor("#80000000"));
        path.reset();
        path.moveTo((float) (width) / 3 - (strokeWidth) - strokeWidth / 4f, (float) (height));
        path.lineTo((float) width, (float) (height) / 9);
        path.lineTo((float) width, (float) height);
        path.lineTo((float) width / 3, (float) height);
        path.close();
        canvas.drawPath(path, paint);

        // This opaque light gray covers most of the two shadow wedges.
        paint.setColor(Color.parseColor("#D3D3D3"));
        path.reset();
        path.moveTo((float) (width) / 3 - strokeWidth, (float) (height));
        path.lineTo((float) width, (float) (height) / 8);
        path.lineTo((float) width, (float) height);
        path.lineTo((float) width / 3, (float) height);
        path.close();
        canvas.drawPath(path, paint);

        // This top-left band is built into the path before the PathUtils call, which receives the
        // path together with the paint.
        paint.setColor(Color.parseColor("#4D000000"));
        path.reset();
        DrawUtils.moveToAbove(height, 30.f, (float) height / 2, path, (float) (width) / 4 - (strokeWidth * 2));
        path.quadTo((float) (width) / 2 + strokeWidth, (float) (height) / 4, (float) width, (float) (height) / 12);
        path.lineTo((float) width, 0);
        path.lineTo(0, 0);
        path.lineTo(0, (float) (height) / 2 - ((float) (height) / 30));
        path.close();
        // colorCode, paint and path are handed to PathUtils here. The next block adds to path and
        // draws with paint as this call leaves them, with no reset or setColor of its own.
        PathUtils.setColorAndReset(PathUtils.drawAndBuildColor(canvas, path, paint, "#"), colorCode, paint, path);

        DrawUtils.moveToAbove(height, 20.f, (float) (height) / 2, path, 0);
        path.quadTo((float) (width) / 3 + (strokeWidth * 2), (float) (height) / 5, (float) width - (float) (width) / 25, 0);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);

        // This block resets the path and sets its own color, so the path and paint left by the
        // previous block no longer affect it.
        paint.setColor(Color.parseColor("#4D000000"));
        path.reset();
        DrawUtils.moveToAbove(height, 11.f, (float) (height) / 2, path, 0);
        path.quadTo((float) (width) / 3 + (strokeWidth) / 2f, (float) (height) / 5, (float) width - (float) (width) / 8, 0);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#4D000000"));
        path.reset();
        DrawUtils.moveToAbove(strokeWidth, 4.f, (float) (height) / 2 - ((float) (height) / 12), path, 0);
        path.quadTo((float) (width) / 3 + (strokeWidth) / 2f, (float) (height) / 5, (float) width - (float) (width) / 9 - (strokeWidth) / 4f, 0);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);

        // The last, opaque light-gray curve sits on top of every shadow band above it.
        paint.setColor(Color.parseColor("#D3D3D3"));
        path.reset();
        DrawUtils.moveToAbove(height, 10.f, (float) (height) / 2, path, 0);
        path.quadTo((float) (width) / 3, (float) (height) / 5, (float) width - (float) (width) / 7, 0);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public final void setThemeColor(String color) {
        // colorCode is read only by the PathUtils call in onDraw.
        this.colorCode = color;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reset() {
    }
}
