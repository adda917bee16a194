/*
 * Checks that home-screen gestures and widget taps reach the right screens or intents. Touches go
 * to the window's decor view in window coordinates, often offset by a widget's origin, and time is
 * then advanced so the gesture handling can tell single, double and long presses apart. Outcomes
 * are read from Launcher.screenHistory or from the next started intent. handles() registers stub
 * system activities before start(), since a widget tap whose intent no activity takes starts
 * nothing, as one test shows. The last helpers build multi-pointer events and feed them straight
 * to a SwipeGestureListener.
 */
package com.alvaria.next.classiclauncher;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import app.ui.SwipeGestureListener;
import app.widget.BatteryWidgetView;
import app.widget.ClockWidget;
import app.widget.DateView;
import app.widget.StorageWidget;
import app.widget.WeatherWidget;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GestureTest extends LauncherTestCase {

    @Test
    public void doubleTapOnHomeOpensWhatTheDoubleTapShortcutNames() {
        start();
        // On a first run, the double tap opens the launcher's own SETTING screen.
        doubleTap(home(), 200, 400);
        assertEquals("SETTING", Launcher.screenHistory.peek());
    }

    @Test
    public void firstRunDefaultsSwipeDownToSearchAndUpToSystemSettings() {
        start();
        // Going from y 300 to 800 is a downward swipe and opens SEARCH; the reverse swipe starts
        // the system settings action and pushes no screen.
        swipe(home(), 200, 300, 200, 800);
        assertEquals("SEARCH", Launcher.screenHistory.peek());
        back();
        swipe(home(), 200, 800, 200, 300);
        assertEquals("android.settings.SETTINGS", nextStarted().getAction());
        assertTrue(Launcher.screenHistory.isEmpty());
    }

    @Test
    public void dialerAndNoneShortcuts() {
        start();
        // A preference written while the launcher runs is read at the next gesture: DIALER starts
        // ACTION_DIAL with a bare "tel:" URI, and NONE starts nothing.
        launcher.preferences.putString(R.string.pref_key__double_tap_shortcut, "DIALER");
        doubleTap(home(), 200, 400);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:", dial.getDataString());
        launcher.preferences.putString(R.string.pref_key__double_tap_shortcut, "NONE");
        doubleTap(home(), 200, 400);
        assertNull(nextStarted());
        assertTrue(Launcher.screenHistory.isEmpty());
    }

    @Test
    public void gesturesOnTheWidgetsRunTheShortcuts() {
        start();
        int[] clock = origin(widget(ClockWidget.class));
        // The swipe starts 10 px below the clock's top and runs 220 px down, so a gesture that
        // begins on a widget must still reach the home gesture handling.
        swipe(home(), clock[0] + 200, clock[1] + 10, clock[0] + 200, clock[1] + 230);
        assertEquals("SEARCH", Launcher.screenHistory.peek());
        back();
        int[] weather = origin(widget(WeatherWidget.class));
        // A double tap 100 px into the weather widget must run the double-tap shortcut too.
        doubleTap(home(), weather[0] + 100, weather[1] + 100);
        assertEquals("SETTING", Launcher.screenHistory.peek());
    }

    @Test
    public void shortcutChosenOnTheGesturePageIsWhatTheGestureOpens() {
        start();
        doubleTap(home(), 200, 400);
        // The text's parent is tapped, as the row holding the label is what takes the click.
        tap((View) findText(launcher.fragmentHolder, text(R.string.gestures)).getParent());
        assertEquals("GESTURE", Launcher.screenHistory.peek());
        // The third RadioGroup on the gesture page holds the double-tap choices.
        RadioGroup doubleTapChoices = find(launcher.fragmentHolder, RadioGroup.class).get(2);
        tap(findText(doubleTapChoices, text(R.string.shortcut_dialer)));
        back();
        assertEquals("SETTING", Launcher.screenHistory.peek());
        tap((View) findText(launcher.fragmentHolder, text(R.string.gestures)).getParent());
        doubleTapChoices = find(launcher.fragmentHolder, RadioGroup.class).get(2);
        // After reopening the page, the checked button must be the group's third child (index 2),
        // so the choice was stored and not only shown.
        assertEquals(2, doubleTapChoices.indexOfChild(doubleTapChoices.findViewById(doubleTapChoices.getCheckedRadioButtonId())));
        back();
        // Two backs close the gesture page and then the settings screen before the gesture is
        // tried.
        back();
        doubleTap(home(), 200, 400);
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        assertTrue(Launcher.screenHistory.isEmpty());
    }

    @Test
    public void widgetTapsOpenTheirSystemScreens() {
        // Each widget's system screen gets a stub activity, so the taps below have something to
        // start.
        handles("android.intent.action.POWER_USAGE_SUMMARY", null);
        handles("android.intent.action.SHOW_ALARMS", null);
        handles("android.settings.INTERNAL_STORAGE_SETTINGS", null);
        start();
        // Coordinates are relative to each widget's top left corner; tapAt adds the widget's
        // origin.
        tapAt(widget(BatteryWidgetView.class), 100, 300);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", nextStarted().getAction());
        tapAt(widget(ClockWidget.class), 100, 100);
        assertEquals("android.intent.action.SHOW_ALARMS", nextStarted().getAction());
        tapAt(widget(StorageWidget.class), 400, 100);
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", nextStarted().getAction());
    }

    @Test
    public void tapsOutsideTheHitAreaOrWithNoScreenToTakeThemOpenNothing() {
        handles("android.intent.action.POWER_USAGE_SUMMARY", null);
        start();
        View battery = widget(BatteryWidgetView.class);
        // (400, 100) and (100, 700) on the battery fall outside its hit area, and the clock has no
        // alarm activity to start, so none of the three taps may start anything.
        tapAt(battery, 400, 100);
        tapAt(battery, 100, 700);
        tapAt(widget(ClockWidget.class), 100, 100);
        assertNull(nextStarted());
    }

    @Test
    public void appBoundToAWidgetByLongPressOpensOnLaterTaps() {
        installApps("Alpha", "Bravo");
        handles("android.intent.action.SHOW_ALARMS", null);
        start();
        View clock = widget(ClockWidget.class);
        // A long press on the clock opens the BIND_VIEW chooser; after picking Bravo, a later tap
        // starts Bravo even though an alarms activity exists.
        longPress(clock, 100, 100);
        assertEquals("BIND_VIEW", Launcher.screenHistory.peek());
        tap(findText(launcher.fragmentHolder, "Bravo"));
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        tapAt(clock, 100, 100);
        assertEquals("com.example.bravo", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void bindChooserClosedByItsBackdropOrBackBindsNothing() {
        installApps("Alpha");
        start();
        View storage = widget(StorageWidget.class);
        longPress(storage, 400, 100);
        // The last child of fragmentHolder is tapped as the chooser's backdrop.
        tap(launcher.fragmentHolder.getChildAt(launcher.fragmentHolder.getChildCount() - 1));
        assertTrue(Launcher.screenHistory.isEmpty());
        longPress(storage, 400, 100);
        back();
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        // The flag stays false, so neither way of closing bound an app to the storage widget.
        assertFalse(launcher.preferences.getBoolean(R.string.pref_key__is_default_memory_changed, false));
    }

    @Test
    public void dateTapOpensTheCalendarAndWeatherTapSearchesTheStoredPlace() {
        // The calendar intent carries CATEGORY_APP_CALENDAR in its selector, so the stub filter
        // needs that category as well as DEFAULT.
        handles(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        handles(Intent.ACTION_WEB_SEARCH, null);
        start();
        launcher.preferences.putString(R.string.pref_key__weather_location, "Oslo");
        // The test waits a second after storing the place before it taps the weather widget.
        idleFor(1000);
        tapAt(widget(DateView.class), 100, 100);
        assertTrue(nextStarted().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        tapAt(widget(WeatherWidget.class), 100, 100);
        Intent search = nextStarted();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        // The query is "weather " followed by the stored place, e.g. "weather Oslo".
        assertEquals("weather Oslo", search.getStringExtra(SearchManager.QUERY));
    }

    /** The window. Around (200, 300-800) it shows bare home page 0, where the gesture listener sits. */
    private View home() {
        return launcher.getWindow().getDecorView();
    }

    /** Where the widget's top left corner is in the window. */
    private static int[] origin(View widget) {
        int[] at = new int[2];
        widget.getLocationInWindow(at);
        return at;
    }

    @Test
    public void aTwoFingerTapAfterATwoFingerSwipeIsNoSwipe() {
        start();
        // A one-element array lets the anonymous listener change a count that the lambda-captured
        // local cannot hold by itself.
        int[] swipes = new int[1];
        SwipeGestureListener listener = new SwipeGestureListener(launcher) {
            // Left empty so that only the two swipe callbacks touch the counter.
            @Override
            public void onFlingDown() {
            }

            @Override
            public void onSwipeDown() {
                swipes[0]++;
            }

            @Override
            public void onSwipeUp() {
                swipes[0]++;
            }
        };
        // The first pair moves 200 px up and counts as one swipe; the second pair never moves, so
        // the count must stay at 1 and nothing from the earlier swipe may carry over.
        twoFingers(listener, 800, 600);
        assertEquals(1, swipes[0]);
        twoFingers(listener, 800, 800);
        assertEquals(1, swipes[0]);
    }

    /** Two fingers down at y, moved to toY unless it is y, and lifted, as the listener gets them. */
    private void twoFingers(SwipeGestureListener listener, float y, float toY) {
        // Pointer index 1 shifted into the action's index bits makes POINTER_DOWN and POINTER_UP
        // refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fingers(listener, MotionEvent.ACTION_DOWN, 1, y);
        fingers(listener, MotionEvent.ACTION_POINTER_DOWN | second, 2, y);
        if (toY != y) {
            fingers(listener, MotionEvent.ACTION_MOVE, 2, toY);
        }
        fingers(listener, MotionEvent.ACTION_POINTER_UP | second, 2, toY);
        fingers(listener, MotionEvent.ACTION_UP, 1, toY);
    }

    private void fingers(SwipeGestureListener listener, int action, int count, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers sit at x 200 and 400 on the same y, so they move together.
            coords[i].x = 200 + 200 * i;
            coords[i].y = y;
        }
        long t = SystemClock.uptimeMillis();
        // The event goes straight to onTouch with the window as the view, bypassing view dispatch;
        // meta state and flags are 0 and precision is 1.
        listener.onTouch(home(), MotionEvent.obtain(t, t, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private <T extends View> T widget(Class<T> type) {
        // The first view of that type in the pager is the one the test acts on.
        return find(launcher.pager, type).get(0);
    }

    private void back() {
        // Unlike the folder tests, back here calls onBackPressed directly and then lets posted
        // work run.
        launcher.onBackPressed();
        idle();
    }

    /** Lets one activity take intents of this action (and category), as the system's would. */
    private static void handles(String action, String category) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The class name is built from the action, so each action gets its own stub component, and
        // addActivityIfNotPresent keeps repeat calls from adding it twice.
        ComponentName component = new ComponentName("com.android.system", "com.android.system." + action);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // Android resolves implicit startActivity intents only to filters with CATEGORY_DEFAULT,
        // so every stub carries it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (category != null) {
            filter.addCategory(category);
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    /** One tap at (x, y) of the widget, confirmed as single once the double-tap time has passed. */
    private void tapAt(View widget, float x, float y) {
        // The 30 ms press is followed by 400 ms of idling, past the double-tap wait, so the tap is
        // treated as single before the result is read.
        press(widget, x, y, 30);
        idleFor(400);
    }

    private void longPress(View widget, float x, float y) {
        // A 1000 ms hold runs past the long-press timeout.
        press(widget, x, y, 1000);
    }

    private void press(View widget, float x, float y, long millis) {
        // Widget-local points become window points; a widget at (0, 600) turns (100, 100) into
        // (100, 700).
        x += origin(widget)[0];
        y += origin(widget)[1];
        long t = SystemClock.uptimeMillis();
        // Both events go to the decor view, so they pass through normal dispatch to whatever lies
        // under the point.
        home().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The clock moves on while the finger is down, so delayed long-press callbacks fire before
        // the up.
        idleFor(millis);
        home().dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
