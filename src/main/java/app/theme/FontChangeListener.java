package app.theme;

import android.graphics.Typeface;

/**
 * Receives theme changes: the theme colour, a loaded typeface, or a reset.
 */
public interface FontChangeListener {

    void setThemeColor(String color);

    void applyTypeface(Typeface tf);

    void reset();

}
