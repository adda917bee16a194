/*
 * Paints a fixed, dial-like picture into an Android view: a black background, a blurred glow, a
 * line grid, a scatter of small ring widgets, and a large composite dial centred at (halfWidth,
 * halfHeight). The constructor settles the three-entry colors array, either from a custom hex
 * value or from a palette entry rebuilt by setBrightness, and every shape in onDraw takes its
 * colour from colors[0], [1] or [2]. All geometry is a percentage of size (width) or height, so
 * the picture scales with the view. onDraw and the three helper methods share one Paint, one Path
 * and the pointX/pointY/lineEndX/lineEndY scratch fields. Each helper therefore depends on the
 * paint and path state left by the step before it.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import app.shapes.DrawUtils;
import app.common.ColorFormat;

import java.util.LinkedList;
import java.util.List;

public final class DialView extends BaseRingView {
    /**
     * Blur radius is outerRadius as set in the constructor, 30% of size. It is used only for the
     * glow circle at the start of onDraw.
     */
    public final BlurMaskFilter blurFilter;
    public final int capRadius;
    public final int centerDotRadius;
    /**
     * Scratch centre of the small widget being drawn; onDraw reassigns it before each widget.
     */
    public float centerX;
    public float centerY;
    public String colorHex;
    /**
     * Three #AARRGGBB strings: [0] draws the grid and is the lowest-alpha form of the base colour,
     * [1] is translucent white for the dots and hub rings, and [2] is the base colour for most
     * outlines and fills.
     */
    public String[] colors;
    /**
     * Reused as two different counters in onDraw: dot numbering, then the index of the segment in
     * the segmented ring.
     */
    public int count;
    public float dotSize;
    public float dotStart;
    public final int halfHeight;
    public final int halfWidth;
    public final int height;
    public final int hubOuterRadius;
    public final int hubRadius;
    public final int innerArcRadius;
    public float lineEndX;
    public float lineEndY;
    public final Paint paint;
    public final Path path;
    public final int petalArcRadius;
    public final int petalRadius;
    /**
     * Scratch point written by drawSpokes, the petal and tick loops and the glyphs; it holds no
     * value between steps.
     */
    public float pointX;
    public float pointY;
    /**
     * Starts at 28% of size but is overwritten throughout onDraw; the hub ring drawn after the dot
     * column uses whatever value it was last given, 8% of size.
     */
    public float ringRadius;
    public final int size;
    public float smallRadius;
    /**
     * One thirty-fifth of size, truncated; stroke widths are fractions of it. Example: size 700
     * gives 20, so the common width strokeBase / 12 is about 1.67 px.
     */
    public final int strokeBase;
    public int tickStep;
    public final int tickInnerRadius;
    public final int tickRadius;
    /**
     * Reset to 30% of size at the top of every onDraw, because onDraw later shrinks it to 3% for
     * the connector widget.
     */
    public float outerRadius;
    public final int outerArcRadius;

    /**
     * size and height are the drawing width and height in pixels. colorIndex -1 together with a
     * non-null colorHex (six hex digits) selects a custom colour; any other index selects a
     * palette entry.
     */
    public DialView(Context context, int size, int height, int colorIndex, String colorHex, boolean highAlpha) {
        super(context);
        System.currentTimeMillis();
        this.colorHex = colorHex;
        if (colorIndex == -1 && colorHex != null) {
            if (highAlpha) {
                this.colors = new String[]{"#4D" + colorHex, "#5DFFFFFF", "#5D" + colorHex};
            } else {
                // The decimal literals concatenate as text, giving "#10" + colorHex, "#15FFFFFF"
                // and "#15" + colorHex. These are the same strings setBrightness produces at the
                // default brightness of 15.
                this.colors = new String[]{"#" + 10 + colorHex, "#" + 15 + "FFFFFF", "#" + 15 + colorHex};
            }
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            // An index outside 0 to 19 falls back to the first palette entry instead of throwing.
            if (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size()) {
                this.colors = possibleColorList.get(0);
            } else {
                this.colors = possibleColorList.get(colorIndex);
            }
            // A palette entry holds one colour, "#30" and six hex digits. The dial draws three,
            // made from those digits at the default brightness.
            this.colorHex = this.colors[0].substring(3);
            setBrightness(getDefaultBrightness());
        }
        this.size = size;
        // The radii below are integer percentages of size, truncated. Example: size 700 gives
        // outerArcRadius 168, innerArcRadius 126, hubRadius 98, tickRadius 84 and centerDotRadius
        // 63. Size 350 gives capRadius 45, since 45.5 is cut down.
        this.strokeBase = size / 35;
        this.path = new Path();
        this.paint = new Paint(1);
        this.height = height;
        this.halfWidth = size / 2;
        this.halfHeight = height / 2;
        new RectF();
        this.outerRadius = ((float) (size * 30)) / 100.0f;
        this.ringRadius = ((float) (size * 28)) / 100.0f;
        this.outerArcRadius = (size * 24) / 100;
        this.innerArcRadius = (size * 18) / 100;
        this.hubRadius = (size * 14) / 100;
        this.capRadius = (size * 13) / 100;
        this.tickRadius = (size * 12) / 100;
        this.tickInnerRadius = (size * 10) / 100;
        this.centerDotRadius = (size * 9) / 100;
        this.petalRadius = (size * 21) / 100;
        this.petalArcRadius = (size * 19) / 100;
        this.hubOuterRadius = (size * 16) / 100;
        this.blurFilter = new BlurMaskFilter(this.outerRadius, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Draws twelve annular sectors between radii inner and outer around (cx, cy), each 24 degrees
     * wide with 6-degree gaps, starting at 2 degrees. It uses the paint's current colour and width
     * but forces STROKE, and it leaves the path holding the last sector.
     */
    public final void drawDashedRing(float outer, float inner, float cx, float cy, Canvas canvas) {
        this.paint.setStyle(Paint.Style.STROKE);
        for (int i = 2; i < 360; i += 30) {
            this.path.reset();
            this.path.arcTo(cx - outer, cy - outer, cx + outer, cy + outer, (float) i, 24.0f, false);
            // Walks the inner circle backwards from i + 24 to i, so the outline runs out along the
            // outer arc and back along the inner one. With forceMoveTo false, arcTo joins the two
            // arcs with a straight line, and close() draws the other radial edge.
            this.path.arcTo(cx - inner, cy - inner, cx + inner, cy + inner, (float) (i + 24), -24.0f, false);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        }
    }

    /**
     * Sets the paint to colors[2], a thin stroke, and STROKE style. Callers that draw afterwards
     * without resetting the paint inherit those settings.
     */
    public final void drawRingOutline(float cx, float cy, float firstRadius, float secondRadius, Canvas canvas) {
        this.paint.setColor(Color.parseColor(this.colors[2]));
        this.paint.setStrokeWidth(((float) this.strokeBase) / 12.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, firstRadius, this.paint);
        canvas.drawCircle(cx, cy, secondRadius, this.paint);
    }

    /**
     * Adds 72 radial lines, one every 5 degrees from startRadius to endRadius, into the shared
     * path and draws them in a single call with the current paint. The path is not cleared first,
     * so any contours already in it are drawn again; it is reset after drawing.
     */
    public final void drawSpokes(float cx, float cy, float startRadius, float endRadius, Canvas canvas) {
        for (int i = 0; i < 360; i += 5) {
            // Each degree value is converted to radians by multiplying by pi / 180 before
            // ColorFormat turns it into a coordinate.
            this.pointX = (float) ColorFormat.polarX((((double) i) * 3.141592653589793d) / 180.0d, (double) startRadius, (double) cx);
            this.pointY = (float) ColorFormat.polarY((((double) i) * 3.141592653589793d) / 180.0d, (double) startRadius, (double) cy);
            this.lineEndX = (float) ColorFormat.polarX((((double) i) * 3.141592653589793d) / 180.0d, (double) endRadius, (double) cx);
            this.lineEndY = (float) ColorFormat.polarY((((double) i) * 3.141592653589793d) / 180.0d, (double) endRadius, (double) cy);
            this.path.moveTo(this.pointX, this.pointY);
            this.path.lineTo(this.lineEndX, this.lineEndY);
        }
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
    }

    /**
     * The value 15 makes setBrightness produce alphas "10" and "15", for example "#10" + hex,
     * "#15FFFFFF" and "#15" + hex.
     */
    @Override
    public int getDefaultBrightness() {
        return 15;
    }

    /**
     * Twenty single-colour entries, each "#30" followed by six hex digits. A new list is built on
     * every call, and the constructor indexes into it.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList linkedList = new LinkedList();
        linkedList.add(new String[]{"#30FFCD02"});
        linkedList.add(new String[]{"#30FF0000"});
        linkedList.add(new String[]{"#300BD318"});
        linkedList.add(new String[]{"#3087CEFA"});
        linkedList.add(new String[]{"#3001FDD7"});
        linkedList.add(new String[]{"#30b3ffb3"});
        linkedList.add(new String[]{"#30C86EDF"});
        linkedList.add(new String[]{"#30808000"});
        linkedList.add(new String[]{"#30F0A30A"});
        linkedList.add(new String[]{"#30A04000"});
        linkedList.add(new String[]{"#30CCCCCC"});
        linkedList.add(new String[]{"#3076608A"});
        linkedList.add(new String[]{"#3087794E"});
        linkedList.add(new String[]{"#30D80073"});
        linkedList.add(new String[]{"#306D8764"});
        linkedList.add(new String[]{"#30825A2C"});
        linkedList.add(new String[]{"#304d79ff"});
        linkedList.add(new String[]{"#30ff6600"});
        linkedList.add(new String[]{"#306A00FF"});
        linkedList.add(new String[]{"#301BA1E2"});
        return linkedList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -16777216 is 0xFF000000, opaque black, so each frame starts from a cleared background.
        canvas.drawColor(-16777216);
        this.outerRadius = ((float) (this.size * 30)) / 100.0f;
        this.pointX = ((float) (this.size * 65)) / 100.0f;
        this.pointY = ((float) (this.height * 45)) / 100.0f;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(((float) this.strokeBase) / 12.0f);
        this.paint.setColor(Color.parseColor(this.colors[2]));
        // The blur mask softens the filled circle at (65% of size, 45% of height) into a glow.
        this.paint.setMaskFilter(this.blurFilter);
        canvas.drawCircle(this.pointX, this.pointY, this.outerRadius, this.paint);
        // reset() drops the mask filter along with all other settings, so nothing drawn later is
        // blurred. Anti-aliasing is then switched back on by hand.
        this.paint.reset();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(((float) this.strokeBase) / 12.0f);
        this.paint.setColor(Color.parseColor(this.colors[2]));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(((float) this.strokeBase) / 12.0f);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        // Background grid
        this.tickStep = (this.size * 3) / 100;
        for (int row = 0; row < this.height; row += this.tickStep) {
            float rowY = (float) row;
            canvas.drawLine(0.0f, rowY, (float) this.size, rowY, this.paint);
        }
        for (int column = 0; column < this.size; column += this.tickStep) {
            float columnX = (float) column;
            canvas.drawLine(columnX, 0.0f, columnX, (float) this.height, this.paint);
        }
        DrawUtils.applyColor(this.colors[2], this.paint, ((float) this.strokeBase) / 12.0f);
        // From here outerRadius is 3% of size and serves as the radius of the small connector
        // circles.
        this.outerRadius = ((float) (this.size * 3)) / 100.0f;
        this.centerX = ((float) (this.size * 20)) / 100.0f;
        this.centerY = ((float) (this.height * 80)) / 100.0f;
        canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, this.paint);
        this.path.reset();
        // The line starts just outside the circle, by half a stroke width of strokeBase / 12, so
        // it meets the circle's edge without crossing it.
        this.path.moveTo((this.centerX + this.outerRadius) + (((float) this.strokeBase) / 24.0f), this.centerY);
        this.path.lineTo(this.centerX * 2.0f, this.centerY);
        DrawUtils.extendPath(this.outerRadius, 2.0f, this.centerY, this.path, this.centerX * 3.0f);
        canvas.drawPath(this.path, this.paint);
        // Places a circle one third the size of the first, anchored where the extended connector
        // path ends, around x = 3 * centerX and y = centerY + 2 * outerRadius.
        canvas.drawCircle((this.centerX * 3.0f) + (this.outerRadius / 3.0f), (this.outerRadius * 2.0f) + this.centerY, this.outerRadius / 3.0f, this.paint);
        canvas.drawCircle(this.centerX, ((float) (this.height * 40)) / 100.0f, ((float) this.size) / 100.0f, this.paint);
        canvas.drawLine(this.centerX, (((float) (this.height * 40)) / 100.0f) - (((float) this.size) / 100.0f), this.centerX, (((float) (this.height * 30)) / 100.0f) + (((float) (this.size * 2)) / 100.0f), this.paint);
        canvas.drawCircle(this.centerX, ((float) (this.height * 30)) / 100.0f, ((float) (this.size * 2)) / 100.0f, this.paint);
        canvas.drawCircle(((float) (this.size * 40)) / 100.0f, ((float) (this.height * 30)) / 100.0f, ((float) this.size) / 100.0f, this.paint);
        canvas.drawLine((((float) (this.size * 2)) / 100.0f) + this.centerX, ((float) (this.height * 30)) / 100.0f, (((float) (this.size * 40)) / 100.0f) - (((float) this.size) / 100.0f), ((float) (this.height * 30)) / 100.0f, this.paint);
        // smallRadius and ringRadius are the outer and inner radii passed to drawRingOutline for
        // each widget in this group.
        this.smallRadius = ((float) (this.size * 5)) / 100.0f;
        this.ringRadius = ((float) (this.size * 3)) / 100.0f;
        this.centerX = ((float) (this.size * 20)) / 100.0f;
        this.centerY = ((float) (this.height * 15)) / 100.0f;
        drawRingOutline(this.centerX, this.centerY, this.smallRadius, this.ringRadius, canvas);
        // Spokes run from 2.5 times the inner radius to 1.1 times the outer radius. The path still
        // holds the connector drawn above, so that contour is stroked once more here.
        drawSpokes(this.centerX, this.centerY, (this.ringRadius * 250.0f) / 100.0f, (this.smallRadius * 110.0f) / 100.0f, canvas);
        canvas.drawLine(this.centerX - (this.ringRadius / 2.0f), this.centerY, this.centerX + (this.ringRadius / 2.0f), this.centerY, this.paint);
        canvas.drawLine(this.centerX, this.centerY - (this.ringRadius / 2.0f), this.centerX, this.centerY + (this.ringRadius / 2.0f), this.paint);
        // Dashed ring from 2.7 to 4 times ringRadius around the same centre. Example: size 700
        // gives ringRadius 21, so the band runs from 56.7 to 84 px.
        drawDashedRing((this.ringRadius * 400.0f) / 100.0f, (this.ringRadius * 270.0f) / 100.0f, this.centerX, this.centerY, canvas);
        this.centerX = ((float) (this.size * 50)) / 100.0f;
        this.centerY = ((float) (this.height * 25)) / 100.0f;
        drawRingOutline(this.centerX, this.centerY, this.smallRadius, this.ringRadius, canvas);
        drawDashedRing((this.ringRadius * 250.0f) / 100.0f, (this.smallRadius * 110.0f) / 100.0f, this.centerX, this.centerY, canvas);
        this.centerX = ((float) (this.size * 90)) / 100.0f;
        this.centerY = ((float) (this.height * 70)) / 100.0f;
        drawRingOutline(this.centerX, this.centerY, this.smallRadius, this.ringRadius, canvas);
        drawSpokes(this.centerX, this.centerY, this.smallRadius, this.ringRadius, canvas);
        drawSpokes(this.centerX, this.centerY, (this.ringRadius * 300.0f) / 100.0f, (this.smallRadius * 110.0f) / 100.0f, canvas);
        this.centerX = ((float) (this.size * 30)) / 100.0f;
        this.centerY = ((float) (this.height * 35)) / 100.0f;
        drawRingOutline(this.centerX, this.centerY, this.smallRadius, this.ringRadius, canvas);
        drawDashedRing((this.smallRadius * 140.0f) / 100.0f, (this.smallRadius * 110.0f) / 100.0f, this.centerX, this.centerY, canvas);
        // Larger widgets use 8% and 6% of size. The first one is centred at (60% of size, size),
        // so on views shorter than size it falls partly or wholly outside the canvas.
        this.smallRadius = ((float) (this.size * 8)) / 100.0f;
        this.ringRadius = ((float) (this.size * 6)) / 100.0f;
        this.centerX = ((float) (this.size * 60)) / 100.0f;
        this.centerY = (float) this.size;
        drawRingOutline(((float) (this.size * 60)) / 100.0f, (float) this.size, this.smallRadius, this.ringRadius, canvas);
        this.centerX = ((float) (this.size * 65)) / 100.0f;
        this.centerY = ((float) (this.height * 95)) / 100.0f;
        drawRingOutline(this.centerX, this.centerY, this.smallRadius, this.ringRadius, canvas);
        canvas.drawLine(this.centerX - (this.ringRadius / 2.0f), this.centerY, this.centerX + (this.ringRadius / 2.0f), this.centerY, this.paint);
        canvas.drawLine(this.centerX, this.centerY - (this.ringRadius / 2.0f), this.centerX, this.centerY + (this.ringRadius / 2.0f), this.paint);
        this.centerX = ((float) (this.size * 90)) / 100.0f;
        this.centerY = ((float) (this.height * 5)) / 100.0f;
        drawRingOutline(this.centerX, this.centerY, this.smallRadius, this.ringRadius, canvas);
        this.centerX = ((float) (this.size * 80)) / 100.0f;
        this.centerY = ((float) (this.height * 25)) / 100.0f;
        drawSpokes(this.centerX, this.centerY, this.smallRadius, this.ringRadius, canvas);
        // The last widget is centred smallRadius in from the left edge, so its outer dashed ring
        // just touches that edge.
        this.smallRadius = ((float) (this.size * 10)) / 100.0f;
        this.ringRadius = ((float) (this.size * 8)) / 100.0f;
        this.centerX = this.smallRadius;
        this.centerY = ((float) (this.height * 70)) / 100.0f;
        // drawDashedRing leaves the path holding its last sector, and drawSpokes adds to the same
        // path, so that sector is stroked again with the spokes.
        drawDashedRing(this.smallRadius, this.ringRadius, this.centerX, this.centerY, canvas);
        drawSpokes(this.centerX, this.centerY, this.ringRadius, this.smallRadius / 2.0f, canvas);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[2]));
        this.path.reset();
        // Builds one closed outline from nine steps, 40 degrees apart, all in a single path. Each
        // step adds a 20-degree arc on the petalArcRadius circle and two points on the larger
        // petalRadius circle, which gives a toothed rim. Example: at angle 2 the arc covers 2 to
        // 22 degrees, the points sit at 23 and 41 degrees, and the next arc begins at 42.
        for (int angle = 2; angle < 360; angle += 40) {
            // forceMoveTo is false, so each arc is joined by a line from the previous tooth's last
            // point, keeping the outline one connected shape for the fill.
            this.path.arcTo(((float) this.halfWidth) - ((float) this.petalArcRadius), ((float) this.halfHeight) - ((float) this.petalArcRadius), ((float) this.halfWidth) + ((float) this.petalArcRadius), ((float) this.halfHeight) + ((float) this.petalArcRadius), (float) angle, 20.0f, false);
            this.pointX = (float) ColorFormat.polarX((((double) (angle + 21)) * 3.141592653589793d) / 180.0d, (double) this.petalRadius, (double) this.halfWidth);
            this.pointY = (float) ColorFormat.polarY((((double) (angle + 21)) * 3.141592653589793d) / 180.0d, (double) this.petalRadius, (double) this.halfHeight);
            this.path.lineTo(this.pointX, this.pointY);
            this.pointX = (float) ColorFormat.polarX((((double) (angle + 39)) * 3.141592653589793d) / 180.0d, (double) this.petalRadius, (double) this.halfWidth);
            this.pointY = (float) ColorFormat.polarY((((double) (angle + 39)) * 3.141592653589793d) / 180.0d, (double) this.petalRadius, (double) this.halfHeight);
            this.path.lineTo(this.pointX, this.pointY);
        }
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        this.paint.setStyle(Paint.Style.FILL);
        // dotSize is size / 200 and the pitch is 1.6 times that. Example: size 700 gives 3.5 px
        // squares every 5.6 px, starting 7 px down.
        this.dotSize = (((float) this.size) / 100.0f) / 2.0f;
        this.dotStart = ((float) this.size) / 100.0f;
        this.count = 0;
        // Column of dots, leaving out the dots at a few fixed positions
        for (float dotX = ((float) (this.size * 38)) / 100.0f; dotX <= ((float) (this.size * 62)) / 100.0f; dotX += this.dotSize * 1.6f) {
            for (float dotY = this.dotStart; dotY < ((float) this.height); dotY += this.dotSize * 1.6f) {
                // The counter numbers every grid position, including skipped ones. It also rises
                // once more at the end of each column, so the listed values pick fixed cells in
                // this running sequence rather than row or column positions.
                this.count++;
                if (this.count != 10 && this.count != 12 && this.count != 120 && this.count != 140 && this.count != 60 && this.count != 65 && this.count != 1101 && this.count != 860 && this.count != 300 && this.count != 800 && this.count != 444 && this.count != 1500 && this.count != 350 && this.count != 2000 && this.count != 2500 && this.count != 2841 && this.count != 1620 && this.count != 1111 && this.count != 951 && this.count != 2013) {
                    canvas.drawRect(dotX - (this.dotSize / 2.0f), dotY - (this.dotSize / 2.0f), dotX + (this.dotSize / 2.0f), dotY + (this.dotSize / 2.0f), this.paint);
                }
            }
            this.count++;
        }
        // Writes the final counter value to the debug log on every frame.
        Log.d("Count", "" + this.count);
        this.paint.setColor(-16777216);
        // An opaque black disc of hubOuterRadius covers the middle of the toothed fill and the dot
        // column, so the hub rings below are drawn on a clean background.
        canvas.drawCircle((float) this.halfWidth, (float) this.halfHeight, (float) this.hubOuterRadius, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(((float) this.strokeBase) / 3.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(((float) this.strokeBase) / 14.0f);
        // At this point ringRadius is still 8% of size, set for the last small widget, so this
        // ring lies inside capRadius (13%).
        canvas.drawCircle((float) this.halfWidth, (float) this.halfHeight, this.ringRadius, this.paint);
        canvas.drawCircle((float) this.halfWidth, (float) this.halfHeight, (float) this.capRadius, this.paint);
        this.paint.setStrokeWidth(((float) this.strokeBase) / 10.0f);
        canvas.drawCircle((float) this.halfWidth, (float) this.halfHeight, (float) this.hubRadius, this.paint);
        // 120 tick marks, one every 3 degrees, between tickRadius and tickInnerRadius. Each tick
        // is drawn with its own path.
        for (int angle = 0; angle < 360; angle += 3) {
            this.path.reset();
            this.pointX = (float) ColorFormat.polarX((((double) angle) * 3.141592653589793d) / 180.0d, (double) this.tickRadius, (double) this.halfWidth);
            this.pointY = (float) ColorFormat.polarY((((double) angle) * 3.141592653589793d) / 180.0d, (double) this.tickRadius, (double) this.halfHeight);
            this.lineEndX = (float) ColorFormat.polarX((((double) angle) * 3.141592653589793d) / 180.0d, (double) this.tickInnerRadius, (double) this.halfWidth);
            this.lineEndY = (float) ColorFormat.polarY((((double) angle) * 3.141592653589793d) / 180.0d, (double) this.tickInnerRadius, (double) this.halfHeight);
            this.path.moveTo(this.pointX, this.pointY);
            this.path.lineTo(this.lineEndX, this.lineEndY);
            canvas.drawPath(this.path, this.paint);
        }
        this.paint.setColor(Color.parseColor(this.colors[2]));
        this.count = 0;
        // Twelve sectors between innerArcRadius and outerArcRadius. The style is chosen from the
        // counter before it increments: odd indices other than 3 fill, so sectors 1, 5, 7, 9 and
        // 11 are solid and the other seven are outlined.
        for (int angle = 2; angle < 360; angle += 30) {
            if (this.count % 2 != 0 && this.count != 3) {
                this.paint.setStyle(Paint.Style.FILL);
            } else {
                this.paint.setStyle(Paint.Style.STROKE);
            }
            this.count++;
            this.path.reset();
            this.path.arcTo(((float) this.halfWidth) - ((float) this.outerArcRadius), ((float) this.halfHeight) - ((float) this.outerArcRadius), ((float) this.halfWidth) + ((float) this.outerArcRadius), ((float) this.halfHeight) + ((float) this.outerArcRadius), (float) angle, 24.0f, false);
            this.path.arcTo(((float) this.halfWidth) - ((float) this.innerArcRadius), ((float) this.halfHeight) - ((float) this.innerArcRadius), ((float) this.halfWidth) + ((float) this.innerArcRadius), ((float) this.halfHeight) + ((float) this.innerArcRadius), (float) (angle + 24), -24.0f, false);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        }
        // The last sector, index 11, left the paint in FILL, so the centre dot of centerDotRadius
        // is drawn solid.
        canvas.drawCircle((float) this.halfWidth, (float) this.halfHeight, (float) this.centerDotRadius, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(((float) this.strokeBase) / 10.0f);
        this.paint.setColor(Color.parseColor(this.colors[2]));
        // The glyph sits 4% of size above the centre. Its path starts with the top half of a
        // circle of radius 2% of size (addArc from 180 degrees, sweeping 180), then steps down and
        // inward to a half-radius arc.
        this.smallRadius = ((float) (this.size * 2)) / 100.0f;
        this.pointX = ((float) this.size) / 2.0f;
        this.pointY = (((float) this.height) / 2.0f) - (((float) (this.size * 4)) / 100.0f);
        this.path.reset();
        this.path.addArc(this.pointX - this.smallRadius, this.pointY - this.smallRadius, this.pointX + this.smallRadius, this.pointY + this.smallRadius, 180.0f, 180.0f);
        this.path.lineTo(this.pointX + this.smallRadius, this.pointY + this.smallRadius);
        this.path.lineTo((this.smallRadius / 2.0f) + this.pointX, this.pointY + this.smallRadius);
        PathUtils.lineToOffset(this.smallRadius, 4.0f, this.pointY, this.path, (this.smallRadius / 2.0f) + this.pointX);
        // The negative sweep runs from 0 back to -180 degrees on a circle of half the radius,
        // tracing the inner curve in the opposite direction to the outer one.
        this.path.arcTo(this.pointX - (this.smallRadius / 2.0f), this.pointY - (this.smallRadius / 2.0f), (this.smallRadius / 2.0f) + this.pointX, (this.smallRadius / 2.0f) + this.pointY, 0.0f, -180.0f, false);
        this.path.lineTo(this.pointX - (this.smallRadius / 2.0f), this.pointY + this.smallRadius);
        this.path.lineTo(this.pointX - this.smallRadius, this.pointY + this.smallRadius);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.pointX = ((float) this.size) / 2.0f;
        // The second glyph keeps x at the view's centre and takes y from DrawUtils.addScaled, with
        // the previous pointY as its base.
        this.pointY = DrawUtils.addScaled(this.pointX, 12.0f, 100.0f, this.pointY);
        this.ringRadius = ((float) (this.size * 3)) / 100.0f;
        // A square of side 6% of size, centred on the new point, with corners rounded to a quarter
        // of its half-width.
        canvas.drawRoundRect(this.pointX - this.ringRadius, this.pointY - this.ringRadius, this.pointX + this.ringRadius, this.pointY + this.ringRadius, this.ringRadius / 4.0f, this.ringRadius / 4.0f, this.paint);
        this.smallRadius = ((float) this.size) / 100.0f;
        this.ringRadius = ((float) (this.size * 3)) / 100.0f;
        this.path.reset();
        DrawUtils.moveToAbove(this.ringRadius, 2.0f, this.pointY + this.ringRadius, this.path, this.pointX - (this.ringRadius / 5.0f));
        DrawUtils.lineToAbove(this.ringRadius, 2.0f, this.pointY + this.ringRadius, this.path, this.pointX + (this.ringRadius / 5.0f));
        // The arc's bounding box is 1.6 times smallRadius wide and has its bottom edge at pointY.
        // It starts at 60 degrees and sweeps -300, so it leaves a 60-degree opening that close()
        // joins with a straight line.
        this.path.arcTo(this.pointX - ((this.smallRadius * 80.0f) / 100.0f), PathUtils.subtractScaled(this.smallRadius, 160.0f, 100.0f, this.pointY), ((this.smallRadius * 80.0f) / 100.0f) + this.pointX, this.pointY, 60.0f, -300.0f, false);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void setBrightness(int i) {
        // The alpha bytes are i - 5 and i written as two decimal digits, kept within 00 to 99, so
        // every entry is #AARRGGBB.
        StringBuilder builder = new StringBuilder("#");
        // Rebuilds all three colours from colorHex alone, so colorHex must already hold six hex
        // digits. The constructor therefore sets it before calling this method.
        builder.append(alpha(i - 5));
        this.colors = new String[]{builder.append(this.colorHex).toString(), "#" + alpha(i) + "FFFFFF", "#" + alpha(i) + this.colorHex};
        // Requests a redraw so the new alphas take effect on the next onDraw.
        invalidate();
    }
}
