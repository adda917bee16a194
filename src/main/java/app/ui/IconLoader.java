/*
 * Resolves and caches one bitmap per activity from the icon pack chosen in AppConfig. choosePack
 * reads the pack name and xml from AppConfig.instance and, for an installed pack, parses its
 * appfilter into filter. getIcon fills cache lazily through render, and load fills it for every
 * launchable app while recording their packages in AppSettings' data. reload runs load on the
 * calling thread and hands only the listener call to the main thread. AppConfig.instance and
 * AppSettings.get() must be set before load or getIcon runs.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import app.iconpack.IconPackListener;
import app.model.AppInfo;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import loader.AppLoader;

import org.xmlpull.v1.XmlPullParser;

/**
 * App icons from the chosen icon pack: the launcher's own "white_appfilter" and "line_appfilter"
 * (the app's icon in the white or line colour), "SYSTEM" (the app's own icon), or an installed
 * pack's appfilter (items component="ComponentInfo{package/class}" drawable="name").
 */
public class IconLoader {
    /**
     * Assigned by the AppSettings constructor.
     */
    public static IconLoader instance;
    public final Context context;
    /** Icons by "package/class"; null means the pack has none. */
    public final Map<String, Bitmap> cache = new HashMap<>();
    /** Told on the main thread when reload() is done. */
    public IconPackListener listener;
    /** Installed pack: drawable names by "package/class". */
    public final Map<String, String> filter = new HashMap<>();
    /**
     * "SYSTEM", the launcher's own package name, or an installed pack's package name; set by
     * choosePack.
     */
    public String pack;
    /**
     * Read only by render for the launcher's own pack, where "line_appfilter" selects the line
     * colour and anything else the white colour.
     */
    public String xml;

    public IconLoader(Launcher launcher) {
        // Keeps the application context, so the loader does not hold a reference to the Launcher
        // activity.
        context = launcher.getApplicationContext();
    }

    /** Reads the chosen pack and the icons of all launchable apps into cache and data.packages. */
    public void load() {
        choosePack();
        // Clearing cache makes every icon render again from the pack just chosen. The package set
        // is rebuilt, so apps that are gone drop out.
        cache.clear();
        AppSettings.get().data.packages.clear();
        for (AppInfo app : AppLoader.query(context)) {
            // The returned drawable is discarded; the call is made only to fill cache.
            getIcon(app.packageName, app.className);
            AppSettings.get().data.packages.add(app.packageName);
        }
    }

    /** Loads again (for a newly chosen pack), then tells the listener on the main thread. */
    public void reload() {
        load();
        // The listener runs on the main thread, so it may touch views even when load ran
        // elsewhere. The package list is copied when the posted task runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onIconsChanged(new ArrayList<>(AppSettings.get().data.packages));
            }
        });
    }

    /** The pack's icon of one activity, or null when the pack has none. */
    public Drawable getIcon(String pkg, String cls) {
        if (pack == null) {
            // The pack is chosen lazily if getIcon runs before load.
            choosePack();
        }
        String key = pkg + "/" + cls;
        // containsKey rather than a null check, so a cached null (the pack has no icon) is kept
        // and render is not retried.
        if (!cache.containsKey(key)) {
            cache.put(key, render(pkg, cls));
        }
        Bitmap icon = cache.get(key);
        // Each call wraps the shared cached bitmap in a new drawable.
        return icon == null ? null : new BitmapDrawable(context.getResources(), icon);
    }

    /** The activity's own icon from the package manager. */
    public static Drawable loadIcon(Context context, String cls, String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getActivityIcon(new ComponentName(pkg, cls));
        } catch (PackageManager.NameNotFoundException e) {
            // An activity that cannot be found gets the platform's default activity icon. Note the
            // parameter order: cls comes before pkg.
            return pm.getDefaultActivityIcon();
        }
    }

    /** Takes the pack from the settings and reads an installed pack's appfilter. */
    public void choosePack() {
        AppConfig config = AppConfig.instance;
        pack = config.getIconPackName();
        xml = config.getIconPackXml();
        filter.clear();
        // The system pack and the launcher's own pack use the apps' own icons, so filter stays
        // empty for them.
        if (pack.equals("SYSTEM") || pack.equals(context.getPackageName())) {
            return;
        }
        try {
            // An installed pack's filter is always appfilter.xml (IconPackPage), whatever the xml
            // pref holds.
            Resources res = context.getPackageManager().getResourcesForApplication(pack);
            int id = res.getIdentifier("appfilter", "xml", pack);
            // A compiled res/xml/appfilter is used first; if the pack has none,
            // assets/appfilter.xml is read instead.
            InputStream asset = id == 0 ? res.getAssets().open("appfilter.xml") : null;
            // Either the resources' compiled-XML parser or a fresh pull parser that is then fed
            // the asset stream.
            XmlPullParser parser = id != 0 ? res.getXml(id) : Xml.newPullParser();
            if (asset != null) {
                parser.setInput(asset, null);
            }
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                    continue;
                }
                String component = parser.getAttributeValue(null, "component");
                String drawable = parser.getAttributeValue(null, "drawable");
                if (drawable != null && component != null && component.startsWith("ComponentInfo{") && component.endsWith("}")) {
                    // substring(14) strips the 14 characters of "ComponentInfo{", and the end
                    // index drops the closing "}". For example, "ComponentInfo{com.a/com.a.Main}"
                    // becomes "com.a/com.a.Main", the same form as getIcon's key. A later
                    // duplicate overwrites an earlier one.
                    filter.put(component.substring(14, component.length() - 1), drawable);
                }
            }
            if (asset != null) {
                asset.close();
            }
        } catch (Exception e) {
            // A pack that is gone or has no readable appfilter gives no icons.
        }
    }

    /** Draws the pack's icon into a bitmap, or returns null. */
    public Bitmap render(String pkg, String cls) {
        PackageManager pm = context.getPackageManager();
        Drawable icon;
        int tint = 0;
        try {
            if (pack.equals("SYSTEM") || pack.equals(context.getPackageName())) {
                // mutate() gives this drawable its own state, so the colour filter set below does
                // not affect other users of the same icon.
                icon = pm.getActivityIcon(new ComponentName(pkg, cls)).mutate();
                if (!pack.equals("SYSTEM")) {
                    // The tint comes from the line or white icon colour preference, defaulting to
                    // "FFFFFF" (opaque white). With "SYSTEM" the tint stays 0.
                    tint = Color.parseColor("#" + AppConfig.instance.getString(xml.equals("line_appfilter")
                            ? R.string.pref_key__line_icon_color : R.string.pref_key__white_icon_color, "FFFFFF"));
                }
            } else {
                String name = filter.get(pkg + "/" + cls);
                Resources res = pm.getResourcesForApplication(pack);
                // An app with no filter entry, or a name with no drawable in the pack, gets id 0
                // and therefore a null icon.
                int id = name == null ? 0 : res.getIdentifier(name, "drawable", pack);
                if (id == 0) {
                    return null;
                }
                icon = res.getDrawable(id, null);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // Drawables that report no intrinsic size (-1) are drawn at 192 px.
        int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 192;
        int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 192;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A tint of 0 means no filter is applied, so a stored colour that parses to 0 leaves the
        // icon untinted. SRC_IN keeps the icon's alpha and paints it in the tint colour.
        if (tint != 0) {
            icon.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
        }
        // The bounds match the bitmap, so the icon fills it completely.
        icon.setBounds(0, 0, w, h);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
