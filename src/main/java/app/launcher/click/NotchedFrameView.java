/*
 * Draws a fixed-size notched frame. width, height and strokeUnit are set once, and every onDraw
 * rebuilds each shape from them into one shared Path. The numbered sections draw, in order, the
 * outer frame with its top and bottom notches, two rails along the top, a bracket on the right
 * edge, and filled corner pieces at top left and bottom right. setThemeColor swaps the colour text
 * and redraws; the typeface and reset callbacks do nothing.
 */
package app.launcher.click;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.next.classiclauncher.Launcher;

import app.common.ColorFormat;
import app.theme.FontChangeListener;
import app.drawing.PathUtils;
import app.shapes.DrawUtils;

/**
 * Draws a notched outline frame scaled to its size. fontName is used as the colour with "#4D" or
 * "#" put in front, so it holds hex digits without "#".
 */
@SuppressLint("ViewConstructor")
public final class NotchedFrameView extends RelativeLayout implements FontChangeListener {
    /**
     * Fixed at construction, so the shape does not follow later layout size changes.
     */
    public final int width;
    public final int height;
    public final int strokeUnit;
    /**
     * One paint and one path serve every section of onDraw; style and stroke width carry over
     * between sections unless a section sets them again.
     */
    public final Paint strokePaint;
    public final Path shapePath;
    public String fontName;

    public NotchedFrameView(Launcher launcher,
                        int width, int height, String color) {
        super(launcher);
        // A layout skips its own onDraw unless told otherwise.
        setWillNotDraw(false);
        // The colour is kept in fontName, the only field reassigned after construction.
        this.fontName = color;
        this.width = width;
        this.height = height;
        // All geometry is in multiples of width / 40 with integer division. Width 400 gives 10;
        // widths below 40 give 0, and the shape collapses onto the edges.
        strokeUnit = width / 40;
        // Anti-aliased so the slanted notch edges render smoothly.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePath = new Path();

        Paint fillRail = new Paint(Paint.ANTI_ALIAS_FLAG);
        CornerPathEffect cornerEffect = new CornerPathEffect(20);

    }

    @Override
    public void setThemeColor(String fontName) {
        // Only the colour changes; size and unit stay as constructed, and invalidate schedules the
        // redraw.
        this.fontName = fontName;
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
        strokePaint.setStrokeWidth((float) strokeUnit / 6);
        strokePaint.setStyle(Paint.Style.FILL);
        shapePath.reset();
        // Outer frame, with notches along the top edge at 35%, 45%, 70% and 80% of width. It is
        // inset by strokeUnit / 3 from the view edges, which is wider than half the stroke, so the
        // outline stays inside the view.
        DrawUtils.moveToFromBottom(strokeUnit, 4.0f, height, shapePath, (float) strokeUnit / 3);
        // With width 400, height 200 and unit 10, the top edge runs (3.33, 20), (140, 20), up to
        // (160, 2.5), on to (180, 2.5), down to (190, 15), and along to (280, 15).
        shapePath.lineTo((float) strokeUnit / 3, strokeUnit * 2);
        shapePath.lineTo((float) width * 35 / 100, strokeUnit * 2);
        shapePath.lineTo((float) width * 35 / 100 + strokeUnit * 2, (float) strokeUnit / 4);
        shapePath.lineTo((float) width * 45 / 100, (float) strokeUnit / 4);
        shapePath.lineTo((float) width * 45 / 100 + strokeUnit, (float) strokeUnit * 3 / 2);
        shapePath.lineTo((float) width * 70 / 100, (float) strokeUnit * 3 / 2);
        // Small square notch at 80% of width: from (280, 2.5) along to (320, 2.5), down to y 10,
        // across to x 330, and back up, with the sample sizes.
        shapePath.lineTo((float) width * 70 / 100, (float) strokeUnit / 4);
        shapePath.lineTo((float) width * 80 / 100, (float) strokeUnit / 4);
        shapePath.lineTo((float) width * 80 / 100, strokeUnit);
        shapePath.lineTo((float) width * 80 / 100 + strokeUnit, strokeUnit);
        shapePath.lineTo((float) width * 80 / 100 + strokeUnit, (float) strokeUnit / 4);
        // The right edge at width - unit / 3 (396.67) runs down to height - 2u (180).
        shapePath.lineTo(width - (float) strokeUnit / 3, (float) strokeUnit / 4);
        shapePath.lineTo(width - (float) strokeUnit / 3, (float) height - strokeUnit * 2);
        shapePath.lineTo((float) width * 70 / 100, (float) height - strokeUnit * 2);
        DrawUtils.lineToFromBottom(strokeUnit, 4.0f, height, shapePath, (float) width * 70 / 100 - strokeUnit * 2);
        DrawUtils.lineToFromBottom(strokeUnit, 4.0f, height, shapePath, (float) width * 20 / 100);
        // Bottom notch at 20% of width, one unit wide: (80, 190) to (70, 190).
        shapePath.lineTo((float) width * 20 / 100, (float) height - strokeUnit);
        shapePath.lineTo((float) width * 20 / 100 - strokeUnit, (float) height - strokeUnit);
        DrawUtils.lineToFromBottom(strokeUnit, 4.0f, height, shapePath, (float) width * 20 / 100 - strokeUnit);
        DrawUtils.lineToFromBottom(strokeUnit, 4.0f, height, shapePath, (float) strokeUnit / 3);
        shapePath.close();

        // Three passes over the same path: an opaque black base, then the colour at alpha 0x4D
        // (about 30%) over it, then a full-colour outline. Drawing black first makes the tint look
        // the same whatever lies behind the view.
        strokePaint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(shapePath, strokePaint);
        ColorFormat.applyColor(new StringBuilder("#4D"), fontName, strokePaint);
        canvas.drawPath(shapePath, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        ColorFormat.applyColor(new StringBuilder("#"), fontName, strokePaint);
        canvas.drawPath(shapePath, strokePaint);

        //2
        strokePaint.setStrokeWidth((float) strokeUnit / 3);
        shapePath.reset();
        shapePath.moveTo((float) width * 50 / 100, (float) strokeUnit / 3);
        shapePath.lineTo((float) width * 65 / 100, (float) strokeUnit / 3);
        canvas.drawPath(shapePath, strokePaint);
        strokePaint.setStrokeWidth((float) strokeUnit / 6);
        shapePath.reset();
        // Second rail, at the normal width, from (188, 10) to (272, 10) with the sample sizes.
        shapePath.moveTo((float) width * 47 / 100, strokeUnit);
        shapePath.lineTo((float) width * 68 / 100, strokeUnit);
        canvas.drawPath(shapePath, strokePaint);

        //3
        strokePaint.setStrokeWidth((float) strokeUnit / 6);
        // Bracket on the right edge, spanning 30% to 70% of height.
        shapePath.reset();
        // Starts at (397.5, 60) with width 400 and height 200; the vertical run is at x 385 and
        // ends at y 140.
        shapePath.moveTo(width - (float) strokeUnit / 4, (float) height * 30 / 100);
        PathUtils.lineToOffset(strokeUnit, 4.0f, (float) height * 30 / 100, shapePath,
                width - (float) strokeUnit * 3 / 2);
        shapePath.lineTo(width - (float) strokeUnit * 3 / 2, (float) height * 70 / 100);
        PathUtils.lineToOffset(strokeUnit, 4.0f, (float) height * 70 / 100, shapePath,
                width - (float) strokeUnit / 4);
        // Stroked, as the style is still STROKE from the outer frame's outline pass.
        canvas.drawPath(shapePath, strokePaint);

        //4
        strokePaint.setStrokeWidth((float) strokeUnit / 6);
        shapePath.reset();
        shapePath.moveTo(width - strokeUnit * 2, (float) strokeUnit / 2);
        shapePath.lineTo(width - (float) strokeUnit * 2 / 3, (float) strokeUnit * 3 / 2);
        strokePaint.setStrokeWidth((float) strokeUnit / 6);
        shapePath.reset();
        // Small filled corner piece in the top-left notch.
        shapePath.moveTo((float) strokeUnit / 3, (float) strokeUnit / 4);
        shapePath.lineTo((float) strokeUnit / 3, (float) strokeUnit * 3 / 2);
        shapePath.lineTo((float) width * 35 / 100 - strokeUnit, (float) strokeUnit * 3 / 2);
        shapePath.lineTo((float) width * 35 / 100 + (float) strokeUnit / 2, (float) strokeUnit / 4);
        shapePath.close();
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#000000"));
        ColorFormat.applyColor(new StringBuilder("#"), fontName, strokePaint);
        canvas.drawPath(shapePath, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        ColorFormat.applyColor(new StringBuilder("#"), fontName, strokePaint);
        shapePath.reset();
        // Filled corner piece at bottom right, between 70% of width and the right edge.
        DrawUtils.moveToFromBottom(strokeUnit, 4.0f, height, shapePath, width - (float) strokeUnit / 4);
        DrawUtils.lineToFromBottom(strokeUnit * 3, 2.0f, height, shapePath, width - (float) strokeUnit / 4);
        DrawUtils.lineToFromBottom(strokeUnit * 3, 2.0f, height, shapePath, (float) width * 70 / 100 + strokeUnit);
        DrawUtils.lineToFromBottom(strokeUnit, 4.0f, height, shapePath,
                (float) width * 70 / 100 - (float) strokeUnit / 2);
        shapePath.close();
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#000000"));
        ColorFormat.applyColor(new StringBuilder("#"), fontName, strokePaint);
        canvas.drawPath(shapePath, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        ColorFormat.applyColor(new StringBuilder("#"), fontName, strokePaint);

    }
}
