/*
 * Draws a soft dark oval on the view's bottom edge: a gradient-filled circle squashed by a canvas
 * scale, with the width fixed when built and the height read at each draw.
 */
package shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;

/**
 * A soft oval shadow along the bottom edge, laid under the animation preview pager.
 */
public final class ShadowView extends View {
    public final int viewWidth;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowView(int width, Context context) {
        super(context);
        this.viewWidth = width;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is the full width and a tenth of it high, darkest in its centre.
        float height = viewWidth / 10f;
        float cy = getHeight() - height / 2;
        paint.setShader(new RadialGradient(viewWidth / 2f, cy, viewWidth / 2f, 0x66000000, 0, Shader.TileMode.CLAMP));
        canvas.save();
        // Scaling y by height / viewWidth about (centre, cy) squashes the circle into the oval,
        // whose lower edge then meets the view's bottom; restore drops the scale again for later
        // drawing.
        canvas.scale(1f, height / viewWidth, viewWidth / 2f, cy);
        canvas.drawCircle(viewWidth / 2f, cy, viewWidth / 2f, paint);
        canvas.restore();
    }
}
