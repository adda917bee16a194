/*
 * Draws the date as a large day number with the month name and the weekday beside it, each placed
 * along a straight segment of one reused path. updateDate fills the three strings.
 * onAttachedToWindow calls it once shortly after attach and then redraws. onDraw only lays out the
 * strings and never reads the clock.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.date.DateDisplay;

import app.ui.AppConfig;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * path, paint, width, height and margin must be assigned before drawing. The three strings stay
 * empty until updateDate runs.
 */
public final class DateView extends RelativeLayout implements DateDisplay {
    public static final int UNSET=0;

    public float ratio;
    public int height;
    public int width;
    public int margin;

    /**
     * This path is used to draw the text to the view.
     */
    public Path path;
    public Paint paint;

    /**
     * Empty strings draw nothing, so the view stays blank until the first update.
     */
    public String weekday = "";
    public String dayNumber = "";
    public String monthName = "";

    public boolean attached = false;
    public Typeface typeface;

    public DateView(Context context) {
        super(context);
    }


    /**
     * Reads the current time and rebuilds the three strings. It does not redraw the view.
     */
    public final void updateDate() {
        Date date = Calendar.getInstance().getTime();
        // The month name is formatted in English (pattern MMMM) in both branches, then passed
        // through AppUtils.formatMonthName.
        monthName =  AppConfig.preferences.getString(R.string.pref_key__language_code, "").equals("en")?
                AppUtils.formatMonthName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.getTime())) :
                AppUtils.formatMonthName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.getTime()));
        // The day is always two digits in the default locale, so the 5th gives "05".
        dayNumber = new SimpleDateFormat("dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        Date weekdayDate = Calendar.getInstance().getTime();
        weekday =  AppConfig.preferences.getString(R.string.pref_key__language_code, "").equals("en")?
                AppUtils.formatDayName(new SimpleDateFormat("EEEE",Locale.ENGLISH).format(weekdayDate.getTime())) :
                AppUtils.formatDayName(new SimpleDateFormat("EEEE",Locale.ENGLISH).format(weekdayDate.getTime()));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        Handler handler = new Handler();
        // The date is read and drawn 350 ms after attach; ClockTicker refreshes it later.
        handler.postDelayed(() -> {
            updateDate();
            invalidate();
        }, 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached=false;
        super.onDetachedFromWindow();
    }

    /**
     * The one path is reset and rebuilt for each of the three strings. The text size and alignment
     * are also set before each string, because the paint carries them from one draw to the next.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        // The day number is centered between twice the margin and a sixth of the width, on a line
        // at 70% of the height. With width 540 and height 300, the text is 54 px and the baseline
        // is at y 210.
        paint.setTextSize((float) (width) / 10);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(margin * 2, (float) (height) * 70 / 100);
        path.lineTo((float) (width) / 6, (float) (height) * 70 / 100);
        canvas.drawTextOnPath(dayNumber, path, 0, 0, paint);

        paint.setTextSize((float) (width) / 20);
        paint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        // The month name starts at a fifth of the width, at 45% of the height. In the same example
        // that is 27 px text at x 108 and y 135.
        path.moveTo((float) (width) / 5, (float) (height) * 45 / 100);
        path.lineTo((float) (width) / 2, (float) (height) * 45 / 100);
        canvas.drawTextOnPath(monthName, path, 0, 0, paint);

        // The weekday is the smallest text, at 75% of the height. In the same example that is 20
        // px text at y 225.
        paint.setTextSize((float) (width) / 27);
        paint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        path.moveTo((float) (width) / 5, (float) (height) * 75 / 100);
        path.lineTo((float) (width) / 2, (float) (height) * 75 / 100);
        canvas.drawTextOnPath(weekday, path, 0, 0, paint);

    }

}
