package app.theme;

import android.graphics.Typeface;

/**
 * Receives font changes: a font name, a loaded typeface, or a reset.
 */
public interface FontChangeListener {

    void setFontName(String fontName);

    void applyTypeface(Typeface tf);

    void reset();

}
