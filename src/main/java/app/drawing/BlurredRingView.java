/*
 * Paints a static, randomized ring scene: a black background scattered with dots, then several
 * groups of thin elliptical rings. Each ring is traced three times: a black stroke, a blurred
 * white glow, then a thin stroke in the ring colour. The constructor picks a three-entry colour
 * array, either built from a caller colour or taken from the palette list, and derives every size
 * from the view width. onDraw paints everything in one pass, sharing one Paint and one RectF with
 * drawRingGroup, drawRing and drawRotatedRings, which expect the paint in its thin-stroke state
 * and leave it that way. setBrightness rebuilds the colours and asks for a redraw.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.common.ColorFormat;
import app.shapes.DrawUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class BlurredRingView extends BaseRingView {
    public final int width;
    public final int height;
    /**
     * All sizes are integer fractions of width, and height only places shapes. For width 700,
     * strokeUnit is 20 and the tiny, small, medium and large radii are 35, 105, 140 and 175.
     * Widths below 35 give a strokeUnit of 0.
     */
    public final int strokeUnit;
    public final int tinyRadius;
    public final int smallRadius;
    public final int mediumRadius;
    public final int largeRadius;
    /**
     * Entry 0 colours the ring strokes, entry 1 the small and blurred dots, and entry 2 the
     * remaining accent dots. Entry 2 must have one leading character before the colour, because
     * colorSuffix drops it.
     */
    public String[] colors;
    public final String colorSuffix;
    public final Paint paint;
    public final RectF arcBounds;
    public final BlurMaskFilter blurFilter;
    /**
     * Scratch centre reused by onDraw for each shape in turn; after a draw it holds the last
     * centre used.
     */
    public int currentX;
    public int currentY;

    public BlurredRingView(Context context, int width, int height, int id, String inputColor, boolean flag) {
        super(context);

        // Only -1 together with a non-null colour selects the caller colour; any other id, or a
        // null colour, goes to the palette.
        if (id == -1 && inputColor != null) {
            this.colors = new String[]{
                ColorFormat.build(20, new StringBuilder("#"), inputColor),
                ColorFormat.build(30, new StringBuilder("#"), "ffffff"),
                DrawUtils.concat("#", inputColor)
            };
            // When flag is set, the array built above is discarded for one with the fixed "#73"
            // and "#8Cffffff" entries; entry 2 is the same either way.
            if (flag) {
                this.colors = new String[]{
                    DrawUtils.concat("#73", inputColor),
                    "#8Cffffff",
                    DrawUtils.concat("#", inputColor)
                };
            }
        } else {
            List<String[]> colorList = this.getPossibleColorList();
            // Out-of-range ids fall back to entry 0, and this class's palette has a single entry,
            // so every id ends on the same colours.
            if (colorList != null && id >= 0 && id < colorList.size()) {
                this.colors = colorList.get(id);
            } else {
                this.colors = colorList.get(0);
            }
        }
        // The colour without its "#", from the caller or the palette, for setBrightness.
        this.colorSuffix = this.colors[2].substring(1);

        this.width = width;
        this.height = height;
        this.strokeUnit = width / 35;
        this.tinyRadius = width * 5 / 100;
        this.smallRadius = width * 15 / 100;
        this.mediumRadius = width * 20 / 100;
        this.largeRadius = width * 25 / 100;
        this.paint = new Paint(1); // ANTI_ALIAS_FLAG
        this.arcBounds = new RectF();
        // The blur radius follows strokeUnit, so the glow widens with the view.
        this.blurFilter = new BlurMaskFilter(this.strokeUnit, BlurMaskFilter.Blur.NORMAL);
    }
    @Override
    public final void setBrightness(int n) {
        // colors[0] takes its alpha from n - 10 and colors[1] from n. At the default brightness of
        // 30 that gives 20 and 30, the same numbers the constructor passes to ColorFormat.build.
        StringBuilder builder = new StringBuilder("#");
        builder.append(alpha(n - 10));
        // colorSuffix is fixed at construction, so brightness changes alter alpha only, never the
        // colour itself.
        this.colors = new String[]{
            builder.append(this.colorSuffix).toString(),
            "#" + alpha(n) + "ffffff",
            DrawUtils.concat("#", this.colorSuffix)
        };
        // Schedules onDraw with the new colours; since dot positions are random, every redraw also
        // moves the dots.
        this.invalidate();
    }

    @Override
    public final void onTick() {
    }
/**
 * Traces one full ellipse that is 2*radius wide and 2*segmentAngle tall, so segmentAngle acts as
 * the vertical half-axis. The first two passes use whatever stroke width the incoming paint
 * already has.
 */
public final void drawRing(Canvas canvas, int cx, int cy, int radius, int segmentAngle, Paint paint) {
    RectF arcBounds = this.arcBounds;
    arcBounds.set(
        cx - radius, 
        cy - segmentAngle, 
        cx + radius, 
        cy + segmentAngle
    );

    paint.setStyle(Paint.Style.STROKE);
        // First pass: an opaque black stroke under the glow.
        paint.setColor(-16777216);

        canvas.drawArc(arcBounds, 0, 360, false, paint);
        paint.setStyle(Paint.Style.STROKE);
// A blurred white pass over the same arc forms the glow.
paint.setMaskFilter(this.blurFilter);
        paint.setColor(-1);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        // reset clears the mask filter along with every other setting, so the final stroke and all
        // later draws are sharp. The lines after it rebuild anti-aliasing, stroke style and width
        // strokeUnit/8, which is 0 (a hairline) for widths under 280.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) (this.strokeUnit / 8));
        paint.setColor(Color.parseColor(this.colors[0]));

        canvas.drawArc(arcBounds, 0, 360, false, paint);
    }

    public final void drawRotatedRings(Canvas canvas, int cx, int cy, int radius, int segmentAngle, Paint paint) {
        // Draws the same ellipse at 45°, -45° and 0° about its centre. Each copy has its own
        // save/restore, so the rotations never add to one another but still combine with any
        // rotation the caller applied.
        canvas.save();
        canvas.rotate(45, cx, cy);
        this.drawRing(canvas, cx, cy, radius, segmentAngle, paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(-45, cx, cy);
        this.drawRing(canvas, cx, cy, radius, segmentAngle, paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(0, cx, cy);
        this.drawRing(canvas, cx, cy, radius, segmentAngle, paint);
        canvas.restore();
    }


    // Three ellipses around one center that share the horizontal radius and differ in vertical radius.
    public final void drawRingGroup(
            final Canvas canvas,
            int cx,
            int cy,
            final int radius,
            final int secondRadiusY,
            final int thirdRadiusY,
            final Paint paint
    ) {
        // The first ellipse is a circle of the given radius. In onDraw the radii are large, small
        // and tiny, so for width 700 the group is a 175 circle, then ellipses of 175 by 105 and
        // 175 by 35.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-16777216);
        final RectF arcBounds = this.arcBounds;
        arcBounds.set((float) (cx - radius), (float) (cy - radius), (float) (cx + radius), (float) (cy + radius));
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(this.colors[0]));
        final BlurMaskFilter blurMaskFilter = this.blurFilter;
        paint.setMaskFilter(blurMaskFilter);
        paint.setColor(-1);
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);
        // Ends the blur before the sharp coloured stroke, the same sequence as drawRing.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        final float strokeWidth = (float) (this.strokeUnit / 8);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(this.colors[0]));
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);
        // Second ellipse: same width, height from secondRadiusY.
        arcBounds.set((float) (cx - radius), (float) (cy - secondRadiusY), (float) (cx + radius), (float) (cy + secondRadiusY));
        paint.setColor(-16777216);
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurMaskFilter);
        paint.setColor(-1);
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(this.colors[0]));
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);
        // Third and flattest ellipse, from thirdRadiusY.
        arcBounds.set((float) (cx - radius), (float) (cy - thirdRadiusY), (float) (cx + radius), (float) (cy + thirdRadiusY));
        paint.setColor(-16777216);
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurMaskFilter);
        paint.setColor(-1);
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Leaves the paint as a thin, unblurred stroke in colors[0], the state later helpers
        // expect.
        paint.setColor(Color.parseColor(this.colors[0]));
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);
    }

    @Override
    public int getDefaultBrightness() {
        // Also the alpha the constructor uses for colour entry 1.
        return 30;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A fresh list with a single palette is built on each call.
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#3300ff00", "#4Dffffff", "#00ff00"});
        return list;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The opaque black fill covers everything drawn in the previous frame.
        canvas.drawColor(-16777216);
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(this.colors[1]));
        // A new Random is made for each coordinate, so positions differ on every draw. nextInt
        // throws IllegalArgumentException when width or height is 0 or below, so the view must
        // have a positive size.
        for (int i = 0; i < 100; ++i) {
            canvas.drawCircle(
                (float) new Random().nextInt(this.width),
                (float) new Random().nextInt(this.height),
                (float) (this.strokeUnit / 15),
                paint
            );
        }
        paint.setColor(Color.parseColor(this.colors[1]));
        // This mask filter stays set for the 25 accent dots too, because nothing clears it until
        // the reset below.
        paint.setMaskFilter(this.blurFilter);
        for (int j = 0; j < 5; ++j) {
            canvas.drawCircle(
                (float) new Random().nextInt(this.width),
                (float) new Random().nextInt(this.height),
                (float) this.strokeUnit,
                paint
            );
        }
        paint.setColor(Color.parseColor(this.colors[2]));
        for (int k = 0; k < 25; ++k) {
            canvas.drawCircle(
                (float) new Random().nextInt(this.width),
                (float) new Random().nextInt(this.height),
                (float) (this.strokeUnit / 2),
                paint
            );
        }
        // The reset puts the paint in the thin, unblurred stroke state the ring helpers rely on.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth((float) (this.strokeUnit / 8));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(this.colors[0]));
        // Centred at 95% of the width with a radius of 20% of the width, so this circle runs off
        // the right edge.
        this.currentX = this.width * 95 / 100;
        this.currentY = this.height * 45 / 100;
        canvas.drawCircle(
            (float) this.currentX,
            (float) this.currentY,
            (float) this.mediumRadius,
            paint
        );
        this.currentX = this.width * 50 / 100;
        this.currentY = this.height * 3 / 100;
        canvas.drawCircle(
            (float) this.currentX,
            (float) this.currentY,
            (float) this.smallRadius,
            paint
        );
        this.currentX = this.tinyRadius;
        this.currentY = this.height * 75 / 100;
        canvas.drawCircle(
            (float) this.currentX,
            (float) this.currentY,
            (float) this.mediumRadius,
            paint
        );
        this.currentX = this.tinyRadius;
        this.currentY = this.height * 45 / 100;
        canvas.drawCircle(
            (float) this.currentX,
            (float) this.currentY,
            (float) this.mediumRadius,
            paint
        );
        // Centred on the bottom-right corner, so only a quarter of the circle shows.
        this.currentX = this.width;
        this.currentY = this.height;
        canvas.drawCircle(
            (float) this.currentX,
            (float) this.currentY,
            (float) this.mediumRadius,
            paint
        );
        this.currentX = this.width * 90 / 100;
        this.currentY = this.height * 5 / 100;
        // The ring group is rotated -35° about its own centre; restore keeps the rotation from
        // reaching later shapes.
        canvas.save();
        canvas.rotate(-35.0f, (float) this.currentX, (float) this.currentY);
        this.drawRingGroup(
            canvas,
            this.currentX,
            this.currentY,
            this.largeRadius,
            this.smallRadius,
            this.tinyRadius,
            paint
        );
        canvas.restore();
        this.currentX = this.width * 30 / 100;
        this.currentY = this.height * 90 / 100;
        canvas.save();
        canvas.rotate(35.0f, (float) this.currentX, (float) this.currentY);
        this.drawRingGroup(
            canvas,
            this.currentX,
            this.currentY,
            this.largeRadius,
            this.smallRadius,
            this.tinyRadius,
            paint
        );
        canvas.restore();
        // Centred on the left edge, so half of this group lies off-canvas.
        this.currentX = 0;
        this.currentY = this.height * 30 / 100;
        canvas.save();
        canvas.rotate(35.0f, (float) this.currentX, (float) this.currentY);
        this.drawRingGroup(
            canvas,
            this.currentX,
            this.currentY,
            this.largeRadius,
            this.smallRadius,
            this.tinyRadius,
            paint
        );
        canvas.restore();
        this.currentX = this.width * 50 / 100;
        this.currentY = this.height * 50 / 100;
        // The central ring triplet is 60% of the width across and 20% tall, with no extra
        // rotation.
        this.drawRotatedRings(
            canvas,
            this.currentX,
            this.currentY,
            this.width * 30 / 100,
            this.width * 10 / 100,
            paint
        );
        this.currentX = this.smallRadius;
        this.currentY = this.height * 5 / 100;
        canvas.save();
        // The outer 30° combines with the helper's own turns, giving ellipses at 75°, -15° and
        // 30°.
        canvas.rotate(30.0f, (float) this.currentX, (float) this.currentY);
        this.drawRotatedRings(
            canvas,
            this.currentX,
            this.currentY,
            this.mediumRadius,
            this.tinyRadius,
            paint
        );
        canvas.restore();
        this.currentX = this.width * 55 / 100;
        this.currentY = this.height * 25 / 100;
        canvas.save();
        // Combined with the helper's turns, this gives ellipses at 0°, -90° and -45°.
        canvas.rotate(-45.0f, (float) this.currentX, (float) this.currentY);
        this.drawRotatedRings(
            canvas,
            this.currentX,
            this.currentY,
            this.mediumRadius,
            this.tinyRadius,
            paint
        );
        canvas.restore();
        this.currentX = this.width * 85 / 100;
        this.currentY = this.height * 75 / 100;
        canvas.save();
        // Same -45° composition as the previous triplet, at the lower-right position.
        canvas.rotate(-45.0f, (float) this.currentX, (float) this.currentY);
        this.drawRotatedRings(
            canvas,
            this.currentX,
            this.currentY,
            this.mediumRadius,
            this.tinyRadius,
            paint
        );
        canvas.restore();
    }
}
