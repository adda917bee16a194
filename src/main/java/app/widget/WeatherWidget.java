/*
 * Custom view that shows a cloud icon with the current temperature, condition and location read
 * from stored settings. refresh pulls fresh values through updateWeather and repaints only while
 * the view is attached. onDraw paints the cached strings, so nothing but the icon shows until
 * updateWeather has run. Sizes fixed at construction drive every offset used in drawing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.launcher.home.RefreshTask;
import app.touch.WeatherTouchListener;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.weather.WeatherWidgetListener;

import com.alvaria.next.classiclauncher.R;

public final class WeatherWidget extends RelativeLayout implements WeatherWidgetListener {

    public static final int DEFAULT_VALUE = 0;
    public final int width, height, padding;
    public final AppConfig settings;
    public final Path path;
    public Typeface typeface;
    public String temperatureText = "";
    public String conditionText = "";
    public String locationText = "";
    public String unitText = "";
    public boolean attached = false;
    public final TextPaint textPaint;
    public final float indent, iconX, iconY;
    public final Drawable icon;
    public float scale;

    public WeatherWidget(Context context, int minW, int minH, Typeface typeface, AppConfig settings) {
        super(context);
        this.width = minW;
        this.height = minH;
        this.typeface = typeface;
        // These use integer division: with width 300, padding is 10, iconX 150, iconY 75 and
        // indent 30. Widths under 30 give zero padding.
        this.padding = width / 30;
        this.iconX = width / 2;
        this.iconY = width / 4;

        this.settings = settings;
        this.indent = (padding * 3);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // The icon is loaded once here and reused by every draw.
        icon = context.getResources().getDrawable(R.drawable.ic_cloud);

        this.setOnTouchListener(new WeatherTouchListener(this, context, minW, minH, 2));
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // The view is redrawn only while attached, and a detached view picks up the typeface on
        // its next draw.
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onPause() {}

    @Override
    public final void onResume() {}

    @Override
    public final void refresh() {
        updateWeather();
        if (attached) {
            invalidate();
        }
    }

    public final void updateWeather() {
        AppConfig s = this.settings;
        this.locationText = s.getLocation();
        // "Clear" is the fallback when no condition is stored.
        this.conditionText = s.getString(R.string.pref_key__temp_condition, "Clear");
        this.unitText = s.getUnit();

        // Celsius values, matched case-insensitively, are shown as stored, and any other unit goes
        // through AppUtils.formatTemperature. The unit keeps its stored case, so 21 with unit c
        // reads 21°c. The value 7 is used when no temperature is stored.
        if ("C".equalsIgnoreCase(unitText)) {
            this.temperatureText = s.getInt(R.string.pref_key__temp_current, 7) + "°" + unitText;
        } else {
            this.temperatureText = AppUtils.formatTemperature(s.getInt(R.string.pref_key__temp_current, 7)) + "°" + unitText;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Refresh shortly after the view has been attached.
        new Handler().postDelayed(new RefreshTask(20, this), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextPaint painter1 = textPaint;
        painter1.setColor(Color.BLACK);
        painter1.setStyle(Paint.Style.FILL);
        painter1.setStrokeWidth((float) padding / 4);
        painter1.setTextSize((float) width / 2);
        int h = height;
        if (icon != null) {
            // The icon spans from iconX to iconX + 4*padding + iconY horizontally and from 0 to
            // h/22 + iconY vertically. With width 300 and height 220 that is 150..265 by 0..85.
            icon.setBounds((int) iconX, 0, (int) (iconX + padding * 4) + (int) iconY, (h / 22) + ((int) iconY));
            icon.draw(canvas);
        }
        painter1.setTextSize(h / 15.0F);
        painter1.setTypeface(typeface);
        painter1.setTextAlign(Paint.Align.LEFT);
        Path path1 = path;
        path1.reset();
        // Condition and location share the center line, pushed down by h/13 and h/6 so location
        // sits below condition. They start four and five paddings left of center.
        path1.moveTo(width / 2.0F - padding * 4, h / 2.0F);
        path1.lineTo(width, (float) h / 2);
        canvas.drawTextOnPath(conditionText, path1, 0, (h / 13.0F), painter1);
        path1.reset();
        path1.moveTo(width / 2.0F - padding * 5, (float) h / 2);
        path1.lineTo(width, (float) h / 2);
        canvas.drawTextOnPath(locationText, path1, 0, (h / 6.0F), painter1);
        painter1.setStyle(Paint.Style.FILL);
        painter1.setTextAlign(Paint.Align.LEFT);
        // The temperature is larger, at h/10, and raised h/20 above the center, which places it
        // above the two smaller lines. It starts indent pixels left of center.
        painter1.setTextSize(h / 10.0F);
        path1.reset();
        path1.moveTo((float) width / 2 - indent, (float) h / 2);
        path1.lineTo(width, (float) h / 2);
        canvas.drawTextOnPath(temperatureText, path1, 0, (float) -h / 20, painter1);
    }
}
