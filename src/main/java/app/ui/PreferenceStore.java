/*
 * Opens one SharedPreferences file from the application context and reads or writes typed values
 * whose keys are string resource ids resolved with context.getString. A null or empty prefName
 * falls back to the package name plus "_preferences"; mode 0 is private. Most getters and setters
 * take an optional SharedPreferences argument, and resolvePreferences picks that one or the
 * store's own file. Writes use apply, so they are visible in memory at once and saved to disk in
 * the background.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alvaria.next.classiclauncher.utils.MyApplication;

public abstract class PreferenceStore {

    public final Context context;
    public final SharedPreferences preferences;

    public PreferenceStore(MyApplication application, String prefName) {

        context = application.getApplicationContext();
        preferences = context.getSharedPreferences(TextUtils.isEmpty(prefName)
                ? context.getPackageName() + "_preferences" : prefName, 0);
    }

    public final SharedPreferences resolvePreferences(SharedPreferences... p) {

        // An empty argument list selects the store's own file. With several arguments only the
        // first is used.
        return p.length > 0 ? p[0] : preferences;
    }

    public final boolean getBoolean(int keyId, boolean defaultValue) {

        final String key = context.getString(keyId);
        // getBoolean takes no optional file, so it always reads the store's own preferences
        // through a one-element array.
        SharedPreferences[] p = {preferences};
        boolean result = defaultValue;

        try {
            // If a value of another type is stored under the key, the default value is returned.
            result = resolvePreferences(p).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            // Exception is expected if there is a type mismatch, kindly ignore this
        }
        return result;
    }

    public final void putBoolean(int keyId, boolean value, SharedPreferences... p) {

        resolvePreferences(p).edit().putBoolean(context.getString(keyId), value).apply();
    }

    public final int getInt(int keyId, int defaultValue, SharedPreferences... p) {

        final String key = context.getString(keyId);
        int result = defaultValue;

        try {
            // A value of another type stored under the key makes getInt throw ClassCastException,
            // which is caught so the default is returned.
            result = resolvePreferences(p).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            // Exception is expected if there is a type mismatch, kindly ignore this
        }
        return result;
    }

    public final void putInt(int keyId, int value, SharedPreferences... p) {

        resolvePreferences(p).edit().putInt(context.getString(keyId), value).apply();
    }

    public final String getString(int keyId, String defaultValue, SharedPreferences... p) {

        // Unlike the int and boolean getters, this one catches nothing, so a non-string value
        // under the key throws ClassCastException to the caller.
        return resolvePreferences(p).getString(context.getString(keyId), defaultValue);
    }

    public final void putString(int keyId, String value, SharedPreferences... p) {

        resolvePreferences(p).edit().putString(context.getString(keyId), value).apply();
    }

    // Second names that callers use.
    public final void setBoolean(int keyId, boolean value) { putBoolean(keyId, value); }
    /**
     * The colour is stored as a plain string, so it has to be read back with getString.
     */
    public final void putColor(int keyId, String value) { putString(keyId, value); }
}
