/*
 * Custom view that shows the current time as hour and minute text drawn along horizontal paths.
 * updateTime fills the text fields from the system clock and the 12/24-hour setting. onDraw only
 * paints what those fields hold, so the time on screen changes only after updateTime runs and the
 * view is redrawn. Attaching schedules a delayed RefreshTask.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.clock.ClockDisplay;
import app.launcher.home.RefreshTask;

import java.util.Calendar;

public final class ClockWidget extends RelativeLayout implements ClockDisplay {

    public static final int DEFAULT_VALUE = 0;
    public final Context ctx;
    public Calendar calendar;
    public String hourFormat = "";
    public String hourText = "";
    public String minuteText = "";
    public String amPmText = "";
    public float width;
    public float height;
    public float margin;
    public float touchX;
    public Path path;
    public boolean attached = false;
    public Paint painter1;
    public Typeface typeface;

    public ClockWidget(final int minW, final int minH, Context c, Typeface typeface) {
        super(c);
        this.ctx = c;
        this.typeface = typeface;

        // The Paint, Path and margin are built only when at least one size is nonzero, and onDraw
        // relies on all three. With width 300 the margin is 10.
        if (minW != DEFAULT_VALUE || minH != DEFAULT_VALUE) {
            this.width = minW;
            this.height = minH;

            margin = width / 30;
            painter1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            painter1.setStyle(Paint.Style.FILL);
            painter1.setColor(Color.BLACK);
            path = new Path();
        }

        this.setOnTouchListener(new WidgetTouchListener(this, c, minW, minH, c, 1));
    }

    public final void updateTime() {
        // The Calendar is created once and reused, and its time is reset on every call.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());

        // 24-hour mode uses HH with no AM/PM suffix, while 12-hour mode uses hh plus the marker,
        // so 14:05 gives 02, 05 and the PM marker.
        if (DateFormat.is24HourFormat(ctx)) {
            this.hourFormat = "HH";
            this.amPmText = "";
        } else {
            this.hourFormat = "hh";
            this.amPmText = (String) DateFormat.format("aa", calendar);
        }

        this.hourText = (String) DateFormat.format(hourFormat, calendar);
        this.minuteText = (String) DateFormat.format("mm", calendar);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Refresh shortly after the view has been attached.
        new Handler().postDelayed(new RefreshTask(18, this), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        painter1.setTypeface(this.typeface);
        painter1.setTextAlign(Paint.Align.RIGHT);
        painter1.setStyle(Paint.Style.FILL);
        // Hour text is right-aligned against the center so it ends next to the minutes. With width
        // 300 it is 50 px tall against 37.5 for minutes. The -margin offset lifts both lines of
        // text above the line at two thirds of the height.
        painter1.setTextSize(width / 6);
        path.reset();
        path.moveTo(margin * 2, height * 2 / 3);
        path.lineTo(width / 2, height * 2 / 3);
        canvas.drawTextOnPath(hourText + " : ", path, 0, -margin, painter1);
        painter1.setTextAlign(Paint.Align.LEFT);
        painter1.setTextSize(width / 8);
        path.reset();
        // The minute path starts where the hour path ends, at the center, and stops three margins
        // short of the right edge.
        path.moveTo(width / 2, height * 2 / 3);
        path.lineTo(width - margin * 3, height * 2 / 3);
        canvas.drawTextOnPath(minuteText + " " + amPmText, path, 0, -margin, painter1);
    }
}
