/*
 * Checks what Launcher keeps across controller.recreate. This covers stored preferences and their
 * defaults, and locked apps, which are read back into LauncherState.lockedApps and pruned when a
 * removal result arrives. It also covers the app list, which comes from TAB_APP_INFO when that
 * table has rows and otherwise from the installed apps. Further tests check the screen stack on
 * back and on new intents, and the window bar colours. restart points launcher at the recreated
 * activity, so every read after it goes to the new instance.
 */
package com.alvaria.next.classiclauncher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.icon.AppIconView;
import app.model.AppInfo;
import app.ui.AppSettings;
import app.ui.LauncherState;
import app.widget.BatteryWidgetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Settings, database and app list across restarts; the screen stack and the bar colours. */
public class StateTest extends LauncherTestCase {
    /**
     * The activity name, "##" and the package, in the form the locked set holds.
     */
    static final String ALPHA_KEY = "com.example.alpha.MainActivity##com.example.alpha";
    static final String BRAVO_KEY = "com.example.bravo.MainActivity##com.example.bravo";

    @Test
    public void settingsAreReadBackWithTheirDefaultsAfterARestart() {
        start();
        launcher.preferences.putString(R.string.pref_key__theme_color, "0000FF");
        launcher.preferences.putInt(R.string.pref_key__font_size, 2);
        launcher.preferences.putString(R.string.pref_key__swipe_down_shortcut, "DIALER");
        restart();
        // The battery widget is reached through the static sharedViews, which the recreated
        // activity filled.
        assertEquals("0000FF", ((BatteryWidgetView) Launcher.sharedViews.battery).colorCode);
        assertEquals(2, launcher.getFontSize());
        assertEquals("GRID_TYPE", launcher.getSelectedAppListType());
        assertEquals("FF0000", launcher.getNotificationColor());
        assertTrue(launcher.notificationEnabled);
        // The first-run defaults are not written again.
        swipe(page(0), 450, 500, 450, 1300);
        // The stored DIALER shortcut is what a downward swipe on page 0 runs, so ACTION_DIAL is
        // the next started intent.
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
    }

    @Test
    public void aRemovedLockedAppLeavesTheLockedSet() {
        installApps("Alpha", "Bravo");
        start();
        lock("com.example.alpha");
        lock("com.example.bravo");
        restart();
        assertEquals(Set.of(ALPHA_KEY, BRAVO_KEY), LauncherState.lockedApps);
        // Request code 1004 with RESULT_OK and removed's extras; charlie was never locked, so the
        // set is unchanged.
        launcher.onActivityResult(1004, Activity.RESULT_OK, removed("charlie"));
        assertEquals(Set.of(ALPHA_KEY, BRAVO_KEY), launcher.database.getLockedApps());
        launcher.onActivityResult(1004, Activity.RESULT_OK, removed("alpha"));
        // Removing alpha drops its key from both the table and the in-memory set, and sets the
        // package-removed flag.
        assertEquals(Set.of(BRAVO_KEY), launcher.database.getLockedApps());
        assertEquals(Set.of(BRAVO_KEY), LauncherState.lockedApps);
        assertTrue(launcher.preferences.getBoolean(R.string.pref_key__is_package_removed, false));
    }

    @Test
    public void theAppListComesFromTheInstalledAppsUnlessHomeWasSaved() {
        installApps("Charlie", "alpha", "Bravo");
        start();
        // Installed apps are listed sorted without regard to case, and AppSettings holds the same
        // order.
        assertEquals(List.of("alpha", "Bravo", "Charlie"), labels(launcher.appList));
        assertEquals(labels(launcher.appList), labels(AppSettings.get().data.apps));
        // Five columns per row; once rows exist, the restart lists them in their inserted order,
        // Charlie before alpha, and Bravo is left out.
        launcher.database.db.execSQL("insert into TAB_APP_INFO values ('Charlie', 'com.example.charlie', 'com.example.charlie.MainActivity', 'ICON', null)");
        launcher.database.db.execSQL("insert into TAB_APP_INFO values ('alpha', 'com.example.alpha', 'com.example.alpha.MainActivity', 'ICON', null)");
        restart();
        assertEquals(List.of("Charlie", "alpha"), labels(launcher.appList));
        // Only two icons are on page 0, one for each listed app.
        assertEquals(2, find(page(0), AppIconView.class).size());
    }

    @Test
    public void backRebuildsThePageUnderTheTopScreen() {
        start();
        tap(clickable(image(page(0), R.drawable.settings)));
        View settings = launcher.fragmentHolder.getChildAt(0);
        tap(clickable(findText(launcher.fragmentHolder, text(R.string.gestures))));
        View gestures = launcher.fragmentHolder.getChildAt(0);
        launcher.onBackPressed();
        // Back pops gestures and rebuilds the settings view as a new object instead of reusing
        // either earlier one.
        assertEquals("[SETTING]", Launcher.screenHistory.toString());
        assertEquals(1, launcher.fragmentHolder.getChildCount());
        View rebuilt = launcher.fragmentHolder.getChildAt(0);
        assertNotSame(settings, rebuilt);
        assertNotSame(gestures, rebuilt);
        assertTrue(findText(rebuilt, text(R.string.gestures)) != null);
    }

    @Test
    public void homeIntentsThatDoNotResetLeaveTheScreens() {
        start();
        tap(clickable(image(page(0), R.drawable.settings)));
        // Neither a MAIN intent flagged BROUGHT_TO_FRONT nor a VIEW intent clears the stack or the
        // page.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        idle();
        assertEquals("[SETTING]", Launcher.screenHistory.toString());
        assertEquals(1, launcher.fragmentHolder.getChildCount());
    }

    @Test
    public void barColoursFollowTheScreensAndNineDigitOnesLeaveThem() {
        installApps("Alpha");
        start();
        // A window the launcher never coloured.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity's bar colours are the baseline for a window Launcher has not changed.
        assertEquals(plain.getWindow().getStatusBarColor(), launcher.getWindow().getStatusBarColor());
        assertEquals(plain.getWindow().getNavigationBarColor(), launcher.getWindow().getNavigationBarColor());
        icon(launcher.pager, "Alpha").performLongClick();
        idle();
        // The long press opens a screen that sets both bars to 0xD9000000.
        assertEquals(0xD9000000, launcher.getWindow().getStatusBarColor());
        assertEquals(0xD9000000, launcher.getWindow().getNavigationBarColor());
        launcher.onBackPressed();
        assertTrue(Launcher.screenHistory.isEmpty());
        // Back empties the stack and leaves the status bar at 0x00000000 and the navigation bar at
        // 0x02000000.
        assertEquals(0x00000000, launcher.getWindow().getStatusBarColor());
        assertEquals(0x02000000, launcher.getWindow().getNavigationBarColor());
    }

    private void restart() {
        // recreate builds a new activity instance, so the field is refreshed from the controller.
        controller.recreate();
        launcher = controller.get();
        idle();
    }

    private void lock(String pkg) {
        // The values are bound as arguments; the second column holds the activity name.
        launcher.database.db.execSQL("insert into TAB_LOCKED_APPS values (?, ?)", new Object[]{pkg, pkg + ".MainActivity"});
    }

    private static Intent removed(String name) {
        String pkg = "com.example." + name;
        return new Intent().putExtra("pkgName", pkg).putExtra("activityName", pkg + ".MainActivity");
    }

    /** The labels of the com.example apps in the list, in order. */
    private static List<String> labels(List<AppInfo> apps) {
        List<String> labels = new ArrayList<>();
        for (AppInfo app : apps) {
            // Only packages under com.example count, so the lists hold just the apps the test
            // installed.
            if (app.packageName.startsWith("com.example.")) {
                labels.add(app.label);
            }
        }
        return labels;
    }
}
