/*
 * Draws a battery widget: a ring whose colored arc shows the charge percent, with the percent text
 * and three labels for name, charging state and capacity. The constructor derives all geometry
 * from the width. onAttachedToWindow schedules updateBatteryStatus, which fills the percent and
 * the label strings, followed by a redraw. Touches go to a WidgetTouchListener in mode 0, which
 * needs this class for its casts.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.battery.BatteryDisplay;

import app.drawing.PathUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

public final class BatteryWidgetView extends RelativeLayout implements BatteryDisplay {

    /**
     * Starts at 50 and is also the fallback when the level can't be read. onDraw turns it into
     * degrees.
     */
    public int percent = 50;
    public String batteryLabel = "";

    /**
     * Six hex digits with no '#'. onDraw prefixes "#" for the opaque color and "#80" for a
     * half-transparent one, so other lengths give invalid colors.
     */
    public String colorCode;
    public String stateText = "";
    public String capacityText = "";
    public String chargingText = "";
    public String dischargingText = "";
    public String capacityLabel = "";

    public int size;
    /**
     * One thirtieth of half the width. It sets the ring margin, the stroke and the text offsets.
     */
    public int unit;
    public int centerX;
    public int centerY;
    public int radius;
    public int innerRadius;
    public int height;

    public Paint paint;
    public TextPaint textPaint;
    public Path path;
    public RectF arcBounds = null;

    public Typeface typeface;
    public final Context context;

    /**
     * Written by WidgetTouchListener when a tap begins.
     */
    public float touchX;
    public boolean attached = false;

    public BatteryWidgetView(int width,int height,final Context context,final Typeface typeface,String colorCode) {
        super(context);
        this.context = context;
        this.colorCode=colorCode;
        this.typeface=typeface;
        // Paints, path and arc bounds are created only when a size is given. onDraw relies on all
        // of them.
        if (width != 0 || height != 0) {
            size = width;
            this.height = height;
            // Example with width 600: unit 10, centerX and centerY 150, radius 140, innerRadius
            // 100, and arcBounds from (50,50) to (250,250). The ring sits in the left half of the
            // widget.
            unit = (size / 2) / 30;
            centerX = (size / 2) / 2;
            centerY = centerX;
            radius = centerY - unit;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            innerRadius = radius - 4 * unit;
            arcBounds = new RectF();
            arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius,
                    centerY + innerRadius);
            path = new Path();
            PathUtils.moveToOffset(3 * unit, (float) 2, centerY, path, centerX - innerRadius);
            // The percent text is centered along this line across the inner circle.
            path.lineTo(centerX + innerRadius, centerY + unit * 3 / 2f);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            chargingText = context.getResources().getString(R.string.charging);
            dischargingText = context.getResources().getString(R.string.disCharging);
            capacityLabel = context.getResources().getString(R.string.capacity);

        }

        // Mode 0 selects the battery handling for taps and long presses.
        setOnTouchListener(new WidgetTouchListener(this, context, width, height, context, 0));

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        Handler mHandler = new Handler();
        // Status is read 350 ms after attach rather than on each draw, then drawn.
        mHandler.postDelayed(() -> {
            updateBatteryStatus();
            invalidate();
        }, 350);
    }

    /**
     * Refreshes percent, batteryLabel, capacityText and stateText. It draws nothing and does not
     * invalidate.
     */
    public final void updateBatteryStatus() {
        // This value stays 50 when Launcher.instance is null or the capacity property call throws.
        float percentage = 50.0F;
        if (Launcher.instance != null) {
            try {
                BatteryManager bm = (BatteryManager) Launcher.instance.getSystemService(Context.BATTERY_SERVICE);
                percentage = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {

            }
        }
        percent = (int) percentage;
        batteryLabel = context.getResources().getString(R.string.battery);
        String batteryCapacity = "";

        try {
            // The design capacity comes from a hidden platform class through reflection. If that
            // fails, the stack trace is printed and the capacity text stays empty.
            Object mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(Launcher.instance);

            double batteryCapa = (double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile_, "battery.capacity");

            // The double is truncated, so 4000.0 becomes "4000 mah".
            int batteryCapacityMah = (int) batteryCapa;
            batteryCapacity = batteryCapacityMah + " mah";

        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the capacity can't be read, the text ends right after " :".
        capacityText = capacityLabel + " :" + batteryCapacity;

        // A null receiver returns the last sticky battery broadcast without registering anything.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        boolean battChargingUSB = plugged == BatteryManager.BATTERY_PLUGGED_USB;
        boolean battChargingAC = plugged == BatteryManager.BATTERY_PLUGGED_AC;
        boolean battCharging = intent != null && intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;
        // The device counts as charging when it is on USB or AC power or reports the charging
        // status. With no broadcast, plugged is 0 and the state is discharging.
        boolean isCharging = battCharging || battChargingAC || battChargingUSB;
        if (isCharging) {
            stateText = chargingText;
        } else {
            stateText = dischargingText;
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The thin outer ring sits at the full radius with a 3 px stroke.
        paint.setColor(Color.parseColor("#" +colorCode));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStrokeWidth((float) (size) / 20);
        // The arc starts at the top (270°) and sweeps 3.6° per percent, so 75% gives 270°. The
        // stroke is a twentieth of the width, 30 px at width 600.
        canvas.drawArc(arcBounds, 270, 3.6f * percent, false, paint);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize((float) (size) / 10);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(percent + "%", path, 0, unit, textPaint);

        // This half-transparent full circle is drawn after the progress arc, so it lies over the
        // middle of it.
        paint.setColor(Color.parseColor("#80" + colorCode));
        paint.setStrokeWidth(unit);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize((float) (size) / 10);
        // Text is placed below the middle of the height. With width 600 and height 400, the label
        // sits at y 260 in 60 px text, the state at 320 and the capacity at 385, both in 40 px
        // text.
        canvas.drawText(batteryLabel, unit * 2, (float) height / 2 + (float) (size) / 10, textPaint);

        textPaint.setTextSize((float) (size) / 15);
        canvas.drawText(stateText, unit * 2, (float) height / 2 + (float) (size) / 5, textPaint);
        canvas.drawText(capacityText, unit * 2, (float) height / 2 + (float) (size) / 3 - unit * 3 / 2f, textPaint);

    }
}
