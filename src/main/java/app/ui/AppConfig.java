/*
 * Typed getters and reset helpers over the preference store. Each is keyed by a string resource
 * and falls back to a fixed default. The constructor publishes the new object in three static
 * fields, so the most recently built AppConfig is the one all of them hold. The getters read the
 * store on every call, so a stored change shows up at once. The reset methods write default values
 * back rather than removing keys.
 */
package app.ui;

import android.graphics.Typeface;

import com.alvaria.next.classiclauncher.R;
import com.alvaria.next.classiclauncher.utils.MyApplication;

import java.io.IOException;
import java.util.Locale;

/**
 * The launcher's settings, read with the defaults the callers give. One object, reached as
 * instance, current and preferences. The static preferences hides PreferenceStore's
 * SharedPreferences field inside this class; the methods here only use the inherited getters.
 */
public class AppConfig extends PreferenceStore {
    /**
     * All three fields point to the same object after construction, and are null until the first
     * AppConfig is built.
     */
    public static AppConfig instance;
    public static AppConfig current;
    public static AppConfig preferences;

    /** Stores itself as the singleton; AppSettings builds it for each new AppSettings. */
    public AppConfig(MyApplication application) {
        super(application, null);
        instance = current = preferences = this;
    }

    /** Throws when the saved font asset is missing, so callers can fall back. */
    public Typeface loadTypeface() throws IOException {
        String font = getString(R.string.pref_key__font_name, "fonts/Alata-Regular.ttf");
        // Opening and closing the asset only checks that it exists. createFromAsset then loads the
        // font itself.
        context.getAssets().open(font).close();
        return Typeface.createFromAsset(context.getAssets(), font);
    }

    /** The accent follows the theme colour (six hex digits, no "#"). */
    public String getAccentColor() {
        return getString(R.string.pref_key__theme_color, "00FF00");
    }

    /** Icon width and height in percent of the icon shape. */
    public int getWidthPer() {
        // The default of 100 means full size in both directions.
        return getInt(R.string.pref_key__icon_width_per, 100);
    }

    public int getHeightPer() {
        return getInt(R.string.pref_key__icon_height_per, 100);
    }

    /** True means the system keyboard instead of the in-app CustomKeyboard. */
    public boolean usesSystemKeyboard() {
        return getBoolean(R.string.pref_key__use_system_keyboard, false);
    }

    /** 0 = OutlinedKeyboardView, 1 = FilledKeyboardView. */
    public int getKeyboardTheme() {
        return getInt(R.string.pref_key__keyboard_theme, 0);
    }

    public boolean isDarkMode() {
        return getBoolean(R.string.pref_key__dark_mode, true);
    }

    /** The launcher's own package means its built-in packs. */
    public String getIconPackName() {
        return getString(R.string.pref_key__icon_pack_name, "com.alvaria.next.classiclauncher");
    }

    public String getIconPackXml() {
        return getString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
    }

    public String getLocation() {
        // The default depends on the device locale and is shown in the device language.
        // resetWeatherDefaults writes the same expression, so a reset gives the same default.
        return getString(R.string.pref_key__weather_location, Locale.getDefault().getDisplayCountry());
    }

    /** "C" shows the stored temperature as is. */
    public String getUnit() {
        return getString(R.string.pref_key__weather_unit, "C");
    }

    public void resetWeatherDefaults() {
        // Overwrites the location, unit, condition and current temperature. The minimum, maximum
        // and refresh times are left to resetTempDefaults.
        putString(R.string.pref_key__weather_location, Locale.getDefault().getDisplayCountry());
        putString(R.string.pref_key__weather_unit, "C");
        putString(R.string.pref_key__temp_condition, "Clear");
        putInt(R.string.pref_key__temp_current, 7);
    }

    public void resetTempDefaults() {
        putInt(R.string.pref_key__temp_min, 5);
        putInt(R.string.pref_key__temp_max, 10);
        // Both refresh-time keys get the same fixed timestamp string.
        putString(R.string.pref_key__last_refresh_time, "01-01-2019 10:10:40 AM");
        putString(R.string.pref_key__temp_last_new_call_time, "01-01-2019 10:10:40 AM");
    }

    /** Nothing to apply: the icon settings are read where they are used. */
    public void applyIconSettings() {
    }

    /** Nothing to load: every getter reads the store directly. */
    public void load() {
    }
}
