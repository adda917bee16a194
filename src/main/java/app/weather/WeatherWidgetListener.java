/*
 * SharedViews.refreshAll calls refresh on every registered widget; the other methods pass on the
 * typeface and pause or resume.
 */
package app.weather;

import android.graphics.Typeface;

/**
 * A widget in SharedViews.widgetViews: it takes the launcher's typeface and redraws on refresh.
 */
public interface WeatherWidgetListener {

    void setTypeface(Typeface typeface);

    void onPause();

    void onResume();

    void refresh();
}
