/*
 * Draws a themed outline with rounded corners that is open at the bottom, fills its inside dark
 * gray, then paints the drawables from the icon list over it. The first four entries go in one
 * evenly spaced row, and every later entry goes in a second row below it, laid out left to right.
 * Icon size is fixed at construction, while outline, spacing and positions are recomputed from the
 * current width on each draw. setIcons swaps the list and asks for a redraw, and each entry is
 * cast to Drawable only when drawn.
 */
package app.iconpreview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.alvaria.next.classiclauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

public final class IconRowView extends RelativeLayout {


    public final Paint linePaint;
    public final Path path;
    public final CornerPathEffect cornerEffect;
    public final RectF cellRect;

    /**
     * 13% of the size argument, for example 800 gives 104 px; it also sizes each cell's background
     * and its corner radius.
     */
    public final float iconSize;


    /**
     * Raw list whose entries must be Drawable, since onDraw casts them; null entries are skipped.
     */
    public List icons;
    /**
     * Hex digits without the leading '#', which onDraw adds before Color.parseColor; that call
     * throws IllegalArgumentException on a malformed value.
     */
    public final String colorHex;
    public final boolean showFrames = true;
    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public IconRowView(Launcher context, String colorHex, int size, ArrayList icons) {
        super(context);
        // A layout skips its own onDraw unless told otherwise.
        setWillNotDraw(false);

        this.colorHex = colorHex;
        this.icons = icons;
        this.iconSize = size*0.130f;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Integer division, so size 800 gives an 80 px corner radius.
        cornerEffect = new CornerPathEffect(size / 10);

        cellRect = new RectF();

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        // Integer division, so a 600 px width gives unit 10 and every inset below is a whole
        // multiple of it.
        final int unit = viewWidth / 60;

        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        // outline color
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#" + colorHex));

        // ==============================================================
        //  DRAW BASE RECTANGLE (STROKE ONLY)
        // ==============================================================
        path.reset();
        linePaint.setPathEffect(cornerEffect);

        linePaint.setStrokeWidth(unit * 3);
        // Three sides only: up the left, across the top, down the right, leaving the bottom open;
        // the stroke is 3 units wide and centered 2 units in, so it spans 0.5 to 3.5 units from
        // each edge.
        path.moveTo(unit * 2, viewHeight);
        path.lineTo(unit * 2, unit * 2);
        path.lineTo(viewWidth - (unit * 2), unit * 2);
        path.lineTo(viewWidth - (unit * 2), viewHeight);

        canvas.drawPath(path, linePaint);

        // ==============================================================
        //  FILL INSIDE THE OUTLINE
        // ==============================================================
        path.reset();
        // The fill starts 3 units in and is drawn after the stroke, so it covers the stroke's
        // inner half unit, leaving 2.5 units of outline visible.
        int fillInset = unit * 6 / 2;
        path.moveTo(fillInset, viewHeight);
        path.lineTo(fillInset, fillInset);
        path.lineTo(viewWidth - fillInset, fillInset);
        path.lineTo(viewWidth - fillInset, viewHeight);


        // The corner path effect is still set on the paint, so the fill's corners are rounded to
        // match the outline.
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.DKGRAY);
        canvas.drawPath(path, linePaint);

        linePaint.setStrokeCap(Paint.Cap.ROUND);

        cellPaint.setColor(Color.DKGRAY);
        // icon background, inset by 2px
        final float pad = 2f;
        // The rect sits at the origin because each cell is drawn after translating the canvas to
        // that cell.
        cellRect.set(pad, pad, iconSize - pad, iconSize - pad);

        // === Draw first row ===
        float x = unit * 2 * 1.5f;
        // Three units are kept clear on each side, and the rest is split into five equal gaps
        // around four icons; with width 600 and icon size 104, usable is 540 and each gap is (540
        // - 416) / 5 = 24.8.
        float usableWidthRow1 = viewWidth - (unit * 2 * 3);
        float spaceBetweenRow1 = (usableWidthRow1 - (iconSize * 4)) / 5;
        x += spaceBetweenRow1;
        // The top offset is tied to the left offset; with x = 30 + 24.8 = 54.8, y is 82.2.
        float y = 1.5f * x;

        for (int i = 0; i < 4; i++) {
            // These checks let a short or null list draw only the slots it has; a null entry
            // leaves its slot empty.
            if (icons != null && icons.size() > 0 && i < icons.size() && icons.get(i) != null) {
                canvas.save();
                canvas.translate(x + i * (iconSize + spaceBetweenRow1), y);

                if (showFrames) {
                    // The corner radius is about 22% of the icon size.
                    canvas.drawRoundRect(cellRect, iconSize*.2237f, iconSize*.2237f, cellPaint);
                }

                ((Drawable) icons.get(i)).setBounds(0, 0, (int) iconSize, (int) iconSize);
                ((Drawable) icons.get(i)).draw(canvas);

                // Restoring undoes the translate, so the next cell's translate is measured from
                // the view's origin.
                canvas.restore();
            }
        }

        // === Draw second row ===
        float usableWidth = viewWidth - (unit * 2 * 3);
        float spaceBetween = (usableWidth - (iconSize * 4)) / 5;
        float startX = unit * 2 * 1.5f + spaceBetween;
        // The second row sits one icon height plus one gap below the first.
        float secondRowY = y + iconSize + spaceBetween;

        int idx = 0;

        if (icons != null) {
            // idx counts only drawn icons, so null entries here close up instead of leaving holes.
            for (int r = 4; r < icons.size(); r++) {
                if (icons.get(r) != null) {

                    canvas.save();
                    canvas.translate(startX + idx * (iconSize + spaceBetween), secondRowY);

                    if (showFrames) {
                        canvas.drawRoundRect(cellRect, iconSize*.2237f, iconSize*.2237f, cellPaint);
                    }

                    ((Drawable) icons.get(r)).setBounds(0, 0, (int) iconSize, (int) iconSize);
                    ((Drawable) icons.get(r)).draw(canvas);
                    canvas.restore();
                    idx++;
                }
            }
        }
    }

    /**
     * Typed as List<Drawable> while the constructor takes a raw ArrayList; invalidate schedules
     * onDraw with the new list.
     */
    public void setIcons(List<Drawable> icons) {
        this.icons = icons;
        invalidate();
    }
}
