/*
 * Themed frame background drawn entirely in onDraw, with one Path and one Paint reused for every
 * shape on every pass. Mode 0 draws a closed outer frame with stepped edges and recessed side
 * bands, corner marks and two filled tabs, sized from the width fixed at construction. Mode 1
 * draws open outline runs, triangles, ticks and hatch lines, sized from the live view. Every
 * coordinate is a multiple of unit, which each draw recomputes from width. setThemeColor swaps the
 * colour text and invalidates, so a theme change redraws without rebuilding the view.
 */
package app.launcher.click;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import app.common.ColorFormat;
import app.drawing.PathUtils;
import app.theme.FontChangeListener;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * LinearLayout that paints its own frame in onDraw. The constructor picks the drawing mode, and
 * label feeds every colour passed to ColorFormat.applyColor.
 */
public final class FramedRowLayout extends LinearLayout implements FontChangeListener
{
    public final int mode; // 0: size given at construction, 1: size read from the view when drawing
    /**
     * Shared by every shape in a draw pass: style, colour and stroke width carry over from one
     * shape to the next, so each section sets what it needs before drawing.
     */
    public final Paint paint;
    /**
     * Reused for every shape; each shape begins with reset, so onDraw allocates no Path.
     */
    public final Path path;
    /**
     * In mode 0 these keep the constructor's values; in mode 1 onDraw overwrites them with the
     * view's measured size on every pass.
     */
    public int width;
    public int height;
    /**
     * Recomputed at the top of each draw: width / 60 in mode 0 and max(1, width / 40) in mode 1,
     * so every offset scales with width.
     */
    public int unit;
    /**
     * Colour text placed after "#", "#4D" or "#30" before ColorFormat.applyColor, so it is kept
     * without a leading "#".
     */
    public String label;

    /**
     * Mode 0: width and height are fixed here and are never re-read from layout, so the frame
     * keeps this size even if the view is resized.
     */
    public FramedRowLayout(Context context, int width, int height, String label) {
        super(context);
        // A layout skips its own onDraw unless told otherwise.
        setWillNotDraw(false);
        // Fixes mode 0; unit stays 0 until the first onDraw computes it.
        this.mode = 0;
        this.width = width;
        this.height = height;
        this.label = label;
        path = new Path();
        // Anti-aliased so the slanted frame edges render smoothly.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Both modes do the same thing: store the name as label and invalidate, so the next onDraw
     * picks up the new colour source.
     */
    @Override
    public void setThemeColor(String fontName)
    {
        // invalidate only schedules a redraw, so the new label shows on the next frame rather than
        // immediately.
        switch (this.mode)
        {
            case 0:
                this.label = fontName;
                invalidate();
                break;
            default:
                this.label = fontName;
                invalidate();
                break;
        }
    }

    /**
     * Mode 1: width and height stay 0 until onDraw copies them from the laid-out view.
     */
    public FramedRowLayout(Launcher context, String fontName) {
        // Takes a Launcher as its Context; nothing else of it is used here.
        super(context);
        setWillNotDraw(false);
        this.mode = 1;
        this.label = fontName;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Intentionally empty. Label changes reach this view only through setThemeColor.
     */
    @Override
    public void reset()
    {
    }

    @Override
    public void applyTypeface(Typeface font)
    {
    }

    @Override
    public void onDraw(Canvas canvas) {

        switch (this.mode)
        {
            case 0:
                super.onDraw(canvas);

                // Integer division. For example, width 600 gives unit 10, while any width under 60
                // gives unit 0 and collapses every unit-based offset.
                unit = width / 60;

                // Outer outline, clockwise from the top-left. With width 600, unit 10 and height
                // 200, it starts at (2.5, 30), and close returns there.
                path.reset();
                path.moveTo(unit / 4.0f, unit * 3);
                PathUtils.lineToOffset(unit, 4.0f, unit, path, unit * 2);
                // Percentage breakpoints are computed in float, so width 600 gives 90, 150 and 240
                // for 15%, 25% and 40%.
                PathUtils.lineToOffset(unit, 4.0f, unit, path, width * 15 / 100.0f);
                PathUtils.lineToOffset(unit, 2.0f, unit, path, width * 15 / 100.0f + unit);
                PathUtils.lineToOffset(unit, 2.0f, unit, path, width * 25 / 100.0f);
                PathUtils.lineToOffset(unit, 4.0f, unit, path, width * 25 / 100.0f + unit);
                PathUtils.lineToOffset(unit, 4.0f, unit, path, width * 40 / 100.0f);
                // Plain lineTo segments use float coordinates: with width 600 and unit 10, this
                // top run goes to (250, 20) and then to (420, 20).
                path.lineTo(width * 40 / 100.0f + unit, unit + unit);
                path.lineTo(width * 70 / 100.0f, unit + unit);
                PathUtils.lineToOffset(unit, 4.0f, unit, path, width * 70 / 100.0f + unit);
                PathUtils.lineToOffset(unit, 4.0f, unit, path, width - unit * 2);
                // Mirrors the start point across the width: x 597.5, y 30 with unit 10.
                path.lineTo(width - unit / 4.0f, unit * 2 + unit);
                PathUtils.lineToOffset(height * 25, 100.0f, unit, path, width - unit / 4.0f);
                // The right side steps in to width - 2u/3 between about 25% and 70% of height.
                // Width 600, height 200 and unit 10 give x 593.33 from y 65 to y 130. The left
                // side repeats this at x 6.67.
                path.lineTo(width - unit * 2 / 3.0f, unit / 2.0f + height * 25 / 100.0f + unit);
                path.lineTo(width - unit * 2 / 3.0f, height * 70 / 100.0f - unit);
                path.lineTo(width - unit / 4.0f, unit / 2.0f + height * 70 / 100.0f - unit);
                path.lineTo(width - unit / 4.0f, height - unit * 2 - unit);
                path.lineTo(width - unit * 2, PathUtils.insetFrom(unit, 4.0f, height, unit));
                path.lineTo(width * 70 / 100.0f, PathUtils.insetFrom(unit, 4.0f, height, unit));
                // The bottom edge runs at height - 2u between 35% and 70% of width; with the
                // sample sizes that is from (410, 180) to (220, 180).
                path.lineTo(width * 70 / 100.0f - unit, height - unit - unit);
                path.lineTo(width * 35 / 100.0f + unit, height - unit - unit);
                path.lineTo(width * 35 / 100.0f, PathUtils.insetFrom(unit, 4.0f, height, unit));
                path.lineTo(unit * 2, PathUtils.insetFrom(unit, 4.0f, height, unit));
                path.lineTo(unit / 4.0f, height - unit * 2 - unit);
                path.lineTo(unit / 4.0f, unit / 2.0f + height * 70 / 100.0f - unit);
                path.lineTo(unit * 2 / 3.0f, height * 70 / 100.0f - unit);
                path.lineTo(unit * 2 / 3.0f, unit / 2.0f + height * 25 / 100.0f + unit);
                PathUtils.lineToOffset(height * 25, 100.0f, unit, path, unit / 4.0f);
                path.lineTo(unit / 4.0f, unit * 2 + unit);
                path.close();

                // The fill pass must come before the outline so the stroke stays visible over the
                // filled body.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#000000"));
                // The fill colour is built from "#4D" plus label; the outline below uses "#" plus
                // label.
                ColorFormat.applyColor(PathUtils.drawAndBuildColor(canvas, path, paint, "#4D"), label, paint);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                // Float division here, so unit 10 gives a 1.67 px outline.
                paint.setStrokeWidth(unit / 6.0f);
                ColorFormat.applyColor(new StringBuilder("#"), label, paint);
                canvas.drawPath(path, paint);

                // Reset drops the outline, so the corner strokes below do not stroke the frame a
                // second time.
                path.reset();
                // Four corner strokes in mirrored pairs, with the left at x = unit/3 and the right
                // at width - unit/3, top and bottom.
                PathUtils.moveToOffset(unit * 3, 2.0f, unit, path, unit / 3.0f);
                PathUtils.lineToOffset(unit, 4.0f, unit, path, unit * 3 / 2.0f);
                path.moveTo(unit / 3.0f, PathUtils.insetFrom(unit * 3, 2.0f, height, unit));
                path.lineTo(unit * 3 / 2.0f, PathUtils.insetFrom(unit, 4.0f, height, unit));
                PathUtils.moveToOffset(unit * 3, 2.0f, unit, path, width - unit / 3.0f);
                PathUtils.lineToOffset(unit, 4.0f, unit, path, width - unit * 3 / 2.0f);
                path.moveTo(width - unit / 3.0f, PathUtils.insetFrom(unit * 3, 2.0f, height, unit));
                path.lineTo(width - unit * 3 / 2.0f, PathUtils.insetFrom(unit, 4.0f, height, unit));
                // Style and colour are still those of the outline pass, so the corner marks match
                // the frame's edge.
                canvas.drawPath(path, paint);

                path.reset();
                // Top tab spanning 41% to 70.5% of width, so width 600 gives x 246 to 423.
                PathUtils.moveToOffset(unit, 4.0f, unit, path, width * 41 / 100.0f);
                PathUtils.lineToOffset(unit, 4.0f, unit, path, width * 70.5f / 100.0f);
                PathUtils.lineToOffset(unit * 2, 3.0f, unit, path, width * 70.5f / 100.0f - unit / 2.0f);
                PathUtils.lineToOffset(unit * 2, 3.0f, unit, path, unit / 2.0f + width * 41 / 100.0f);
                // Closes the tab at its left end: (246, 12.5) with the sample sizes.
                path.lineTo(width * 41 / 100.0f, unit / 4.0f + unit);
                path.close();

                // Switching back to FILL here also applies to the bottom tab, which is drawn
                // without resetting the style.
                paint.setStyle(Paint.Style.FILL);
                ColorFormat.applyColor(new StringBuilder("#"), label, paint);
                canvas.drawPath(path, paint);

                path.reset();
                // Bottom tab spanning 36% to 69% of width, so width 600 gives x 216 to 414.
                path.moveTo(width * 36 / 100.0f, PathUtils.insetFrom(unit, 4.0f, height, unit));
                path.lineTo(width * 69 / 100.0f, PathUtils.insetFrom(unit, 4.0f, height, unit));
                path.lineTo(width * 69 / 100.0f - unit / 2.0f, PathUtils.insetFrom(unit * 2, 3.0f, height, unit));
                path.lineTo(unit / 2.0f + width * 36 / 100.0f, PathUtils.insetFrom(unit * 2, 3.0f, height, unit));
                path.close();
                // Uses the colour set for the top tab as well as its FILL style.
                canvas.drawPath(path, paint);
                break;

            default:
                super.onDraw(canvas);

                // Size is re-read on every draw, so the frame follows layout changes. The fields
                // are overwritten each time.
                height = getHeight();
                width = getWidth();
                // Integer division, so width 400 gives unit 10; under 40 px it is still 1, so every
                // loop below steps on. The stroke width below is also integer, so unit 10 gives 1 px.
                unit = Math.max(1, width / 40);

                // The black base must be painted first; the "#30" layer is drawn over it and
                // relies on it underneath.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawRect(0, 0, width, height, paint);

                ColorFormat.applyColor(new StringBuilder("#30"), label, paint);
                canvas.drawRect(0, 0, width, height, paint);

                // The label's full colour set here serves every stroke and fill that follows in
                // this mode, as nothing below changes it.
                ColorFormat.applyColor(new StringBuilder("#"), label, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit / 6);

                path.reset();
                // Top-left run, open and stroked. Width 400 gives unit 10 and the points (20, 40),
                // (50, 5), (150, 5) and (160, 15). unit / 2 is integer, so an odd unit such as 11
                // gives 5, not 5.5.
                path.moveTo(unit * 2, unit * 4);
                path.lineTo(unit * 5, unit / 2);
                path.lineTo(unit * 15, unit / 2);
                path.lineTo(unit * 16, unit * 1.5f);
                canvas.drawPath(path, paint);

                path.reset();
                // Inner rail just under the top run: (120, 5) to (110, 15) to (40, 15) with unit
                // 10.
                path.moveTo(unit * 12, unit / 2);
                path.lineTo(unit * 11, unit * 1.5f);
                path.lineTo(unit * 4, unit * 1.5f);
                canvas.drawPath(path, paint);

                // The step is 2 units. With unit 10 this draws four slanted blocks, at x 160, 180,
                // 200 and 220.
                for (int i = unit * 16; i <= unit * 22 + unit / 4; i+=unit * 2)
                {
                    path.reset();
                    path.moveTo(i, unit / 2);
                    path.lineTo(i + unit, unit / 2);
                    path.lineTo(i + unit * 2, unit * 1.5f);
                    path.lineTo(i + unit, unit * 1.5f);
                    path.close();
                    canvas.drawPath(path, paint);
                }

                path.reset();
                // Top-right run. For widths of 40 and up, unit is width / 40 rounded down, so 40u
                // never exceeds width and fixed multiples like 33u and 34u stay left of width -
                // 2u. Width 400 gives x 240, 250, 280, 290, 390, 380, 340 and 330.
                path.moveTo(unit * 24, unit / 2);
                path.lineTo(unit * 25, unit * 1.5f);
                path.lineTo(unit * 28, unit * 1.5f);
                path.lineTo(unit * 29, unit / 2);
                path.lineTo(width - unit, unit / 2);
                path.lineTo(width - unit * 2, unit * 1.5f);
                path.lineTo(unit * 34, unit * 1.5f);
                path.lineTo(unit * 33, unit / 2);
                canvas.drawPath(path, paint);

                path.reset();
                // The right edge, then the bottom edge running left. With width 400 and height 400
                // it starts at (395, 95) and reaches (395, 240) at 60% of height, using integer
                // percent.
                path.moveTo(width - unit / 2, unit * 9.5f);
                path.lineTo(width - unit * 1.5f, unit * 7.5f);
                path.lineTo(width - unit * 1.5f, unit * 1.5f + unit / 4);
                path.lineTo(width - unit / 2, unit / 2 + unit / 4);
                path.lineTo(width - unit / 2, height * 60 / 100);
                path.lineTo(width - unit, PathUtils.percentOffset(height, 60, 100, unit));
                PathUtils.lineToScaledFromBottom(unit, 1.5f, height, path, width - unit);
                PathUtils.lineToScaledFromBottom(unit, 1.5f, height, path, unit * 35);
                // Bottom runs sit at height - unit / 2, which is 395 for height 400 and unit 10.
                path.lineTo(unit * 34, height - unit / 2);
                path.lineTo(unit * 29, height - unit / 2);
                PathUtils.lineToScaledFromBottom(unit, 1.5f, height, path, unit * 28);
                PathUtils.lineToScaledFromBottom(unit, 1.5f, height, path, unit * 24);
                path.lineTo(unit * 23, height - unit / 2);
                canvas.drawPath(path, paint);

                path.reset();
                PathUtils.moveToScaledFromBottom(unit, 1.5f, height, path, unit * 23);
                path.lineTo(unit * 22, height - unit / 2);
                path.lineTo(unit * 16, height - unit / 2);
                PathUtils.lineToScaledFromBottom(unit, 1.5f, height, path, unit * 15);
                PathUtils.lineToScaledFromBottom(unit, 1.5f, height, path, unit * 8);
                path.lineTo(unit * 7, height - unit / 2);
                path.lineTo(unit * 2, height - unit / 2);
                // Ends at (2u, 4u), the first point of the top-left run, so the separate paths
                // read as one outline.
                path.lineTo(unit * 2, unit * 4);
                canvas.drawPath(path, paint);

                path.reset();
                // Lower-left bracket: (20, 395) to (10, 395), then up to (10, 300) at 75% of
                // height 400.
                path.moveTo(unit * 2, height - unit / 2);
                path.lineTo(unit, height - unit / 2);
                path.lineTo(unit, height * 75 / 100);
                path.lineTo(unit * 2, PathUtils.percentInset(height, 75, 100, unit));
                canvas.drawPath(path, paint);

                path.reset();
                // Bottom-right triangle, stroked: (380, 380), (380, 360) and (360, 380) with width
                // 400, height 400 and unit 10. The next block mirrors it at bottom left.
                path.moveTo(width - unit * 2, height - unit * 2);
                path.lineTo(width - unit * 2, height - unit * 4);
                path.lineTo(width - unit * 4, height - unit * 2);
                path.close();
                canvas.drawPath(path, paint);

                path.reset();
                path.moveTo(unit * 3, height - unit * 2);
                path.lineTo(unit * 3, height - unit * 4);
                path.lineTo(unit * 5, height - unit * 2);
                path.close();
                canvas.drawPath(path, paint);

                // All paths from here on are filled solid; the later drawLine calls still draw as
                // lines.
                paint.setStyle(Paint.Style.FILL);

                // Tick marks at 35u through 38u, four with any unit.
                for (int i = unit * 35; i <= unit * 38; i+=unit)
                {
                    path.reset();
                    path.moveTo(i, height - unit / 2);
                    path.lineTo(i + unit * 0.3f, height - unit);
                    path.lineTo(i + unit * 0.8f, height - unit);
                    path.lineTo(i + unit * 0.5f, height - unit / 2);
                    path.close();
                    canvas.drawPath(path, paint);
                }

                // Counts down with a step of unit + unit/4. Unit 10 gives a step of 12 and five
                // marks, from x 220 to 172.
                for (int i = unit * 22; i >= unit * 17; i-=unit + unit / 4)
                {
                    path.reset();
                    path.moveTo(i, height - unit * 2);
                    path.lineTo(i - unit * 0.6f, height - unit);
                    path.lineTo(i - unit * 1.1f, height - unit);
                    path.lineTo(i - unit * 0.5f, height - unit * 2);
                    path.close();
                    canvas.drawPath(path, paint);
                }

                path.reset();
                // Filled bar under the bottom edge: (150, 395), (80, 395), (85, 390) and (145,
                // 390) with unit 10.
                path.moveTo(unit * 15, height - unit / 2);
                path.lineTo(unit * 8, height - unit / 2);
                path.lineTo(unit * 8.5f, height - unit);
                path.lineTo(unit * 14.5f, height - unit);
                path.close();
                canvas.drawPath(path, paint);

                path.reset();
                // Left-edge strip from 50% to 73% of height, using integer percent: height 400
                // gives y 200 to y 292.
                path.moveTo(unit, height * 73 / 100);
                path.lineTo(unit, height / 2);
                path.lineTo(unit + unit / 2, height / 2 + unit);
                path.lineTo(unit + unit / 2, PathUtils.percentInset(height, 73, 100, unit));
                path.close();
                canvas.drawPath(path, paint);

                // Only drawLine below uses this wider stroke; the closed path after it is filled,
                // so the width has no effect on it.
                paint.setStrokeWidth(unit / 2);

                // Diagonal hatch lines from 35% of height down to the middle. Height 400 with unit
                // 10 gives lines at y 145 through 205, seven in all.
                for (int i = height * 35 / 100 + unit / 2; i <= height / 2 + unit; i+=unit)
                {
                    // Canvas.drawLine ignores the paint's FILL style, so these appear as strokes.
                    // Each slants up and to the left, from x 2u to x u.
                    canvas.drawLine(unit * 2, i, unit, i - unit, paint);
                }

                path.reset();
                // Upper-left strip from y 4u down to about 35% of height; height 400 and unit 10
                // put its right side from (15, 50) to (15, 120).
                path.moveTo(unit, PathUtils.percentInset(height, 35, 100, unit));
                path.lineTo(unit, unit * 4);
                path.lineTo(unit + unit / 2, unit * 5);
                path.lineTo(unit + unit / 2, height * 35 / 100 - unit * 2);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
    }
}
