/*
 * Paints a framed panel scaled to its width. onDraw first fills the whole view black and tints it
 * with the label colour. It then strokes and fills angled outline segments and small marks, every
 * coordinate built from unit, and the side pieces are placed at percentages of height. One Path
 * and one Paint serve every shape, so each shape starts with path.reset(), and the paint style and
 * stroke width change in a fixed order that later shapes rely on. setThemeColor replaces the
 * colour and asks for a redraw.
 */
package app.launcher.click;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.next.classiclauncher.Launcher;

import app.common.ColorFormat;
import app.theme.FontChangeListener;
import app.drawing.PathUtils;
import app.drawing.PathDrawer;
import app.shapes.DrawUtils;

/**
 * Panel with a notched border. label is used as the colour with "#30" or "#" put in front, so it
 * holds hex digits without "#". Width must be at least 40; otherwise unit is 0 and the stepping
 * loops below never advance.
 */
@SuppressLint("ViewConstructor")
public final class NotchedPanelView extends RelativeLayout implements FontChangeListener {
    /**
     * One fortieth of width, in integers. x positions are whole multiples of it, and heights near
     * the edges are fractions of it.
     */
    public final int unit;
    public final int width;
    public final int height;
    /**
     * The colour hex that every draw reads. setThemeColor replaces it, so it is not final.
     */
    public String label;
    /**
     * Created once and reused for every shape on every draw. Its colour, style and stroke width
     * carry over from one shape to the next.
     */
    public final Paint paint;
    public final Path path;

    public NotchedPanelView(Launcher context, int width, int height, String fontName) {
        super(context);
        this.width = width;
        this.height = height;
        this.label = fontName;
        // For example, width 400 gives unit 10.
        unit = width / 40;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void setThemeColor(String fontName) {
        // Stores the new hex and invalidates, so the next onDraw repaints the panel in it.
        this.label = fontName;
        invalidate();
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reset() {

    }


    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        //1
        paint.setStyle(Paint.Style.FILL);
        // Draws an opaque black base, then the colour at alpha 0x30 (about 19%) on top, then sets
        // full colour for the lines.
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, width, height, paint);
        ColorFormat.applyColor(new StringBuilder("#30"), label, paint);
        canvas.drawRect(0, 0, width, height, paint);
        ColorFormat.applyColor(new StringBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.STROKE);
        // This is integer division: unit 10 gives stroke 1, and a unit under 6 gives 0, which
        // Android draws as a one-pixel hairline.
        paint.setStrokeWidth(unit / 6);
        // Top-left outline. With unit 10 it runs (20,40) to (50,5) to (150,5) to (160,15). unit /
        // 2 is integer division but (float) unit * 3 / 2 is not, so for unit 15 the two edge
        // heights are 7 and 22.5.
        path.reset();
        path.moveTo(unit * 2, unit * 4);
        path.lineTo(unit * 5, unit / 2);
        path.lineTo(unit * 15, unit / 2);
        path.lineTo(unit * 16, (float) unit * 3 / 2);
        // The helper runs before moveTo, so it receives the path with the lines added above. Its
        // return value is the x where a new contour starts on the top edge.
        path.moveTo(PathDrawer.drawAndRestart(canvas, path, paint, unit, 12), unit / 2);
        path.lineTo(unit * 11, (float) unit * 3 / 2);
        path.lineTo(unit * 4, (float) unit * 3 / 2);
        // Drawn as STROKE, since the style was set after the two fills.
        canvas.drawPath(path, paint);
        // Slanted blocks every 2 units along the top. Unit 10 draws them at x 160, 180, 200 and
        // 220, since the bound is 222.
        for (int i = unit * 16; i <= unit * 22 + unit / 4; i = i + unit * 2) {
            path.reset();
            path.moveTo(i, unit / 2);
            path.lineTo(i + unit, unit / 2);
            path.lineTo(i + unit * 2, (float) unit * 3 / 2);
            path.lineTo(i + unit, (float) unit * 3 / 2);
            path.close();
            canvas.drawPath(path, paint);
        }
        // Top-right outline. With width 400 and unit 10 it runs (240,5), (250,15), (280,15),
        // (290,5), then the helper draws to (390,5) and returns 380, then (380,15), (340,15),
        // (330,5).
        path.reset();
        path.moveTo(unit * 24, unit / 2);
        path.lineTo(unit * 25, (float) unit * 3 / 2);
        path.lineTo(unit * 28, (float) unit * 3 / 2);
        path.lineTo(unit * 29, unit / 2);
        // lineToAndInset adds lineTo(width - unit, unit / 2) and returns width - 2 * unit. That
        // return value becomes the x of the drop to 1.5 units.
        path.lineTo(DrawUtils.lineToAndInset(path, width - unit, unit / 2, unit, 2, width), (float) unit * 3 / 2);
        path.lineTo(unit * 34, (float) unit * 3 / 2);
        path.lineTo(unit * 33, unit / 2);
        canvas.drawPath(path, paint);
        path.reset();
        // Right edge, then the bottom edge from right to left. The bottom alternates between
        // height - 1.5 units and height - unit / 2, so it mirrors the notches of the top edge.
        path.moveTo(width - unit / 2, (float) unit * 19 / 2);
        path.lineTo(width - (float) unit * 3 / 2, (float) unit * 15 / 2);
        path.lineTo(width - (float) unit * 3 / 2, (float) unit * 3 / 2 + unit / 4);
        // height * 60 / 100 is integer math, so the result rounds down: height 333 gives 199.
        path.lineTo(PathUtils.lineToAndStep(path, width - unit / 2, unit / 4 + unit / 2, unit, 2, width),
                height * 60 / 100);
        path.lineTo(width - unit, PathUtils.percentOffset(height, 60, 100, unit));
        path.lineTo(width - unit, height - (float) unit * 3 / 2);
        path.lineTo(unit * 35, height - (float) unit * 3 / 2);
        path.lineTo(unit * 34, height - unit / 2);
        path.lineTo(unit * 29, height - unit / 2);
        path.lineTo(unit * 28, height - (float) unit * 3 / 2);
        path.lineTo(unit * 24, height - (float) unit * 3 / 2);
        path.lineTo(unit * 23, height - unit / 2);
        path.moveTo(PathDrawer.drawAndRestart(canvas, path, paint, unit, 23), height - (float) unit * 3 / 2);
        path.lineTo(unit * 22, height - unit / 2);
        path.lineTo(unit * 16, height - unit / 2);
        path.lineTo(unit * 15, height - (float) unit * 3 / 2);
        path.lineTo(unit * 8, height - (float) unit * 3 / 2);
        path.lineTo(unit * 7, height - unit / 2);
        path.lineTo(unit * 2, height - unit / 2);
        // Returns to (2u, 4u), where the top-left outline began, which closes the frame visually
        // on the left side.
        path.lineTo(unit * 2, unit * 4);
        path.moveTo(PathDrawer.drawAndRestart(canvas, path, paint, unit, 2), height - unit / 2);
        path.lineTo(unit, height - unit / 2);
        path.lineTo(unit, height * 75 / 100);
        path.lineTo(unit * 2, PathUtils.percentInset(height, 75, 100, unit));
        // Java evaluates the arguments before the call. moveToAndInset therefore adds its move
        // first, then lineToAndInset lines to its result at height - 4u and returns width - 4u.
        // The outer lineTo ends at (width - 4u, height - 2u), for example (360, 380) with width
        // and height 400 and unit 10.
        float nextX = PathUtils.drawAndRestartAt(canvas, path, paint, unit, 2, width);
        path.lineTo(DrawUtils.lineToAndInset(path,
                PathUtils.moveToAndInset(path, nextX, height - unit * 2, unit, 2, width),
                height - unit * 4, unit, 4, width), height - unit * 2);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        // A small stroked triangle near the bottom-left corner: with unit 10 and height 400 it is
        // (30,380), (30,360), (50,380).
        path.moveTo(unit * 3, (float) height - unit * 2);
        path.lineTo(unit * 3, (float) height - unit * 4);
        path.lineTo(unit * 5, (float) height - unit * 2);
        path.close();
        canvas.drawPath(path, paint);
        // Everything after this is filled. The stroke width matters again only for the drawLine
        // hatching.
        paint.setStyle(Paint.Style.FILL);
        // Four small marks from 35 to 38 units along the bottom edge.
        for (int i = unit * 35; i <= unit * 38; i = i + unit) {
            path.reset();
            path.moveTo(i, height - unit / 2);
            path.lineTo(unit * 0.3f + i, height - unit);
            path.lineTo(unit * 0.8f + i, height - unit);
            path.lineTo(i + (float) unit / 2, height - unit / 2);
            path.close();
            canvas.drawPath(path, paint);
        }
        // Steps leftward by unit + unit / 4 in integers. Unit 10 steps by 12 from 220 and stops
        // after 172, giving five marks.
        for (int i = unit * 22; i >= unit * 17; i = i - (unit + unit / 4)) {
            path.reset();
            path.moveTo(i, (float) height - unit * 2);
            path.lineTo(i - unit * 0.6f, height - unit);
            path.lineTo(i - unit * 1.1f, height - unit);
            path.lineTo(i - (float) unit / 2, (float) height - unit * 2);
            path.close();
            canvas.drawPath(path, paint);
        }
        path.reset();
        // A filled trapezoid under the bottom notch between 8 and 15 units. With unit 10 it is 80
        // to 150 wide at height - 5 and 85 to 145 wide at height - 10.
        path.moveTo(unit * 15, height - unit / 2);
        path.lineTo(unit * 8, height - unit / 2);
        path.lineTo((float) unit * 17 / 2, (float) height - unit);
        path.lineTo((float) unit * 29 / 2, (float) height - unit);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(unit, height * 73 / 100);
        // The inner lineToAndShift runs first, and its result is the x of the outer one, so the
        // segments join in that order before the final lineTo.
        path.lineTo(PathUtils.lineToAndShift(path,
                PathUtils.lineToAndShift(path, unit, height / 2, unit, 2, unit),
                height / 2 + unit, unit, 2, unit), PathUtils.percentInset(height, 73, 100, unit));
        path.close();
        canvas.drawPath(path, paint);
        // unit 10 gives 5. drawLine ignores the FILL style, because a line is always drawn with
        // the stroke width.
        paint.setStrokeWidth(unit / 2);
        // Thick diagonal hatching on the left edge, from 35% of height to just past half. Height
        // 400 with unit 10 gives lines at y 145 to 205, seven in all.
        for (int i = unit / 2 + height * 35 / 100; i <= height / 2 + unit; i = i + unit) {
            // Each line rises one unit to the left, from (2u, i) to (u, i - u), which makes a 45
            // degree stroke.
            canvas.drawLine(unit * 2, i, unit, i - unit, paint);
        }
        path.reset();
        // The filled piece above the hatching, which closes back to its start at 35 percent of
        // height.
        path.moveTo(unit, PathUtils.percentInset(height, 35, 100, unit));
        path.lineTo(PathUtils.lineToAndShift(path,
                PathUtils.lineToAndShift(path, unit, unit * 4, unit, 2, unit),
                unit * 5, unit, 2, unit), height * 35 / 100 - unit * 2);
        path.close();
        canvas.drawPath(path, paint);

    }
}
