/*
 * Covers the launcher's home screen: widget content and refresh, icon and button launches, pager
 * transitions, the all-apps drawer, back and home keys, the first-run terms screen, theme colour
 * and font changes, language restarts, the long-press edit overlay, and package add and remove
 * broadcasts. Each test sets up installed apps or preferences, calls start(), acts through
 * touches, keys, intents or direct launcher calls, and then reads static state
 * (Launcher.sharedViews, Launcher.screenHistory, LauncherState) or public widget fields. restart()
 * here recreates the activity through the controller and reads launcher again, since the old
 * instance is gone. Tests that measure or lay out text run with native graphics so widths are
 * real.
 */
package com.alvaria.next.classiclauncher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import app.icon.AppIconView;
import app.search.SearchButtonView;
import app.ui.AppSettings;
import app.ui.LauncherState;
import app.widget.BatteryWidgetView;
import app.widget.ClockWidget;
import app.widget.DateView;
import app.widget.StorageWidget;
import app.widget.StrokedPathView;
import app.widget.WeatherWidget;

import drawer.AllAppsController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends LauncherTestCase {
    /**
     * The search button starts this package once it is installed and starts nothing before that.
     */
    static final String GOOGLE = "com.google.android.googlequicksearchbox";

    @Test
    public void homeShowsWidgetsAndSevenAppSlots() {
        // Eight apps are installed, but page 0 shows seven app slots, so the eighth gets no home
        // slot.
        installApps("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel");
        start();
        assertEquals(0, launcher.pager.getCurrentItem());
        assertTrue(Launcher.screenHistory.isEmpty());
        assertNotNull(Launcher.sharedViews.clock);
        assertNotNull(Launcher.sharedViews.date);
        assertNotNull(Launcher.sharedViews.battery);
        assertNotNull(Launcher.sharedViews.storage);
        // widgetViews holds a single view, which later tests read as the WeatherWidget.
        assertEquals(1, Launcher.sharedViews.widgetViews.size());
        assertEquals(7, find(launcher.pager.getChildAt(0), AppIconView.class).size());
    }

    @Test
    public void widgetsShowBatteryDateStorageAndStoredWeather() {
        BatteryManager battery = (BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE);
        // The capacity is set on the shadow before start() so the battery widget reads 42 when it
        // first loads.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        // The day is taken before start() and again after the wait, so the check holds even if
        // midnight passes during the six seconds.
        String today = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
        start();
        launcher.preferences.putInt(R.string.pref_key__temp_current, 21);
        launcher.preferences.putString(R.string.pref_key__temp_condition, "Rain");
        launcher.preferences.putString(R.string.pref_key__weather_location, "Oslo");
        // Six seconds let the widgets pick up the preferences and system values written above
        // before their fields are read.
        idleFor(6000);
        assertEquals(42, ((BatteryWidgetView) Launcher.sharedViews.battery).percent);
        String day = ((DateView) Launcher.sharedViews.date).dayNumber;
        assertTrue(day.equals(today) || day.equals(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date())));
        assertTrue(((StorageWidget) Launcher.sharedViews.storage).totalSpaceText.startsWith(text(R.string.total) + " : "));
        WeatherWidget weather = (WeatherWidget) Launcher.sharedViews.widgetViews.get(0);
        // The temperature is shown as the stored number followed by "°C", so 21 reads "21°C".
        assertEquals("21°C", weather.temperatureText);
        assertEquals("Rain", weather.conditionText);
        assertEquals("Oslo", weather.locationText);
    }

    @Test
    public void theDateAndBatteryAreDrawnAgainOnceFirstRead() {
        start();
        View date = (View) Launcher.sharedViews.date;
        View battery = (View) Launcher.sharedViews.battery;
        // The flags are cleared after start(), so only redraws within the next 350 ms count.
        shadowOf(date).clearWasInvalidated();
        shadowOf(battery).clearWasInvalidated();
        idleFor(350);
        assertTrue(shadowOf(date).wasInvalidated());
        assertTrue(shadowOf(battery).wasInvalidated());
    }

    @Test
    public void clockTickRefreshesTheWidgets() {
        start();
        ClockWidget clock = (ClockWidget) Launcher.sharedViews.clock;
        DateView date = (DateView) Launcher.sharedViews.date;
        // The fields are blanked so that only a refresh can fill them again with two characters
        // each.
        clock.minuteText = "";
        date.dayNumber = "";
        // The ticker last saw another minute and hour.
        Launcher.lastMinute = -1;
        Launcher.lastHour = -1;
        idleFor(1000);
        assertEquals(2, clock.minuteText.length());
        assertEquals(2, date.dayNumber.length());
    }

    @Test
    public void tappingAnIconStartsItsApp() {
        installApps("Alpha", "Bravo");
        start();
        AppIconView alpha = icon(launcher.pager, "Alpha");
        tap(alpha);
        Intent started = nextStarted();
        assertEquals("com.example.alpha", started.getComponent().getPackageName());
        assertEquals("com.example.alpha.MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void googleButtonStartsTheGoogleAppWhenInstalled() {
        start();
        SearchButtonView google = find(launcher.pager, SearchButtonView.class).get(0);
        tap(google);
        // Before the package is installed the tap starts nothing; after install() registers a
        // launcher activity, the same button starts it.
        assertNull(nextStarted());
        install(GOOGLE, GOOGLE + ".SearchActivity");
        tap(google);
        assertEquals(GOOGLE, nextStarted().getComponent().getPackageName());
    }

    @Test
    public void settingsButtonOpensTheLauncherSettings() {
        start();
        // The settings image on page 0 opens exactly one screen, SETTING, held as one child of
        // fragmentHolder.
        tap(clickable(image(launcher.pager.getChildAt(0), R.drawable.settings)));
        assertEquals("[SETTING]", Launcher.screenHistory.toString());
        assertEquals(1, launcher.fragmentHolder.getChildCount());
    }

    @Test
    public void pagerUsesTheChosenTransition() {
        // The value goes into the default preferences file (package name plus "_preferences") and
        // is committed synchronously before start(), so the pager is built with transition 1.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putInt(text(R.string.pref_key__pager_animation_number), 1).commit();
        start();
        // Effect 1 shrinks the page beside the shown one to 85 %.
        assertEquals(0.85f, page(1).getScaleX(), 0.001f);
        // A right-to-left swipe moves to page 1, after which page 0, now beside it, is the one
        // shrunk.
        swipe(launcher.pager, 900, 700, 100, 700);
        idleFor(1000);
        assertEquals(1, launcher.pager.getCurrentItem());
        assertEquals(0.85f, page(0).getScaleX(), 0.001f);
        assertEquals(1f, page(1).getScaleX(), 0.001f);
        // With transition 9 after a restart, the page beside the shown one keeps full scale.
        launcher.preferences.putInt(R.string.pref_key__pager_animation_number, 9);
        restart();
        assertEquals(1f, page(1).getScaleX(), 0.001f);
    }

    @Test
    public void appsAreaAndSwipeShowAllAppsAndBackClosesThem() {
        installApps("Alpha", "Bravo");
        start();
        AllAppsController drawer = (AllAppsController) launcher.drawerController;
        // The "Apps" corner at the bottom left.
        tapAt(launcher.pager, 100, 2300);
        idleFor(1000);
        assertEquals(1, launcher.pager.getCurrentItem());
        assertTrue(drawer.panel.expanded);
        // Back collapses the drawer and returns the pager to page 0.
        launcher.onBackPressed();
        idleFor(1000);
        assertEquals(0, launcher.pager.getCurrentItem());
        assertFalse(drawer.panel.expanded);
        swipe(launcher.pager, 900, 700, 100, 700);
        idleFor(1000);
        assertEquals(1, launcher.pager.getCurrentItem());
        assertTrue(drawer.panel.expanded);
        // Icons in the drawer list start their apps like home icons do.
        tap(icon(drawer.listView, "Bravo"));
        assertEquals("com.example.bravo", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void homeKeyClosesScreensAndShowsPageZero() {
        start();
        swipe(launcher.pager, 900, 700, 100, 700);
        idleFor(1000);
        // A double tap on page 1 opens SETTING too, giving the home intent a screen to close.
        doubleTap(page(1), 540, 1200);
        assertEquals("[SETTING]", Launcher.screenHistory.toString());
        // A HOME intent delivered to the running activity closes every screen and returns the
        // pager to page 0.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        idleFor(1000);
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        assertEquals(0, launcher.pager.getCurrentItem());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
    }

    @Test
    public void backKeyClosesTheTopScreenThenTheDrawerThenShowsPageZero() {
        start();
        tap(clickable(image(page(0), R.drawable.settings)));
        // The gestures entry pushes GESTURE over SETTING, and each back removes only the top
        // screen.
        tap(clickable(findText(launcher.fragmentHolder, text(R.string.gestures))));
        assertEquals("[SETTING, GESTURE]", Launcher.screenHistory.toString());
        launcher.onBackPressed();
        assertEquals("[SETTING]", Launcher.screenHistory.toString());
        launcher.onBackPressed();
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        // With no screens open, back on page 1 goes to page 0.
        swipe(launcher.pager, 900, 700, 100, 700);
        idleFor(1000);
        launcher.onBackPressed();
        idleFor(1000);
        assertEquals(0, launcher.pager.getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstStartShowsTheTermsUntilContinue() {
        // With start(false) the launcher opens on the terms screen, and back leaves it there, so
        // only Continue can dismiss it.
        start(false);
        assertEquals("TERM_COND_DIALOG", Launcher.screenHistory.peek());
        launcher.onBackPressed();
        assertEquals("TERM_COND_DIALOG", Launcher.screenHistory.peek());
        // The terms link text starts with a space.
        TextView terms = findText(launcher.fragmentHolder, " " + text(R.string.terms_and_conditions));
        TextView privacy = findText(launcher.fragmentHolder, text(R.string.privacy_policy));
        // Both links read in full on a 360 dp wide phone.
        assertEquals(0, terms.getLayout().getEllipsisCount(0));
        assertEquals(0, privacy.getLayout().getEllipsisCount(0));
        tap(terms);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The links open ACTION_VIEW with the URIs held in launcher.encodedKeyD and
        // launcher.encodedKeyC, compared as parsed Uri values.
        assertEquals(Uri.parse(launcher.encodedKeyD), link.getData());
        tap(privacy);
        assertEquals(Uri.parse(launcher.encodedKeyC), nextStarted().getData());
        tap(findText(launcher.fragmentHolder, text(R.string.continu)));
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        // After Continue and a restart the terms do not come back, so the acceptance was stored.
        restart();
        assertTrue(Launcher.screenHistory.isEmpty());
        launcher.onBackPressed();
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(0, launcher.pager.getCurrentItem());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
    }

    @Test
    public void themeColourRecoloursWidgetsAndIcons() {
        installApps("Alpha");
        start();
        // The colour is a hex string without a leading "#".
        launcher.setThemeColor("FF0000");
        assertEquals("FF0000", ((BatteryWidgetView) Launcher.sharedViews.battery).colorCode);
        assertEquals("FF0000", find(launcher.pager, StrokedPathView.class).get(0).colorCode);
        assertEquals("FF0000", icon(launcher.pager, "Alpha").style.accentColor);
        // Only in memory: the stored colour stays.
        assertEquals("006600", launcher.preferences.getString(R.string.pref_key__theme_color, ""));
    }

    /** The width of the same text in the date widget's paint as the widget last drew it. */
    private static float drawnWidth(DateView date) {
        // Drawing into a bitmap of the widget's size makes the widget set up its paint as it does
        // for display, and a fixed word is then measured with that paint.
        date.draw(new Canvas(Bitmap.createBitmap(date.getWidth(), date.getHeight(), Bitmap.Config.ARGB_8888)));
        return date.paint.measureText("December");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newFontReachesWidgetsAndIcons() {
        installApps("Alpha");
        start();
        Typeface before = launcher.getTypeface();
        float width = drawnWidth((DateView) Launcher.sharedViews.date);
        launcher.setFontName("fonts/Lato-Regular.ttf");
        launcher.refreshFonts();
        Typeface font = launcher.getTypeface();
        assertNotSame(before, font);
        // After the font switch the measured width must change by more than 1 px.
        assertNotEquals(width, drawnWidth((DateView) Launcher.sharedViews.date), 1f);
        assertSame(font, ((ClockWidget) Launcher.sharedViews.clock).typeface);
        assertSame(font, ((DateView) Launcher.sharedViews.date).typeface);
        assertSame(font, ((WeatherWidget) Launcher.sharedViews.widgetViews.get(0)).typeface);
        assertSame(font, icon(launcher.pager, "Alpha").style.typeface);
        // A font file that is missing leaves the stored name at the last good font and the
        // typeface non-null.
        launcher.setFontName("fonts/Missing.ttf");
        assertEquals("fonts/Lato-Regular.ttf", launcher.preferences.getString(R.string.pref_key__font_name, ""));
        assertNotNull(launcher.getTypeface());
    }

    @Test
    public void languageChangeRestartsInTheNewLanguage() {
        start();
        Launcher old = launcher;
        launcher.preferences.putString(R.string.pref_key__language_code, "de");
        launcher.preferences.putBoolean(R.string.pref_key__is_language_changed, true);
        // Finishing the change recreates the activity; controller.get() returns the new instance,
        // Launcher.instance points to it, the locale is German and the flag is cleared.
        launcher.finishLanguageChange();
        idleFor(100);
        launcher = controller.get();
        assertNotSame(old, launcher);
        assertSame(launcher, Launcher.instance);
        assertEquals("de", launcher.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(launcher.preferences.getBoolean(R.string.pref_key__is_language_changed, true));
    }

    @Test
    public void longPressOnHomeOpensTheEditOverlayAndATapRestoresIt() {
        installApps("Alpha");
        start();
        // A long press at (450, 700) on page 0 shows the edit overlay and zooms the pager, and
        // while it is zoomed, tapping an icon starts nothing.
        longPress(page(0), 450, 700);
        assertEquals(View.VISIBLE, launcher.backgroundSettingLayout.getVisibility());
        assertTrue(LauncherState.pagerZoomed);
        tap(icon(launcher.pager, "Alpha"));
        assertNull(nextStarted());
        // A tap on the overlay, or back, hides it again and un-zooms the pager.
        tap(launcher.backgroundSettingLayout);
        idleFor(500);
        assertEquals(View.GONE, launcher.backgroundSettingLayout.getVisibility());
        assertFalse(LauncherState.pagerZoomed);
        longPress(page(0), 450, 700);
        launcher.onBackPressed();
        idleFor(500);
        assertEquals(View.GONE, launcher.backgroundSettingLayout.getVisibility());
    }

    @Test
    public void editOverlayButtonsOpenSettingsAndWallpaper() {
        start();
        longPress(page(0), 450, 700);
        // Of the three overlay buttons, themeSetting and backSetting open SETTING and
        // wallpaperSetting opens WALLPAPER.
        tap(launcher.findViewById(R.id.themeSetting));
        assertEquals("[SETTING]", Launcher.screenHistory.toString());
        launcher.onBackPressed();
        idleFor(500);
        assertEquals(View.GONE, launcher.backgroundSettingLayout.getVisibility());
        longPress(page(0), 450, 700);
        tap(launcher.findViewById(R.id.wallpaperSetting));
        assertEquals("[WALLPAPER]", Launcher.screenHistory.toString());
        launcher.onBackPressed();
        idleFor(500);
        longPress(page(0), 450, 700);
        tap(launcher.findViewById(R.id.backSetting));
        assertEquals("[SETTING]", Launcher.screenHistory.toString());
    }

    @Test
    public void installedAndRemovedPackagesRebuildTheLists() {
        installApps("Alpha");
        start();
        AllAppsController drawer = (AllAppsController) launcher.drawerController;
        // The lock row is inserted before the package arrives, so the rebuild loads it; the
        // locked-apps entry is keyed as activity##package.
        launcher.database.db.execSQL("insert into TAB_LOCKED_APPS values (?, ?)",
                new Object[]{"com.example.bravo", "com.example.bravo.MainActivity"});
        installApps("Bravo");
        // The broadcast carries the package as a package: data URI, the form the system uses.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.bravo");
        assertTrue(labels().contains("Bravo"));
        assertNotNull(icon(drawer.listView, "Bravo"));
        assertTrue(LauncherState.lockedApps.contains("com.example.bravo.MainActivity##com.example.bravo"));
        // The activity is removed from the package manager before the broadcast, so the rebuild no
        // longer finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeActivity(new ComponentName("com.example.bravo", "com.example.bravo.MainActivity"));
        broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, "com.example.bravo");
        assertFalse(labels().contains("Bravo"));
        assertNull(icon(drawer.listView, "Bravo"));
        assertNotNull(icon(drawer.listView, "Alpha"));
    }

    private void restart() {
        // recreate() replaces the activity inside the same controller, so launcher must be fetched
        // again.
        controller.recreate();
        launcher = controller.get();
        idle();
    }

    private String labels() {
        StringBuilder labels = new StringBuilder();
        // The labels are joined with a trailing comma, e.g. "Alpha,Bravo,", and callers test them
        // with contains.
        AppSettings.get().data.apps.forEach(app -> labels.append(app.label).append(','));
        return labels.toString();
    }

    private void broadcast(String action, String pkg) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        idle();
    }

    private static void install(String pkg, String activity) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // A MAIN filter with CATEGORY_LAUNCHER makes the component show up as a launchable app.
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    private static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Unlike the other tests' helpers, this one sends events to the given view itself, in that
        // view's own coordinates, 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Holds one finger still at (x, y) past the long-press timeout, then lets the overlay animate. */
    private static void longPress(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        // The up is stamped with the current time, after the hold, so the gesture reads as one
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idleFor(500);
    }
}
