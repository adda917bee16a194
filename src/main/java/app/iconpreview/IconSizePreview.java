/*
 * Previews icon size as a four-column, two-row grid of clock icons, with a slider below whose five
 * dots are labelled 4 to 8. All geometry is computed once in the constructor, and only when a
 * nonzero size is given. The grid's total width follows the screen's ratio of width to the height
 * left after system bars and a margin. Icon scale and the handle position both come from a stored
 * per-icon width percentage, turned into a count of icons across. Touches go to a TouchHandler
 * built with this view and mode 1.
 */
package app.iconpreview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import touch.TouchHandler;

public final class IconSizePreview extends RelativeLayout {

    public static final int DEFAULT_MODE = 0;

    public Paint paint;
    /**
     * stepWidth is both the width and the height of each grid cell, so the cells drawn in onDraw
     * are square.
     */
    public float leftX, topY, dotSpacing, sliderY, stepWidth = 1f, sliderEndX;
    public float viewWidth, viewHeight;
    public float strokeUnit;
    public String colorHex;
    public Typeface typeface;
    /**
     * Fraction of a cell the clock icon covers; 0.8 remains only when the constructor skips setup.
     */
    public float iconScale = 0.8f;
    public Drawable clockIcon;
    public final int divisions;
    public final float rowHeight;

    public Path path;

    public IconSizePreview(Launcher context, int widthPx, int heightPx, int rowHeightPx) {
        super(context);
        // A layout skips its own onDraw unless told otherwise.
        setWillNotDraw(false);
        this.rowHeight = (float) rowHeightPx;
        this.divisions = 4; // segments
        // Default handle position; when a size is given it is replaced by the stored dot below.
        this.sliderEndX = widthPx * 70 / 100f;

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // When both sizes are zero, only this default handle position and the touch listener are
        // set.
        if (widthPx != 0 || heightPx != 0) {
            viewWidth = widthPx;
            viewHeight = heightPx;
            // For example, a 1000 px width gives a 25 px unit, which scales strokes, text and dot
            // sizes.
            strokeUnit = viewWidth / 40;
            colorHex = Launcher.instance.getThemeColor();
            typeface = Launcher.instance.getTypeface();

            // top of the icon grid
            topY = viewHeight * 15 / 100f;

            DisplayMetrics dm = new DisplayMetrics();
            // Real metrics give the full display size, including the areas under the system bars.
            Launcher.instance.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            float screenWidth = dm.widthPixels;
            float screenHeight = dm.heightPixels;
            float padding = AppUtils.getSystemBarHeight() * 2f;
            float extraSpace = viewHeight * 12 / 100f;
            float availableHeight = screenHeight - padding - extraSpace;
            float screenRatio = screenWidth / availableHeight;
            // Worked example: a 1080x2400 screen, 60 px bars and a 1000 px tall view give
            // available height 2400 - 120 - 120 = 2160, ratio 0.5, and with a 400 px row height a
            // total of 200 px, so stepWidth is 50 and leftX is 400.
            float totalWidth = screenRatio * rowHeightPx;

            // center horizontally
            leftX = (viewWidth - totalWidth) / 2f;

            stepWidth = totalWidth / divisions;

            sliderY = viewHeight * 75 / 100f;
            // The handle opens on the stored dot, the number of icons across the screen
            // (TouchHandler); without one, on the middle dot, "6".
            int across = Math.round(100f / Launcher.instance.preferences.getInt(R.string.pref_key__icon_base_width_per, 100 / 6));
            // Dots sit 20% apart starting at 10%, so across 4 to 8 maps to 10% to 90%; across 6
            // gives 50%, the middle dot.
            sliderEndX = viewWidth * 10 / 100f + viewWidth * 20 / 100f * (across - 4);

            Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(viewHeight / 6f);
            textPaint.setColor(Color.BLACK);
            textPaint.setStrokeWidth(strokeUnit / 5);
            textPaint.setTextAlign(Paint.Align.CENTER);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();

            clockIcon = context.getResources().getDrawable(R.drawable.set_clock);
            // More icons across means smaller icons: 4 fills the cell, 8 gives 0.5.
            iconScale = (float) divisions / across;

            // Five dots from 10% to 90% of the width.
            dotSpacing = viewWidth * 20 / 100f;
        }
        setOnTouchListener(new TouchHandler(this, context, 1));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        path.moveTo(leftX, topY);
        path.lineTo(leftX + divisions * stepWidth, topY);
        path.lineTo(leftX + divisions * stepWidth, topY + rowHeight);
        path.lineTo(leftX, topY + rowHeight);
        path.close();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(leftX, viewHeight * 8 / 100f);
        path.lineTo(leftX + divisions * stepWidth, viewHeight * 8 / 100f);

        paint.setColor(Color.WHITE);
        paint.setTextSize(strokeUnit * 3 / 2);
        paint.setStrokeWidth(strokeUnit / 20);
        // Grid lines use the theme color with a stroke of a tenth of a unit.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(strokeUnit / 10);
        paint.setStyle(Paint.Style.STROKE);

        // vertical grid lines
        for (int i = 0; i <= divisions; i++) {

            path.reset();
            path.moveTo(leftX + i * stepWidth, topY);
            path.lineTo(leftX + i * stepWidth, topY + stepWidth * 2);
            canvas.drawPath(path, paint);

            if (i < divisions) {
                // clock icon in the first row
                float iconSize = stepWidth * iconScale;
                // Midpoint of column i after truncating both edges to int; with leftX 400 and
                // stepWidth 50, column 1 is centered at (500 + 450) / 2 = 475.
                int centerX = ((int) ((i + 1) * stepWidth + leftX) + (int) (stepWidth * i + leftX)) / 2;
                int centerY = (int) (topY + stepWidth * 0) + (int) (stepWidth / 2);

                // One drawable is reused for every cell, so its bounds are reset before each draw
                // to a square of iconSize centered on the cell.
                clockIcon.setBounds(
                        (int) (centerX - iconSize / 2),
                        (int) (centerY - iconSize / 2),
                        (int) (centerX + iconSize / 2),
                        (int) (centerY + iconSize / 2)
                );
                clockIcon.draw(canvas);

            }

            if (i < divisions) {
                // clock icon in the second row
                float iconSize = stepWidth * iconScale;
                int centerX = ((int) ((i + 1) * stepWidth + leftX) + (int) (stepWidth * i + leftX)) / 2;
                // One cell below the first row's center.
                int centerY = (int) (topY + stepWidth * 1) + (int) (stepWidth / 2);

                clockIcon.setBounds(
                        (int) (centerX - iconSize / 2),
                        (int) (centerY - iconSize / 2),
                        (int) (centerX + iconSize / 2),
                        (int) (centerY + iconSize / 2)
                );
                clockIcon.draw(canvas);

            }
        }

        // horizontal grid lines
        for (int i = 0; i <= 2; i++) {
            path.reset();
            path.moveTo(leftX, topY + i * stepWidth);
            path.lineTo(leftX + divisions * stepWidth, topY + i * stepWidth);
            canvas.drawPath(path, paint);
        }

        // icon size slider
        path.reset();
        path.moveTo(viewWidth * 10 / 100f, sliderY);
        path.lineTo(viewWidth * 90 / 100f, sliderY);

        paint.setStrokeWidth(strokeUnit / 10);
        // With a six-digit colorHex, the "80" prefix makes an #AARRGGBB value at about half
        // opacity for the unfilled track.
        paint.setColor(Color.parseColor("#80" + colorHex));
        canvas.drawPath(path, paint);

        paint.setTextSize(strokeUnit * 3 / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        // Centered along the track and lifted four units above it.
        canvas.drawTextOnPath("Icon Size", path, 0, -strokeUnit * 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(viewWidth * 10 / 100f, sliderY);
        // The filled part runs from the track's start to the handle.
        path.lineTo(sliderEndX, sliderY);
        paint.setStrokeWidth(strokeUnit / 8);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(path, paint);

        path.reset();
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(strokeUnit * 3 / 2);

        // dots + numbers under slider
        for (int i = 0; i <= 4; i++) {
            paint.setColor(Color.parseColor("#" + colorHex));
            canvas.drawCircle(viewWidth * 10 / 100f + dotSpacing * i, sliderY, strokeUnit / 3, paint);
            paint.setColor(Color.WHITE);
            // Labels i + 4 give 4 to 8, the same across values the constructor maps to these
            // positions.
            canvas.drawText("" + (i + 4), viewWidth * 10 / 100f + dotSpacing * i, sliderY + strokeUnit * 4, paint);
        }

        // draw handle
        paint.setColor(Color.parseColor("#" + colorHex));
        // Drawn last, so the handle sits over the dots and track.
        canvas.drawCircle(sliderEndX, sliderY, strokeUnit, paint);
    }

}
