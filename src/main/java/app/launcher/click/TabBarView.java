/*
 * Draws the decorative frame of the header bar on its own canvas, under the back icon and title
 * that BaseHeader adds as children. All geometry scales from unit, one sixtieth of the bar width,
 * and from the bar height. label supplies the colour as bare hex digits, used both solid and with
 * an alpha prefix. In dark mode only, onDraw draws an outline polygon, two antenna strokes, two
 * corner triangles and a row of slanted tabs along the top, plus a band along the bottom. One Path
 * and one Paint are reset and reused for every shape, so the style and colour left by one step
 * carry into the next.
 */
package app.launcher.click;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.alvaria.next.classiclauncher.Launcher;

import app.common.ColorFormat;
import app.theme.FontChangeListener;
import app.drawing.PathUtils;
import app.ui.AppConfig;
import app.shapes.DrawUtils;

/**
 * The lint check is suppressed because the only constructor has no AttributeSet parameter, so this
 * view can be built in code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class TabBarView extends LinearLayout implements FontChangeListener {
    public final Paint paint;
    public final Path path;
    public final int width;
    /**
     * Integer division: a 1036 px bar gives unit 17.
     */
    public final int unit;
    /**
     * tabOffset, tabSlant and tabRight are recomputed on every onDraw and only carry values
     * between steps of one draw.
     */
    public float tabOffset;
    public float tabSlant;
    public float tabRight;
    public final int height;
    public final AppConfig theme;
    /**
     * Appended to '#' or '#4D' and parsed as a colour, so it must be six hex digits without '#';
     * other text makes Color.parseColor throw IllegalArgumentException while drawing.
     */
    public String label;

    public TabBarView(Launcher context, int width, int height, String fontName, AppConfig theme) {
        super(context);
        this.width = width;
        this.height = height;
        this.label = fontName;
        this.theme = theme;
        unit = width / 60;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Swaps the colour and calls invalidate() so the next onDraw repaints every shape with it.
     */
    @Override
    public void setThemeColor(String fontName) {
        this.label = fontName;
        invalidate();
    }

    /**
     * Has no effect on this view, which draws no text.
     */
    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reset() {

    }

    /**
     * LinearLayout skips onDraw when it has no background and setWillNotDraw(false) was not
     * called; buildHeader sets a background colour, which keeps this method running. Children are
     * drawn after onDraw, so these shapes sit beneath the icon and title.
     */
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // In light mode nothing is drawn beyond the background.
        if (theme.isDarkMode()) {

            // Top line
            paint.setStyle(Paint.Style.STROKE);
            // This width, unit/6 (about 2.8 px when unit is 17), stays on the paint for every
            // later stroke in this method.
            paint.setStrokeWidth((float) unit / 6);
            path.reset();
            // The outline starts at the top-left along y = unit, steps up to y = unit/6 from 60%
            // of the width, runs down the right edge, and along the bottom rises to height - unit
            // between 50% and 95% of the width before closing up the left side.
            path.moveTo((float) unit / 6, unit);
            path.lineTo((float) width * 60 / 100, unit);
            path.lineTo((float) width * 60 / 100 + unit, (float) unit / 6);
            path.lineTo(width - unit - (float) unit / 4, (float) unit / 6);
            path.lineTo(width - (float) unit / 6, unit);
            DrawUtils.lineToFromBottom(unit * 5, 2.0f, height, path, width - (float) unit / 6);
            path.lineTo(width - (float) unit * 5 / 2, (float) height - (float) unit / 6);
            path.lineTo((float) width * 95 / 100, (float) height - (float) unit / 6);
            path.lineTo((float) width * 95 / 100 - unit, height - unit);
            path.lineTo((float) width * 50 / 100, height - unit);
            path.lineTo((float) width * 50 / 100 - unit, (float) height - (float) unit / 6);
            DrawUtils.lineToFromBottom(unit, 6.0f, height, path, (float) unit * 5 / 2);
            path.lineTo((float) unit / 6, (float) height - (float) unit * 5 / 2);
            path.close();
            // The same path is drawn three times: an opaque black fill, then a fill in the label
            // colour with the '#4D' prefix over it, then an outline in the full label colour.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawPath(path, paint);
            // Putting 4D before the six hex digits makes an #AARRGGBB string, so this layer is
            // translucent and the black shows through.
            ColorFormat.applyColor(new StringBuilder("#4D"), label, paint);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            ColorFormat.applyColor(new StringBuilder("#"), label, paint);
            canvas.drawPath(path, paint);

            // Left Right Antenna
            path.reset();
            // Each moveTo starts a separate subpath, so one drawPath strokes both antennas; the
            // paint is still STROKE in the full label colour from the outline step.
            PathUtils.moveToScaledFromBottom(unit, 2.0f, height, path, (float) unit / 6);
            DrawUtils.lineToFromBottom(unit, 6.0f, height, path, unit * 2.0f);
            PathUtils.moveToScaledFromBottom(unit, 2.0f, height, path, width - (float) unit / 6);
            DrawUtils.lineToFromBottom(unit, 6.0f, height, path, width - unit * 2.0f);
            canvas.drawPath(path, paint);

            // Down Right Footprint, Slant
            path.reset();
            DrawUtils.moveToFromBottom(unit, 6.0f, height, path, width - (float) unit / 4);
            path.lineTo(DrawUtils.lineToAndInset(path, width - (float) unit / 4, height - unit * 2, unit, 2, width),
                    (float) height - (float) unit / 6);
            path.close();
            // Each footprint is filled with the tint, then outlined in the full colour.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#4D" + label));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            ColorFormat.applyColor(new StringBuilder("#"), label, paint);
            canvas.drawPath(path, paint);
            path.reset();

            // Down Left Footprint, Slant
            DrawUtils.moveToFromBottom(unit, 6.0f, height, path, (float) unit / 4);
            path.lineTo((float) unit / 4, height - unit * 2);
            path.lineTo(unit * 2, height - (float) unit * 1 / 6);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#4D" + label));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            ColorFormat.applyColor(new StringBuilder("#"), label, paint);
            canvas.drawPath(path, paint);

            // 1
            tabSlant = (float) unit / 2;
            tabOffset = (float) width * 8 / 100;
            tabRight = unit + tabSlant + unit * 4 - tabSlant;
            path.reset();
            path.moveTo(unit, (float) unit * 2 / 3);
            path.lineTo(unit + tabSlant, (float) unit / 15);
            path.lineTo(unit + tabSlant + unit * 4, (float) unit / 15);
            path.lineTo(tabRight, (float) unit * 2 / 3);
            path.close();
            // The paint colour is still the full label colour from the last footprint outline, so
            // tab fills are solid, unlike the translucent footprint fills.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(unit + tabOffset, (float) unit * 2 / 3);
            path.lineTo(unit + tabSlant + tabOffset, (float) unit / 15);
            path.lineTo(unit + tabSlant + unit * 4 + tabOffset, (float) unit / 15);
            path.lineTo(tabRight + tabOffset, (float) unit * 2 / 3);
            path.close();
            // Tabs at offsets 0, 2, 4 and 5 are filled; those at 1 and 3 are outlined only.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            // 2
            path.reset();
            path.moveTo(unit + tabOffset * 2, (float) unit * 2 / 3);
            path.lineTo(unit + tabSlant + tabOffset * 2, (float) unit / 15);
            path.lineTo(unit + tabSlant + unit * 4 + tabOffset * 2, (float) unit / 15);
            path.lineTo(tabRight + tabOffset * 2, (float) unit * 2 / 3);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

            // 3
            path.reset();
            path.moveTo(unit + tabOffset * 3, (float) unit * 2 / 3);
            path.lineTo(unit + tabSlant + tabOffset * 3, (float) unit / 15);
            path.lineTo(unit + tabSlant + unit * 4 + tabOffset * 3, (float) unit / 15);
            path.lineTo(tabRight + tabOffset * 3, (float) unit * 2 / 3);
            path.close();
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            // 4
            path.reset();
            path.moveTo(unit + tabOffset * 4, (float) unit * 2 / 3);
            path.lineTo(unit + tabSlant + tabOffset * 4, (float) unit / 15);
            path.lineTo(unit + tabSlant + unit * 4 + tabOffset * 4, (float) unit / 15);
            path.lineTo(tabRight + tabOffset * 4, (float) unit * 2 / 3);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

            // 5
            path.reset();
            path.moveTo(unit + tabOffset * 5, (float) unit * 2 / 3);
            path.lineTo(unit + tabSlant + tabOffset * 5, (float) unit / 15);
            // The last tab's edges span 11 units instead of 4, so with unit 17 its bottom edge
            // runs from x = 431.4 to 618.4.
            path.lineTo(unit + tabSlant + unit * 11 + tabOffset * 5, (float) unit / 15);
            path.lineTo(unit + tabSlant + unit * 11 - tabSlant + tabOffset * 5,
                    (float) unit * 2 / 3);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

            // 6
            path.reset();
            // The bottom band is a trapezoid from 52% to 91% of the width at height - 2/3 unit,
            // widening by 2/3 unit on each side at height - unit/15, so it lies below the raised
            // stretch of the outline's bottom edge.
            path.moveTo((float) width * 52 / 100, height - (float) unit * 2 / 3);
            path.lineTo((float) width * 91 / 100, height - (float) unit * 2 / 3);
            path.lineTo((float) width * 91 / 100 + (float) unit * 2 / 3, (float) height - (float) unit / 15);
            path.lineTo((float) width * 52 / 100 - (float) unit * 2 / 3, (float) height - (float) unit / 15);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

        }
    }
}
