/*
 * Gesture listener for the date and weather widgets, built on SwipeGestureListener. Every gesture
 * goes through the static Launcher.instance, not the stored context. onSingleTap builds an intent
 * based on mode and starts it only when the package manager finds an activity for it.
 */
package app.touch;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.ui.SwipeGestureListener;
import app.widget.WeatherWidget;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * Gestures on the date (mode 1) and weather (mode 2) widgets. Swipes and double taps run the
 * launcher's gesture shortcuts like WidgetTouchListener; a tap inside the widget opens the
 * calendar app (date) or a web search for the weather at the stored location (weather), when
 * some activity takes the intent.
 */
public final class WeatherTouchListener extends SwipeGestureListener {
    public final RelativeLayout view;
    public final Context context;
    /**
     * Bounds used by the tap check. They come from the caller and are not measured from the view.
     */
    public final int width;
    public final int height;
    public final int mode;

    public WeatherTouchListener(RelativeLayout view, Context context, int width, int height, int mode) {
        super(context);
        this.view = view;
        this.context = context;
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    @Override
    public void onFlingDown() {
        Launcher.instance.runGestureShortcut(1);
    }

    @Override
    public void onFlingUp() {
        Launcher.instance.runGestureShortcut(2);
    }

    @Override
    public void onSwipeDown() {
        Launcher.instance.runGestureShortcut(3);
    }

    @Override
    public void onSwipeUp() {
        Launcher.instance.runGestureShortcut(4);
    }

    @Override
    public void onDoubleTap() {
        Launcher.instance.runGestureShortcut(5);
    }

    @Override
    public void onSingleTap(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The bounds are strict and only ACTION_DOWN counts. With width 300, a tap at x 300 or x 0
        // is ignored, and a tap at 299.5 is accepted.
        if (event.getAction() != MotionEvent.ACTION_DOWN || x <= 0 || x >= width || y <= 0 || y >= height) {
            return;
        }
        Intent intent;
        // Every mode other than 1 takes the weather branch and casts view to WeatherWidget.
        if (mode == 1) {
            intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        } else {
            intent = new Intent(Intent.ACTION_WEB_SEARCH);
            // A stored location of "Spain" gives the query "weather Spain".
            intent.putExtra(SearchManager.QUERY, "weather " + ((WeatherWidget) view).locationText);
        }
        // This flag is required when starting an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null result means no app handles the intent, and the tap does nothing, which avoids
        // ActivityNotFoundException.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }
}
