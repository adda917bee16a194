/*
 * Robolectric tests that drive the launcher through its own views and check the intents it starts,
 * the screen history, what is visible and what is saved. Each test installs fake apps and starts
 * the launcher, in that order, then acts through the helpers here. openSearch reaches the search
 * grid, type presses keys on the launcher's keyboard, and pickFromMenu with returnPick imitates
 * the app picker's round trip. State shared across a test sits in Launcher.screenHistory,
 * DatabaseHelper.instance and AppSettings, and the assertions read those directly.
 */
package com.alvaria.next.classiclauncher;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import app.data.DatabaseHelper;
import app.grid.GridTypeHost;
import app.icon.AppIconView;
import app.model.AppInfo;
import app.ui.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppsTest extends LauncherTestCase {

    /** Swipe down on the home page: the default shortcut opens quick search. */
    private GridTypeHost openSearch() {
        // A 500-pixel downward drag on page 0, from y 200 to y 700. The cast assumes the gesture
        // left a GridTypeHost as the current screen, so a different shortcut setting would throw
        // ClassCastException here.
        swipe(launcher.pager.getChildAt(0), 30, 200, 30, 700);
        return (GridTypeHost) launcher.currentScreen;
    }

    /**
     * Names of every AppIconView under root, in the order find returns them, so two grids with the
     * same apps in a different order compare unequal.
     */
    private static List<String> labels(View root) {
        List<String> labels = new ArrayList<>();
        for (AppIconView view : find(root, AppIconView.class)) {
            labels.add(view.getAppName());
        }
        return labels;
    }

    private KeyboardView keyboard() {
        List<KeyboardView> found = find(launcher.getWindow().getDecorView(), KeyboardView.class);
        // Null rather than an exception when no KeyboardView is attached, so tests can assert the
        // keyboard was removed.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the keys of the launcher's own keyboard, one per key code. */
    private void type(int... codes) {
        KeyboardView keyboard = keyboard();
        for (int code : codes) {
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.codes[0] == code) {
                    // Key centre in view coordinates, e.g. paddingLeft 4, key.x 10 and width 40
                    // give x = 34.
                    float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                    float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                    long t = SystemClock.uptimeMillis();
                    // Down and up at the same point 30 ms apart is a short tap, not a long press.
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
                    // Runs pending work after each key so the text field and grid are updated
                    // before the next key is pressed.
                    idle();
                }
            }
        }
    }

    /** Long press on the home slot of the app, then the menu row; returns the picker's request. */
    private ShadowActivity.IntentForResult pickFromMenu(AppIconView slot, int row) {
        slot.performLongClick();
        idle();
        tapRow(text(row));
        // Null if the tapped row started no activity for result.
        return shadowOf(launcher).getNextStartedActivityForResult();
    }

    private void returnPick(ShadowActivity.IntentForResult request, String label) {
        // Builds the same names the fake apps use, e.g. "Charlie" gives package
        // com.example.charlie and activity com.example.charlie.MainActivity.
        String pkg = "com.example." + label.toLowerCase();
        Intent data = new Intent().putExtra("pkgName", pkg).putExtra("activityName", pkg + ".MainActivity")
                .putExtra("appName", label);
        // 1001 is the result code the picker sets in pickerReturnsTheTappedApp, so this stands in
        // for a real pick.
        shadowOf(launcher).receiveResult(request.intent, 1001, data);
        idle();
    }

    private static List<String> savedLabels() {
        List<String> labels = new ArrayList<>();
        for (AppInfo item : DatabaseHelper.instance.getApps()) {
            // Entries read as type and label, e.g. "ICON:Charlie" or "FOLDER:" plus the folder
            // name.
            labels.add(item.type + ":" + item.label);
        }
        return labels;
    }

    @Test
    public void quickSearchOpensTheTappedApp() {
        installApps("Alpha", "Bravo", "Charlie");
        start();
        GridTypeHost search = openSearch();
        // Opening search pushes "SEARCH" and hides the pager, and launching an app must undo both.
        assertEquals("SEARCH", Launcher.screenHistory.peek());
        assertEquals(View.INVISIBLE, launcher.pager.getVisibility());
        tap(icon(search.gridView, "Charlie"));
        Intent started = nextStarted();
        assertEquals("com.example.charlie", started.getComponent().getPackageName());
        assertEquals("com.example.charlie.MainActivity", started.getComponent().getClassName());
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
    }

    @Test
    public void typingNarrowsTheSearchGridAndClearingRestoresIt() {
        installApps("Alpha", "Bravo", "Charlie", "Delta");
        start();
        GridTypeHost search = openSearch();
        List<String> all = labels(search.gridView);
        // Four installed apps give five icons, so the full grid holds one icon beyond the
        // installed apps, and the restored grid must match this list exactly.
        assertEquals(5, all.size());
        assertEquals(View.GONE, search.clearIcon.getVisibility());
        // "al" matches only Alpha, and after a delete "ar" matches only Charlie, since Bravo
        // contains "ra" but not "ar".
        type('a', 'l');
        assertEquals("al", search.searchInput.getText().toString());
        assertEquals(List.of("Alpha"), labels(search.gridView));
        assertEquals(View.VISIBLE, search.clearIcon.getVisibility());
        type(Keyboard.KEYCODE_DELETE, 'r');
        assertEquals("ar", search.searchInput.getText().toString());
        assertEquals(List.of("Charlie"), labels(search.gridView));
        tap(search.clearIcon);
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(all, labels(search.gridView));
        assertEquals(View.GONE, search.clearIcon.getVisibility());
    }

    @Test
    public void backArrowClosesSearchAndShowsHome() {
        installApps("Alpha");
        start();
        GridTypeHost search = openSearch();
        assertTrue(keyboard().isShown());
        // The search icon acts as the back arrow here. Closing must clear the history, empty
        // fragmentHolder and detach the keyboard.
        tap(search.searchIcon);
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
        assertNull(keyboard());
    }

    @Test
    public void keyboardDoneKeyAndEditorActionHideTheKeyboard() {
        installApps("Alpha");
        start();
        GridTypeHost search = openSearch();
        // The done key hides the keyboard without closing search, and tapping the input shows it
        // again.
        type(Keyboard.KEYCODE_DONE);
        assertFalse(keyboard().isShown());
        tap(search.searchInput);
        assertTrue(keyboard().isShown());
        tap(search.searchIcon);

        // With the system keyboard preferred, a reopened search shows the IME and never attaches
        // the launcher's own KeyboardView.
        AppSettings.get().store.putBoolean(R.string.pref_key__use_system_keyboard, true);
        search = openSearch();
        assertNull(keyboard());
        InputMethodManager imm = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // The search action hides the IME but leaves "SEARCH" on top of the history.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals("SEARCH", Launcher.screenHistory.peek());
    }

    @Test
    public void searchLeavesOutHiddenApps() {
        installApps("Alpha", "Bravo");
        start();
        ContentValues row = new ContentValues();
        row.put("COL_ALL_APPS_PACKG", "com.example.bravo");
        row.put("COL_ALL_APPS_ACTIVITY", "com.example.bravo.MainActivity");
        // The hidden row is written after start, so this also checks that search reads hidden apps
        // when it opens.
        DatabaseHelper.instance.db.insert("TAB_HIDDEN_APPS", null, row);
        GridTypeHost search = openSearch();
        assertFalse(labels(search.gridView).contains("Bravo"));
        type('b');
        // 'b' would match only Bravo, which is hidden, so the grid ends empty.
        assertEquals(List.of(), labels(search.gridView));
    }

    @Test
    public void iconsTakeNoTapOrLongPressWhileHomeIsEdited() {
        installApps("Alpha");
        start();
        View page = launcher.pager.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // The press is held for 1000 ms of idle time before release, which puts the home page into
        // edit mode.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 200, 0));
        idleFor(1000);
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 30, 200, 0));
        idleFor(500);
        AppIconView alpha = icon(launcher.pager, "Alpha");
        tap(alpha);
        // While editing, a tap starts nothing and a long press pushes no menu.
        assertNull(nextStarted());
        alpha.performLongClick();
        idle();
        assertTrue(Launcher.screenHistory.isEmpty());
        // Back leaves edit mode, after which the same icon launches its app again.
        launcher.onBackPressed();
        idleFor(500);
        tap(alpha);
        assertEquals("com.example.alpha", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void drawerAppOpensItsApp() {
        installApps("Alpha", "Bravo");
        start();
        // Page 1 of the pager is the app drawer.
        launcher.pager.setCurrentItem(1);
        idle();
        tap(icon(launcher.pager.getChildAt(1), "Bravo"));
        Intent started = nextStarted();
        assertEquals("com.example.bravo", started.getComponent().getPackageName());
        assertEquals("com.example.bravo.MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void drawerLongPressShowsTheAppDialog() {
        installApps("Alpha", "Bravo");
        start();
        launcher.pager.setCurrentItem(1);
        idle();
        AppIconView bravo = icon(launcher.pager.getChildAt(1), "Bravo");
        bravo.performLongClick();
        idle();
        assertEquals("APP_LIST_DIALOG", Launcher.screenHistory.peek());
        assertNotNull(findText(launcher.fragmentHolder, "Bravo"));
        // Choosing open app launches the app and also pops the dialog from the history.
        tapRow(text(R.string.open_app));
        assertEquals("com.example.bravo.MainActivity", nextStarted().getComponent().getClassName());
        assertTrue(Launcher.screenHistory.isEmpty());
        bravo.performLongClick();
        idle();
        // Back closes a reopened dialog the same way, leaving no fragment behind.
        launcher.onBackPressed();
        idle();
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
    }

    @Test
    public void changeAppPutsThePickedAppInTheSlot() {
        installApps("Alpha", "Bravo", "Charlie");
        start();
        AppIconView slot = icon(launcher.pager, "Alpha");
        ShadowActivity.IntentForResult request = pickFromMenu(slot, R.string.changeApp);
        // Change app requests code 1003, while create folder in the next test requests 1002.
        assertEquals(1003, request.requestCode);
        assertEquals(AppPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        returnPick(request, "Charlie");
        assertEquals("Charlie", slot.getAppName());
        assertEquals("com.example.charlie", slot.getPkgName());
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
        // The slot's saved row is replaced, not joined by a second one.
        assertFalse(savedLabels().contains("ICON:Alpha"));
        assertTrue(savedLabels().contains("ICON:Charlie"));
        tap(slot);
        assertEquals("com.example.charlie.MainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void createFolderTurnsTheSlotIntoAFolder() {
        installApps("Alpha", "Bravo");
        start();
        AppIconView slot = icon(launcher.pager, "Alpha");
        ShadowActivity.IntentForResult request = pickFromMenu(slot, R.string.create_folder);
        assertEquals(1002, request.requestCode);
        returnPick(request, "Bravo");
        assertEquals("FOLDER", slot.getIconType());
        assertEquals(text(R.string.new_folder), slot.getAppName());
        // The folder keeps the slot's old app and adds the picked one, and tapping it lists them
        // in that order.
        assertEquals(2, slot.getFolderList().size());
        assertTrue(savedLabels().contains("FOLDER:" + text(R.string.new_folder)));
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
        tap(slot);
        assertEquals(List.of("Alpha", "Bravo"), labels(launcher.fragmentHolder));
    }

    @Test
    public void appInfoOpensTheSystemDetailsOfTheApp() {
        installApps("Alpha");
        start();
        icon(launcher.pager, "Alpha").performLongClick();
        idle();
        tapRow(text(R.string.appInfo));
        Intent started = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The details screen is addressed by a package: URI built from the slot's package name.
        assertEquals("package:com.example.alpha", started.getDataString());
        assertTrue(Launcher.screenHistory.isEmpty());
    }

    @Test
    public void menuClosedOrPickerCancelledLeavesTheSlot() {
        installApps("Alpha", "Bravo");
        start();
        AppIconView slot = icon(launcher.pager, "Alpha");
        slot.performLongClick();
        idle();
        assertEquals("BIND_APP_DIALOG", Launcher.screenHistory.peek());
        // A tap on the first child of fragmentHolder, outside the menu rows, dismisses the menu.
        tap(launcher.fragmentHolder.getChildAt(0));
        assertTrue(Launcher.screenHistory.isEmpty());
        ShadowActivity.IntentForResult request = pickFromMenu(slot, R.string.changeApp);
        // A cancelled pick with null data must leave the slot unchanged.
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Alpha", slot.getAppName());
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
    }

    @Test
    public void pickerReturnsTheTappedApp() {
        // Installed as Bravo then Alpha, yet the list starts with Alpha, so the picker sorts by
        // label and item 1 is Bravo.
        installApps("Bravo", "Alpha");
        AppPickerActivity picker = Robolectric.buildActivity(AppPickerActivity.class).setup().get();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        shadowOf(list).populateItems();
        assertEquals("Alpha", ((TextView) list.getChildAt(0)).getText().toString());
        shadowOf(list).performItemClick(1);
        assertEquals(1001, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("com.example.bravo", result.getStringExtra("pkgName"));
        assertEquals("com.example.bravo.MainActivity", result.getStringExtra("activityName"));
        assertEquals("Bravo", result.getStringExtra("appName"));
        assertTrue(picker.isFinishing());
    }
}
