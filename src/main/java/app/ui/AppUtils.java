/*
 * Static helpers the launcher calls for screen navigation, system bar colours, view styling,
 * launching apps, editing home slots, reading device state, formatting and home-pager transitions.
 * Screens and dialogs push a tag onto Launcher.screenHistory and put their view into
 * Launcher.fragmentHolder; dismissDialogs undoes dialogs through a weak map from view to tag. Home
 * edits take the slot from AppPickerActivity.target, change Launcher.appList through homeApps,
 * rewrite TAB_APP_INFO in one transaction and then update the slot's view. A locked app first goes
 * through the device credential screen and is remembered in lockedApp until the result comes back.
 */
package app.ui;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.DatabaseHelper;
import app.icon.AppIconView;
import app.model.AppInfo;
import app.model.LaunchRecord;

import com.alvaria.next.classiclauncher.AppPickerActivity;
import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Stack;
import java.util.WeakHashMap;

import launcher.ui.SideAppListPanel;

import settings.SettingsPage;

import androidx.viewpager.widget.ViewPager;

/**
 * Static helpers of the launcher. Every member takes its Context from Launcher.instance. Hex
 * colours come without '#' unless said otherwise.
 */
public final class AppUtils {
    /** Label order by Collator. */
    public static final CollatorComparator comparator = new CollatorComparator();

    /**
     * One generator shared by getRandomMin and getRandomMax.
     */
    private static final Random random = new Random();
    /** Views shown by showDialog with their tags, so dismissDialogs can close them. */
    private static final Map<View, String> dialogs = new WeakHashMap<>();
    /** The locked app waiting for the device credential; Launcher.onActivityResult opens it. */
    public static LaunchRecord lockedApp;

    /**
     * Private, so no other class can create an instance; every member is static.
     */
    private AppUtils() {
    }

    // Screen stack: Launcher.screenHistory holds one tag per screen, fragmentHolder shows the top
    // one. popScreen in Launcher drops a tag and rebuilds the page under it.

    /** Pushes tag and shows view as the only page in fragmentHolder. */
    public static void showScreen(View view, String tag) {
        RelativeLayout holder = Launcher.instance.fragmentHolder;
        Launcher.screenHistory.push(tag);
        // Clearing the holder also detaches any dialogs shown over the old page. Their entries
        // stay in the dialogs map, but dismissDialogs skips them because their parent is no longer
        // the holder, so their tags stay in screenHistory.
        holder.removeAllViews();
        holder.addView(view);
    }

    /** Pushes tag and lays view over what fragmentHolder shows. */
    public static void showDialog(View view, String tag) {
        // The tag is pushed and recorded with the view, so dismissDialogs can later remove this
        // same tag. The view is added without clearing the holder, so the page underneath stays.
        Launcher.screenHistory.push(tag);
        // The map holds its keys weakly, so a dialog view that leaves the holder and is dropped
        // elsewhere can be collected without an explicit remove.
        dialogs.put(view, tag);
        Launcher.instance.fragmentHolder.addView(view);
    }

    /** Closes the dialogs showDialog put up: their views and their tags go. */
    public static void dismissDialogs() {
        RelativeLayout holder = Launcher.instance.fragmentHolder;
        Stack stack = Launcher.screenHistory;
        for (Map.Entry<View, String> dialog : dialogs.entrySet()) {
            // Only dialogs still attached to the holder are closed. A view already detached, for
            // example by showScreen, is skipped and its tag is left alone.
            if (dialog.getKey().getParent() == holder) {
                holder.removeView(dialog.getKey());
                // lastIndexOf removes the most recent matching tag. For example, stack [HOME, X,
                // X] with one open dialog tagged X becomes [HOME, X], leaving the earlier X in
                // place.
                int i = stack.lastIndexOf(dialog.getValue());
                // -1 means the tag was already taken off the stack, for example by popScreen, so
                // there is nothing to remove.
                if (i >= 0) {
                    stack.remove(i);
                }
            }
        }
        // The map is cleared after the loop rather than during it, so it is never changed while
        // being iterated. Entries for detached views are dropped as well.
        dialogs.clear();
    }

    /** Tears down the current screen as back does; back on home the bars go transparent. */
    public static void closeOpenScreen() {
        // A false result from popScreen is treated as being back on home. The status bar then
        // becomes fully transparent and the navigation bar gets alpha 0x02.
        if (!Launcher.instance.popScreen()) {
            setSystemBarColors("00000000", "02000000");
        }
    }

    /**
     * The current page is left for good (home clears the stack, or the launcher restarts or
     * resets): it stops being the current screen.
     */
    public static void onExit() {
        // Only the currentScreen reference is cleared; screenHistory and the holder's views are
        // not touched here.
        Launcher.instance.currentScreen = null;
    }

    /** A page now covers home: the home pager is hidden under it, as the other screen openers do. */
    public static void prepareScreen() {
        // INVISIBLE, not GONE, keeps the pager's size in layout, so openApp can make it visible
        // again without the pager being measured again.
        if (LauncherState.pagerSetUp != null && Launcher.instance.pager != null) {
            Launcher.instance.pager.setVisibility(View.INVISIBLE);
        }
    }

    /** Opens the launcher's own settings page. */
    public static void openSettings() {
        // Goes through showScreen, so the settings page replaces the holder's content under the
        // tag SETTING and is popped like any other screen.
        showScreen(new SettingsPage(1).createView(), "SETTING");
    }

    // System bars

    /**
     * Status bar colour "#" + status, navigation bar colour "#" + nav. A colour that does not
     * parse (e.g. nine digits) leaves that bar as it is.
     */
    public static void setSystemBarColors(String status, String nav) {
        Window window = Launcher.instance.getWindow();
        // Colours passed to setStatusBarColor and setNavigationBarColor only take effect when the
        // window draws the system bar backgrounds, so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        try {
            // Each bar is parsed and set separately, so a bad status colour still lets the
            // navigation colour apply. A string such as "33000000" is read as ARGB, alpha first.
            window.setStatusBarColor(Color.parseColor("#" + status));
        } catch (IllegalArgumentException e) {
            // Left as it is.
        }
        try {
            window.setNavigationBarColor(Color.parseColor("#" + nav));
        } catch (IllegalArgumentException e) {
            // Left as it is.
        }
    }

    /** The bar colour of an open folder. */
    public static void restoreSystemBarColors() {
        // Both bars get black at alpha 0x33, about 20 % opacity.
        setSystemBarColors("33000000", "33000000");
    }

    /** Dark bar icons on a light opaque bar colour, light icons otherwise. */
    public static void refreshSystemUi() {
        Window window = Launcher.instance.getWindow();
        View decor = window.getDecorView();
        // Both light-icon flags are cleared first, so a bar that has turned dark loses its flag;
        // all other visibility flags are kept. Call this after setting the colours, because it
        // reads them back from the window.
        int flags = decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (isLight(window.getStatusBarColor())) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (isLight(window.getNavigationBarColor())) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static boolean isLight(int color) {
        // Weights 299/587/114 add up to 1000, so the test means perceived brightness above 160 on
        // a 0–255 scale. White scores 255000 and counts as light; grey 128 scores 128000 and
        // counts as dark. Colours with alpha 127 or less always count as dark, so the translucent
        // "33000000" bars get light icons.
        return Color.alpha(color) > 127 && Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 160000;
    }

    /** Status bar height in px. */
    public static int getSystemBarHeight() {
        Resources res = Launcher.instance.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen; the height is then
        // reported as 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // Text and backgrounds

    /**
     * Text size size + fontSize (sp, fontSize is the user's offset), colour "#" + color, typeface
     * and style (Typeface.NORMAL/BOLD), one line; callers that wrap set maxLines again after.
     */
    public static void styleText(TextView view, int size, int fontSize, String color, Typeface typeface, int style) {
        // For example, size 14 with a user offset of -2 gives 12 sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size + fontSize);
        // Unlike setSystemBarColors, a colour that does not parse is not caught here:
        // Color.parseColor's IllegalArgumentException reaches the caller.
        view.setTextColor(Color.parseColor("#" + color));
        view.setTypeface(typeface, style);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Rounded background: fill "#" + fill, stroke strokeWidth px of "#" + stroke, corner radius. */
    public static void applyCardStyle(View view, String fill, String stroke, int strokeWidth, int radius) {
        // Each call builds a new drawable, so views styled by separate calls do not share
        // background state.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#" + fill));
        background.setStroke(strokeWidth, Color.parseColor("#" + stroke));
        background.setCornerRadius(radius);
        view.setBackground(background);
    }

    /** Colour swatch behind a shape view: fill, outline colour and corner radius. */
    public static void applyShape(View view, String fill, String stroke, int radius) {
        // Passes stroke width 0, but applyCardStyle still parses stroke, so it must be a valid hex
        // colour.
        applyCardStyle(view, fill, stroke, 0, radius);
    }

    /**
     * Full-size overlay in bg with a centred progress circle and text in fg (both colours with
     * '#'). It swallows touches while shown; the caller adds and hides it.
     */
    public static RelativeLayout createLoadingOverlay(int width, int unit, String text, String bg, String fg) {
        Launcher context = Launcher.instance;
        RelativeLayout overlay = new RelativeLayout(context);
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Unlike the other helpers here, bg and fg are parsed as given, so they must already start
        // with '#'.
        overlay.setBackgroundColor(Color.parseColor(bg));
        overlay.setClickable(true);
        LinearLayout box = new LinearLayout(context);
        // The centred box is width px wide and only as tall as the spinner and the label.
        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        boxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        box.setLayoutParams(boxParams);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context);
        // The spinner is a square six units on a side; for example, unit 8 gives 48 px.
        progress.setLayoutParams(new LinearLayout.LayoutParams(unit * 6, unit * 6));
        progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(fg)));
        box.addView(progress);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setTextColor(Color.parseColor(fg));
        label.setGravity(Gravity.CENTER);
        // Padding of one unit on the left, top and right keeps the text off the spinner; there is
        // none below.
        label.setPadding(unit, unit, unit, 0);
        box.addView(label);
        overlay.addView(box);
        return overlay;
    }

    /** Hides Launcher's please-wait overlay. */
    public static void dismissProgress() {
        // GONE also takes the overlay out of layout. Nothing in this class shows it again.
        Launcher.instance.loadingOverlay.setVisibility(View.GONE);
    }

    // Apps

    /**
     * Starts app in a new task, by package when its className is null. The pager passed (the home
     * pager, possibly hidden under a folder) is shown again for the return.
     * An app that is not installed starts nothing. A locked app (in LauncherState.lockedApps) on a
     * device with a secure lock screen first asks for the device credential (request 242).
     */
    public static void openApp(LaunchRecord app, View pager) {
        if (pager != null) {
            // The pager is made visible before any credential prompt or launch, so home is showing
            // when the user comes back.
            pager.setVisibility(View.VISIBLE);
        }
        KeyguardManager keyguard = (KeyguardManager) Launcher.instance.getSystemService(Context.KEYGUARD_SERVICE);
        // Comparing with lockedApp by reference skips the check for the app whose credential was
        // just confirmed, so the call that follows the result launches it. The lock key is
        // className + "##" + packageName, for example "com.x.Main##com.x".
        if (app != lockedApp && LauncherState.lockedApps != null && LauncherState.lockedApps.contains(app.className + "##" + app.packageName) && keyguard.isKeyguardSecure()) {
            // Kept so that Launcher.onActivityResult knows which app to open once request 242
            // returns.
            lockedApp = app;
            Launcher.instance.startActivityForResult(keyguard.createConfirmDeviceCredentialIntent(app.label, null), 242);
            return;
        }
        // With no activity class known, the package's own launch intent is used instead of an
        // explicit component.
        if (app.className == null) {
            launchPackage(app.packageName);
            return;
        }
        // An explicit MAIN/LAUNCHER intent for the exact activity; start adds NEW_TASK.
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app.packageName, app.className));
    }

    /** Starts the launch activity of a package; an empty or unknown package starts nothing. */
    public static void launchPackage(String packageName) {
        // The package manager returns null for a package with no launcher activity or one that is
        // not installed.
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(intent);
        }
    }

    private static void start(Intent intent) {
        try {
            // NEW_TASK starts the app in its own task rather than on top of the launcher's. Only
            // ActivityNotFoundException is caught; any other exception reaches the caller.
            Launcher.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Not installed: nothing starts.
        }
    }

    // Home slots: Launcher.appList, saved in TAB_APP_INFO (read back by DatabaseHelper.getApps).

    public static boolean hasAppAt(List apps, int i) {
        // Checks only for null and the upper bound. For example, a list of size 3 gives true for 0
        // to 2 and false for 3.
        return apps != null && i < apps.size();
    }

    /**
     * Icon view for apps[i], sized and placed from cfg (cellWidth x cellHeight at marginStart,
     * marginTop), in the user's icon shape; tap opens, long press shows the icon menu. kind is 1
     * for the three large side-panel slots, 2 for the four small ones; their sizes come with cfg.
     */
    public static View createAppView(List apps, int i, GridConfig cfg, int kind) {
        AppIconView view = LauncherState.newIconView(Launcher.instance, cfg, Launcher.instance.iconShapeNumber);
        // The cell size comes from the layout params, while its position is set with setX and setY
        // rather than margins.
        view.setLayoutParams(new RelativeLayout.LayoutParams(cfg.cellWidth, cfg.cellHeight));
        view.setX(cfg.marginStart);
        view.setY(cfg.marginTop);
        // The cast requires every element of apps to be an AppInfo.
        view.setConfiguredApp((AppInfo) apps.get(i));
        // One listener object handles both tap and long press.
        AppIconClickListener listener = new AppIconClickListener();
        view.setOnClickListener(listener);
        view.setOnLongClickListener(listener);
        return view;
    }

    /** The picker's result for "change app": the slot (AppPickerActivity.target) gets that app. */
    public static void setAppShortcut(String packageName, String activityName) {
        // AppPickerActivity.target must be set before the picker's result arrives here.
        AppIconView slot = AppPickerActivity.target;
        List apps = homeApps();
        int i = apps.indexOf(slot.getConfiguredApp());
        // If the slot's item is no longer in the home list, nothing changes: not the list, the
        // database or the view.
        if (i < 0) {
            return;
        }
        AppInfo app = new AppInfo();
        app.type = "ICON";
        app.packageName = packageName;
        app.className = activityName;
        PackageManager pm = Launcher.instance.getPackageManager();
        try {
            // The label is the activity's own label; if the component cannot be found, the package
            // name is used instead.
            app.label = pm.getActivityInfo(new ComponentName(packageName, activityName), 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            app.label = packageName;
        }
        // The order is list, then database, then view, so the saved rows and the on-screen slot
        // both reflect the new app.
        apps.set(i, app);
        saveHomeApps(apps);
        slot.setConfiguredApp(app);
    }

    /**
     * The picker's result for "create folder" / a folder's add button: the picked app joins the
     * folder of the slot (AppPickerActivity.target); an app slot first becomes a folder of its app.
     */
    public static void addShortcut(LaunchRecord picked) {
        AppIconView slot = AppPickerActivity.target;
        AppInfo item = slot.getConfiguredApp();
        List apps = homeApps();
        // A plain app slot is first wrapped into a new folder holding that app, at the same list
        // position.
        if (!"FOLDER".equals(item.type)) {
            int i = apps.indexOf(item);
            if (i < 0) {
                return;
            }
            AppInfo folder = new AppInfo();
            folder.type = "FOLDER";
            folder.label = Launcher.instance.getString(R.string.new_folder);
            // The folder id is the current time in milliseconds, written as a decimal string.
            folder.folderId = String.valueOf(System.currentTimeMillis());
            folder.children = new ArrayList<>();
            folder.children.add(item);
            // The wrapped app takes the folder's id, so saveHomeApps writes it under that folder.
            item.folderId = folder.folderId;
            apps.set(i, folder);
            item = folder;
        }
        AppInfo app = new AppInfo();
        app.type = "ICON";
        app.label = picked.label;
        app.packageName = picked.packageName;
        app.className = picked.className;
        app.folderId = item.folderId;
        // When the slot was already a folder, its children list must be non-null to take the new
        // app.
        item.children.add(app);
        saveHomeApps(apps);
        slot.setConfiguredApp(item);
    }

    /** Launcher.appList, made a list of its own when it is still the drawer's app list. */
    private static List homeApps() {
        Launcher launcher = Launcher.instance;
        // This is a reference comparison. While appList is the same object as the drawer's list, a
        // copy is taken, so home edits do not reorder the drawer. The copy is shallow: the AppInfo
        // objects stay shared.
        if (launcher.appList == AppSettings.get().data.apps) {
            launcher.appList = new ArrayList(launcher.appList);
        }
        return launcher.appList;
    }

    /** Writes the home items in order: one row per app, a folder's apps under its id and name. */
    private static void saveHomeApps(List apps) {
        SQLiteDatabase db = DatabaseHelper.instance.db;
        // The whole table is deleted and rewritten inside one transaction. If an exception occurs
        // before setTransactionSuccessful, endTransaction rolls back and the old rows remain.
        db.beginTransaction();
        try {
            db.delete("TAB_APP_INFO", null, null);
            for (Object o : apps) {
                AppInfo item = (AppInfo) o;
                if ("FOLDER".equals(item.type)) {
                    // One row per child, with the folder's label in APP_NAME. For example, a
                    // folder "Games" with two apps gives two FOLDER rows with the same FOLDER_ID.
                    // An empty folder writes no rows at all.
                    for (AppInfo app : item.children) {
                        saveRow(db, item.label, app, "FOLDER", item.folderId);
                    }
                } else {
                    // A plain app writes one row with its own label and a null FOLDER_ID.
                    saveRow(db, item.label, item, "ICON", null);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void saveRow(SQLiteDatabase db, String name, AppInfo app, String type, String folderId) {
        ContentValues row = new ContentValues();
        row.put("APP_NAME", name);
        row.put("PACKAGE_NAME", app.packageName);
        row.put("ACTIVITY_NAME", app.className);
        row.put("TYPE", type);
        row.put("FOLDER_ID", folderId);
        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so a failed
        // row does not roll the transaction back.
        db.insert("TAB_APP_INFO", null, row);
    }

    /** Writes the panel theme's defaults: theme colour, font and text colour. */
    public static void refreshPanel(SideAppListPanel panel) {
        Launcher launcher = Launcher.instance;
        AppConfig preferences = launcher.preferences;
        preferences.putString(R.string.pref_key__theme_color, panel.defaultColor);
        preferences.putString(R.string.pref_key__font_name, panel.fontPath);
        preferences.putString(R.string.pref_key__font_color, panel.textColor);
        // Both colours are set in memory, but only the theme colour is written to preferences; the
        // accent colour is not stored.
        launcher.themeColor = panel.defaultColor;
        launcher.accentColor = panel.accentColor;
    }

    /** Applies the stored language (pref_key__language_code) to the launcher's resources. */
    public static void initialize() {
        Launcher launcher = Launcher.instance;
        String code = launcher.preferences.getString(R.string.pref_key__language_code, "");
        // With no stored code, the system locale stays in effect.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // A locale built from a language code alone, for example "fr".
        Locale locale = new Locale(code);
        // Changing the JVM default also changes what formatMonthName and formatDayName produce,
        // since they read the default locale's names.
        Locale.setDefault(locale);
        Resources res = launcher.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    // Device state

    public static boolean isWifiEnabled() {
        // WifiManager is taken from the application context, not from the activity.
        return ((WifiManager) Launcher.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    public static boolean isMobileDataEnabled() {
        // Reads the "mobile_data" global setting; if it is missing, the default 0 makes this
        // false.
        return Settings.Global.getInt(Launcher.instance.getContentResolver(), "mobile_data", 0) != 0;
    }

    public static boolean isAirplaneModeOn() {
        return Settings.Global.getInt(Launcher.instance.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) Launcher.instance.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location is not counted.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNightModeEnabled() {
        // The mask keeps only the night bits of uiMode, ignoring the mode-type bits.
        int mode = Launcher.instance.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The soft keyboard is up when the visible frame is a quarter shorter than the window. */
    public static boolean isKeyboardVisible() {
        View root = Launcher.instance.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        // For example, a 2000 px window with a 1400 px visible frame differs by 600 px, which is
        // over 500, so the keyboard counts as up. A height of 0 before layout always gives false.
        return height > 0 && height - visible.height() > height / 4;
    }

    /** API 21+ (coloured system bars): the main layout and the in-app keyboard. */
    public static boolean isModernApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** The launcher's own versionCode, 0 if unknown. */
    public static int getVersionCode() {
        Launcher launcher = Launcher.instance;
        try {
            return launcher.getPackageManager().getPackageInfo(launcher.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the package manager cannot find the launcher's own package.
            return 0;
        }
    }

    public static void performHapticFeedback() {
        // FLAG_IGNORE_GLOBAL_SETTING makes the feedback play even when the user has turned haptic
        // feedback off.
        Launcher.instance.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    public static void hideKeyboard() {
        Launcher launcher = Launcher.instance;
        InputMethodManager manager = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden for whichever view in the
        // window has focus.
        manager.hideSoftInputFromWindow(launcher.getWindow().getDecorView().getWindowToken(), 0);
    }

    // Formatting

    /** e.g. "1.23 GB". */
    public static String formatSize(long bytes) {
        // Formats in the launcher context's locale.
        return Formatter.formatFileSize(Launcher.instance, bytes);
    }

    /** Celsius to Fahrenheit, for a unit other than "C". */
    public static int formatTemperature(int celsius) {
        // celsius * 9 is integer arithmetic, then the division is in float. For example, 21 gives
        // 189 / 5 = 37.8, rounded to 38, plus 32 is 70; -3 gives -5.4, rounded to -5, giving 27.
        return Math.round(celsius * 9 / 5f) + 32;
    }

    /** English month name ("MMMM") in the default locale. */
    public static String formatMonthName(String name) {
        // Months are matched by their index in the English table. For example, "March" is index 2,
        // so the default locale's month at index 2 is returned.
        return translate(DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths(), DateFormatSymbols.getInstance().getMonths(), name);
    }

    /** English weekday name ("EEEE") in the default locale. */
    public static String formatDayName(String name) {
        // Both weekday tables are indexed the same way, with Sunday at index 1 as in
        // Calendar.SUNDAY, so the indices line up.
        return translate(DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays(), DateFormatSymbols.getInstance().getWeekdays(), name);
    }

    private static String translate(String[] english, String[] local, String name) {
        // The match is exact and case-sensitive: "march" is not found, and a name not found is
        // returned unchanged.
        int i = Arrays.asList(english).indexOf(name);
        return i < 0 ? name : local[i];
    }

    /** A forecast low 1 to 5 degrees under current. */
    public static int getRandomMin(int current) {
        // nextInt(5) gives 0 to 4, so a current of 20 yields 15 to 19.
        return current - 1 - random.nextInt(5);
    }

    /** A forecast high 1 to 5 degrees over current. */
    public static int getRandomMax(int current) {
        // With a current of 20, this yields 21 to 25.
        return current + 1 + random.nextInt(5);
    }

    // Home pager

    /**
     * Page transformer of an effect: 1 zoom, 2 gate, 3 depth, 4 pop, 5 vertical flip,
     * 6 horizontal flip, 7 clock, 8 cube; 9 (none) and others give null.
     */
    public static ViewPager.PageTransformer getPageTransformer(int effect) {
        // The lambda captures effect, and every frame dispatches through transform. For example,
        // effect 0 or 9 gives no transformer.
        return effect >= 1 && effect <= 8 ? (page, position) -> transform(effect, page, position) : null;
    }

    private static void transform(int effect, View page, float p) {
        float w = page.getWidth();
        float h = page.getHeight();
        // p is the page's offset from the centre in page widths: 0 is centred, -1 is one page to
        // the left and +1 one page to the right.
        float a = Math.abs(p);
        switch (effect) {
            case 1: {
                // Side pages shrink to 85 % and fade to half.
                float s = Math.max(0.85f, 1 - a);
                page.setScaleX(s);
                page.setScaleY(s);
                // At a = 0, s is 1 and alpha is 0.5 + 0.15 / 0.3 = 1. From a = 0.15 up to 1, s
                // stays at 0.85 and alpha at 0.5. Past one page away, the page is hidden.
                page.setAlpha(a > 1 ? 0 : 0.5f + (s - 0.85f) / 0.3f);
                break;
            }
            case 2:
                // Both pages stay in place and swing open about their outer edges.
                page.setTranslationX(-p * w);
                // The left page (p < 0) hinges on its left edge and the right page on its right
                // edge. For example, p = 0.5 gives 45°.
                page.setPivotX(p < 0 ? 0 : w);
                page.setPivotY(h / 2);
                page.setRotationY(90 * p);
                break;
            case 3: {
                // The next page waits behind the current one, growing from 75 %.
                boolean behind = p > 0;
                // At p = 0.5, the page behind is scaled to 0.875 with alpha 0.5. A page at p ≤ 0
                // keeps full size and opacity and scrolls away normally.
                float s = behind ? 0.75f + 0.25f * (1 - a) : 1;
                page.setAlpha(a >= 1 ? 0 : behind ? 1 - p : 1);
                page.setTranslationX(behind ? -w * p : 0);
                page.setScaleX(s);
                page.setScaleY(s);
                break;
            }
            case 4: {
                // The page shrinks to nothing in place, then the next one pops up.
                float s = Math.max(0, 1 - 2 * a);
                page.setTranslationX(-p * w);
                page.setScaleX(s);
                page.setScaleY(s);
                break;
            }
            case 5:
            case 6:
                // The page turns over in place, about the horizontal or the vertical axis.
                page.setTranslationX(-p * w);
                // A large camera distance keeps the 180° rotation from being distorted by strong
                // perspective.
                page.setCameraDistance(20000);
                // At a = 0.5 the page has turned 90° and is edge-on. Hiding it from there on means
                // only one page shows and its back face is never seen.
                page.setVisibility(a < 0.5f ? View.VISIBLE : View.INVISIBLE);
                if (effect == 5) {
                    page.setRotationX(180 * p);
                } else {
                    page.setRotationY(180 * p);
                }
                break;
            case 7:
                // The page spins away shrinking, the next spins in.
                page.setTranslationX(-p * w);
                page.setVisibility(a < 0.5f ? View.VISIBLE : View.INVISIBLE);
                page.setScaleX(1 - a);
                page.setScaleY(1 - a);
                // At a = 0.5 the page is at half size and has turned 180°, and from there on it is
                // hidden.
                page.setRotation(360 * p);
                break;
            default:
                // Pages turn about their shared edge like the faces of a cube.
                page.setPivotX(p < 0 ? w : 0);
                page.setPivotY(h / 2);
                page.setRotationY(90 * p);
                break;
        }
    }

    /** Hook for a selected home page; the launcher keeps no state per page. */
    public static void onPageChanged() {
    }
}
