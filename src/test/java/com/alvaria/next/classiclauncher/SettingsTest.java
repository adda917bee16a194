/*
 * Drives Launcher's settings screens by taps and checks what each choice changes outside the page.
 * The areas covered are the system time setting and the clock, restart and reset recreating
 * Launcher.instance, stored display switches, the keyboard quick search shows, and notification
 * badges, colour and popup. Each test opens settings through the glyph on the home pager and finds
 * rows by the text of their string resources. row and backIcon search fragmentHolder, whose first
 * child is the current page. Where the user is gets checked through the top of the static
 * Launcher.screenHistory.
 */
package com.alvaria.next.classiclauncher;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.inputmethodservice.KeyboardView;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Switch;

import app.icon.AppIconView;
import app.widget.ClockWidget;

import com.alvaria.next.classiclauncher.customkeyboard.FilledKeyboardView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends LauncherTestCase {

    @Test
    public void timeFormatChoiceChangesTheClock() {
        start();
        openSettings();
        tap(row(R.string.time_format));
        tap(findText(launcher.fragmentHolder, text(R.string.time_format_24)));
        // Choosing 24 hours writes "24" to the system TIME_12_24 setting and empties the clock's
        // am/pm text.
        assertEquals("24", Settings.System.getString(launcher.getContentResolver(), Settings.System.TIME_12_24));
        assertEquals("", clock().amPmText);
        // The choice text is gone, so the list closed after the pick.
        assertNull(findText(launcher.fragmentHolder, text(R.string.time_format_24)));
        tap(row(R.string.time_format));
        tap(findText(launcher.fragmentHolder, text(R.string.time_format_12)));
        assertFalse(clock().amPmText.isEmpty());
        assertEquals("SETTING", Launcher.screenHistory.peek());
    }

    @Test
    public void timeFormatWithoutLeaveToWriteSettingsAsksForIt() {
        start();
        AppOpsManager appOps = (AppOpsManager) launcher.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED makes the write-settings check fail; Launcher then starts the system's
        // ACTION_MANAGE_WRITE_SETTINGS screen and leaves the value as it was read before.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), launcher.getPackageName(), AppOpsManager.MODE_ERRORED);
        String before = Settings.System.getString(launcher.getContentResolver(), Settings.System.TIME_12_24);
        openSettings();
        tap(row(R.string.time_format));
        tap(findText(launcher.fragmentHolder, text(R.string.time_format_24)));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextStarted().getAction());
        assertEquals(before, Settings.System.getString(launcher.getContentResolver(), Settings.System.TIME_12_24));
    }

    @Test
    public void restartRecreatesTheLauncher() {
        installApps("Alpha");
        start();
        Launcher before = launcher;
        openSettings();
        tap(row(R.string.restart));
        tap(row(R.string.yes));
        // Recreation runs as delayed work; after it the new instance has an empty screen stack and
        // still shows the installed Alpha icon.
        idleFor(100);
        assertNotSame(before, Launcher.instance);
        assertTrue(Launcher.screenHistory.isEmpty());
        assertNotNull(icon(Launcher.instance.pager, "Alpha"));
    }

    @Test
    public void resetEmptiesTheTablesRestoresDefaultsAndRestarts() {
        start();
        Launcher before = launcher;
        for (String table : new String[]{"TAB_HIDDEN_APPS", "TAB_LOCKED_APPS"}) {
            // Two values per row, matching those tables' columns, so that reset has rows to clear.
            before.database.db.execSQL("insert into " + table + " values ('com.example.alpha', 'a')");
        }
        before.database.db.execSQL("insert into TAB_NOTES values ('note')");
        // Values other than those checked after reset, so the asserts show they were put back: 9
        // for the pager animation, dark mode on and colour "FF0000".
        before.preferences.putInt(R.string.pref_key__pager_animation_number, 3);
        before.preferences.putBoolean(R.string.pref_key__dark_mode, false);
        before.preferences.putString(R.string.pref_key__notification_color, "0BD318");
        openSettings();
        tap(row(R.string.reset));
        tap(row(R.string.yes));
        idleFor(100);
        for (String table : new String[]{"TAB_HIDDEN_APPS", "TAB_LOCKED_APPS", "TAB_NOTES"}) {
            // Counts are read through the old instance's database handle.
            assertEquals(0, DatabaseUtils.queryNumEntries(before.database.db, table));
        }
        assertEquals(9, before.preferences.getInt(R.string.pref_key__pager_animation_number, 0));
        assertTrue(before.preferences.getBoolean(R.string.pref_key__dark_mode, false));
        assertEquals("FF0000", Launcher.instance.getNotificationColor());
        assertNotSame(before, Launcher.instance);
    }

    @Test
    public void resetOnASecureDeviceWaitsForTheCredentials() {
        start();
        KeyguardManager keyguard = (KeyguardManager) launcher.getSystemService(Context.KEYGUARD_SERVICE);
        // With both secure flags set, reset first starts an activity for result with request code
        // 1005 and keeps the notes until RESULT_OK comes back.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        launcher.database.db.execSQL("insert into TAB_NOTES values ('note')");
        openSettings();
        tap(row(R.string.reset));
        tap(row(R.string.yes));
        ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(1005, asked.requestCode);
        assertEquals(1, DatabaseUtils.queryNumEntries(launcher.database.db, "TAB_NOTES"));
        // receiveResult hands the result to Launcher's onActivityResult, after which the notes
        // table is emptied.
        shadowOf(launcher).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idleFor(100);
        assertEquals(0, DatabaseUtils.queryNumEntries(launcher.database.db, "TAB_NOTES"));
    }

    @Test
    public void displayOptionSwitchesStoreTheirSettings() {
        start();
        openSettings();
        tap(row(R.string.display_options));
        boolean dark = launcher.preferences.isDarkMode();
        for (Switch toggle : find(launcher.fragmentHolder, Switch.class)) {
            // Every switch is flipped once; the asserts show dark mode inverted, animation status
            // false and wallpaper change true.
            toggle.performClick();
        }
        assertEquals(!dark, launcher.preferences.isDarkMode());
        assertFalse(launcher.preferences.getBoolean(R.string.pref_key__animation_status, true));
        assertTrue(launcher.preferences.getBoolean(R.string.pref_key__wallpaper_change, false));
        // After back no Switch is left, so the page was removed; reopening it builds the switches
        // again from the stored values.
        launcher.onBackPressed();
        idle();
        assertEquals("SETTING", Launcher.screenHistory.peek());
        assertTrue(find(launcher.fragmentHolder, Switch.class).isEmpty());
        tap(row(R.string.display_options));
        List<Switch> switches = find(launcher.fragmentHolder, Switch.class);
        // In find's order the first switch is dark mode, followed by the two others.
        assertEquals(!dark, switches.get(0).isChecked());
        assertTrue(switches.get(1).isChecked());
        assertTrue(switches.get(2).isChecked());
    }

    @Test
    public void keyboardChosenOnItsPageIsWhatQuickSearchUses() {
        start();
        openSettings();
        tap(row(R.string.keyboard));
        assertEquals("APPLY_KEYBOARD", Launcher.screenHistory.peek());
        // With the system keyboard chosen, quick search raises the soft input and adds no
        // KeyboardView.
        tap(findText(launcher.fragmentHolder, text(R.string.system_keyboard)));
        tap(backIcon());
        assertEquals("SETTING", Launcher.screenHistory.peek());
        // A second back leaves settings, so the downward swipe from y 300 to 800 reaches home.
        launcher.onBackPressed();
        idle();
        swipe(launcher.getWindow().getDecorView(), 200, 300, 200, 800);
        InputMethodManager imm = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertTrue(find(launcher.getWindow().getDecorView(), KeyboardView.class).isEmpty());
    }

    @Test
    public void builtInKeyboardStyleChosenOnItsPageIsTheOneQuickSearchShows() {
        start();
        openSettings();
        tap(row(R.string.keyboard));
        tap(findText(launcher.fragmentHolder, text(R.string.keyboard_style_filled)));
        tap(backIcon());
        launcher.onBackPressed();
        idle();
        swipe(launcher.getWindow().getDecorView(), 200, 300, 200, 800);
        List<FilledKeyboardView> keyboards = find(launcher.getWindow().getDecorView(), FilledKeyboardView.class);
        // With the filled style chosen, quick search shows exactly one FilledKeyboardView, and it
        // is visible.
        assertEquals(1, keyboards.size());
        assertEquals(View.VISIBLE, keyboards.get(0).getVisibility());
    }

    @Test
    public void notificationBadgesOnAndOffReachTheIcons() {
        installApps("Alpha");
        start();
        openSettings();
        tap(row(R.string.notifications));
        assertEquals("NOTIFICATION", Launcher.screenHistory.peek());
        // The icon is captured before the change, so the asserts show the same view object
        // following the setting.
        AppIconView alpha = icon(launcher.pager, "Alpha");
        tap(row(R.string.notification_type));
        tap(findText(launcher.fragmentHolder, text(R.string.disabled)));
        assertFalse(alpha.showBadge);
        assertNull(findText(launcher.fragmentHolder, text(R.string.disabled)));
        tap(row(R.string.notification_type));
        tap(findText(launcher.fragmentHolder, text(R.string.enabled)));
        assertTrue(alpha.showBadge);
        tap(backIcon());
        assertEquals("SETTING", Launcher.screenHistory.peek());
        // The choice is also stored: after enabled, the key reads true.
        assertTrue(launcher.preferences.getBoolean(R.string.pref_key__notification_type, false));
    }

    @Test
    public void notificationColourChoiceIsTheBadgeColour() {
        start();
        openSettings();
        tap(row(R.string.notifications));
        tap(row(R.string.notification_color));
        List<ImageView> swatches = find(overlay(), ImageView.class);
        // The colour overlay holds five ImageViews in drawing order; picking the third gives
        // "0BD318" both in Launcher and in the stored preference.
        assertEquals(5, swatches.size());
        tap(swatches.get(2));
        assertEquals("0BD318", launcher.getNotificationColor());
        assertEquals("0BD318", launcher.preferences.getString(R.string.pref_key__notification_color, null));
        tap(backIcon());
        tap(row(R.string.notifications));
        tap(row(R.string.notification_color));
        // On reopening, the right_check drawable sits on that same third view, marking the stored
        // colour.
        assertSame(find(overlay(), ImageView.class).get(2), image(overlay(), R.drawable.right_check));
    }

    @Test
    public void listenerAccessOpensTheSystemScreenWhenOneTakesIt() {
        start();
        openSettings();
        tap(row(R.string.notifications));
        tap(row(R.string.notification));
        View open = row(R.string.open_settings);
        tap(open);
        // No activity handles the action yet, so nothing starts and the row stays; once handles
        // registers one, the same tap starts it and the row closes.
        assertNull(nextStarted());
        assertNotNull(findText(launcher.fragmentHolder, text(R.string.open_settings)));
        handles(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        tap(open);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStarted().getAction());
        assertNull(findText(launcher.fragmentHolder, text(R.string.open_settings)));
    }

    @Test
    public void theTitlesPopupClosesByItsLastRowOrItsBackdrop() {
        start();
        openSettings();
        tap(row(R.string.notifications));
        ViewGroup page = (ViewGroup) launcher.fragmentHolder.getChildAt(0);
        // The page title is the two strings joined by a single space.
        View title = findText(page, text(R.string.notification) + " " + text(R.string.settings));
        int children = page.getChildCount();
        tap(title);
        // Tapping the title adds one child, the overlay; the card is its first child, and the
        // card's last child closes it.
        assertEquals(children + 1, page.getChildCount());
        ViewGroup card = (ViewGroup) ((ViewGroup) overlay()).getChildAt(0);
        tap(card.getChildAt(card.getChildCount() - 1));
        assertEquals(children, page.getChildCount());
        tap(title);
        // A tap on the overlay itself also closes it.
        tap(overlay());
        assertEquals(children, page.getChildCount());
    }

    /** The overlay last opened over the notification page. */
    private View overlay() {
        ViewGroup page = (ViewGroup) launcher.fragmentHolder.getChildAt(0);
        // Relies on the overlay being the page's last child.
        return page.getChildAt(page.getChildCount() - 1);
    }

    /** Lets one activity take intents of this action, as the system's would. */
    private static void handles(String action) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName("com.android.settings", "com.android.settings." + action);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // Resolving an implicit startActivity needs CATEGORY_DEFAULT in the filter, so it is added
        // along with the action.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(component, filter);
    }

    private static ClockWidget clock() {
        // sharedViews is static, so this reads the clock from whichever Launcher last filled it.
        return (ClockWidget) Launcher.sharedViews.clock;
    }

    private void openSettings() {
        tap(settingsButton());
    }

    /** The home page's settings button: the parent of the settings glyph. */
    private View settingsButton() {
        return (View) image(launcher.pager, R.drawable.settings).getParent();
    }

    private View backIcon() {
        return image(launcher.fragmentHolder, R.drawable.ic_back);
    }

    /** A settings row or a panel button, found by its text. */
    private View row(int titleRes) {
        // Throws NullPointerException when no text matches, failing the test at the lookup.
        return (View) findText(launcher.fragmentHolder, text(titleRes)).getParent();
    }
}
