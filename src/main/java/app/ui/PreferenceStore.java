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
        // A null or empty name falls back to packageName + "_preferences", the default preferences
        // file name. Mode 0 is MODE_PRIVATE.
        preferences = context.getSharedPreferences(TextUtils.isEmpty(prefName)
                ? context.getPackageName() + "_preferences" : prefName, 0);
    }

    public final SharedPreferences resolvePreferences(SharedPreferences... p) {

        // The first passed store wins and any extra ones are ignored. With none passed, the
        // instance's own store is used.
        return p.length > 0 ? p[0] : preferences;
    }

    public final boolean getBoolean2(int cr, boolean v1) {

        // Keys are string resource ids, resolved to text on every call.
        final String key = context.getString(cr);
        // This getter always reads the instance's own store.
        SharedPreferences[] p = {preferences};
        boolean result = v1;

        try {
            // If a value of another type is stored under the key, the default v1 is returned.
            result = resolvePreferences(p).getBoolean(key, v1);
        } catch (ClassCastException e) {
            // Exception is expected if there is a type mismatch, kindly ignore this
        }
        return result;
    }

    public final void putBoolean2(int cr, boolean v1, SharedPreferences... p) {

        // apply() writes to disk asynchronously. Reads in this process see the new value
        // immediately.
        resolvePreferences(p).edit().putBoolean(context.getString(cr), v1).apply();
    }

    public final int getInt2(int cr, int v1, SharedPreferences... p) {

        final String key = context.getString(cr);
        int result = v1;

        try {
            result = resolvePreferences(p).getInt(key, v1);
        } catch (ClassCastException e) {
            // Exception is expected if there is a type mismatch, kindly ignore this
        }
        return result;
    }

    public final void putInt2(int cr, int v1, SharedPreferences... p) {

        resolvePreferences(p).edit().putInt(context.getString(cr), v1).apply();
    }

    public final String getString2(int cr, String v1, SharedPreferences... p) {

        // Unlike the boolean and int getters, this one has no ClassCastException guard.
        return resolvePreferences(p).getString(context.getString(cr), v1);
    }

    public final void putString2(int cr, String v1, SharedPreferences... p) {

        resolvePreferences(p).edit().putString(context.getString(cr), v1).apply();
    }

    // The names the callers use, on the instance's own store.
    public final boolean getBoolean(int cr, boolean v1) { return getBoolean2(cr, v1); }
    public final int getInt(int cr, int v1) { return getInt2(cr, v1); }
    public final String getString(int cr, String v1) { return getString2(cr, v1); }
    public final void putBoolean(int cr, boolean v1) { putBoolean2(cr, v1); }
    public final void setBoolean(int cr, boolean v1) { putBoolean2(cr, v1); }
    public final void putInt(int cr, int v1) { putInt2(cr, v1); }
    public final void putString(int cr, String v1) { putString2(cr, v1); }
    public final void putColor(int cr, String v1) { putString2(cr, v1); }
}
