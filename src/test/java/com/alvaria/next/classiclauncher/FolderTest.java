/*
 * Drives the launcher's folder screen under Robolectric. Each test seeds TAB_APP_INFO with a
 * folder "Work" holding Alpha and Bravo plus a loose Charlie icon, starts the launcher, and opens
 * the folder by tapping the home icon whose type is FOLDER. It then renames the folder, adds or
 * removes apps, or deletes it. Results are read in three places: Launcher.screenHistory and the
 * pager's visibility for navigation, the FolderView's own fields, and saved(), which lists what
 * DatabaseHelper.instance holds. seedHome must run before start() so the rows exist when the home
 * loads, and restart() rebuilds the activity to prove that changes were stored.
 */
package com.alvaria.next.classiclauncher;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.data.DatabaseHelper;
import app.folder.FolderView;
import app.icon.AppIconView;
import app.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FolderTest extends LauncherTestCase {

    /** Home as saved before the start: a folder "Work" of Alpha and Bravo, then Charlie. */
    private static void seedHome() {
        // The apps are installed first so the rows below name components that exist;
        // installApps("Bravo") gives com.example.bravo with a MainActivity, the same names row()
        // writes.
        installApps("Alpha", "Bravo", "Charlie");
        // A separate helper writes the rows and is closed before start(), so the launcher reads a
        // database that is already filled.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Both folder rows share FOLDER_ID "7" and the name "Work"; the expectations below show
        // them loaded as one folder item with two children.
        row(helper.db, "Work", "alpha", "FOLDER", "7");
        row(helper.db, "Work", "bravo", "FOLDER", "7");
        // A null FOLDER_ID marks an icon that stands on the home on its own.
        row(helper.db, "Charlie", "charlie", "ICON", null);
        helper.close();
    }

    /**
     * The package and activity are built from the lowercase key, so "bravo" gives
     * com.example.bravo and com.example.bravo.MainActivity.
     */
    private static void row(SQLiteDatabase db, String name, String app, String type, String folderId) {
        ContentValues row = new ContentValues();
        row.put("APP_NAME", name);
        row.put("PACKAGE_NAME", "com.example." + app);
        row.put("ACTIVITY_NAME", "com.example." + app + ".MainActivity");
        row.put("TYPE", type);
        row.put("FOLDER_ID", folderId);
        db.insert("TAB_APP_INFO", null, row);
    }

    /**
     * Returns the first pager icon of type FOLDER, or null when there is none, which the removal
     * and delete tests use to show that the folder is gone.
     */
    private AppIconView folderIcon() {
        for (AppIconView view : find(launcher.pager, AppIconView.class)) {
            if ("FOLDER".equals(view.getIconType())) {
                return view;
            }
        }
        return null;
    }

    /**
     * The tap replaces launcher.currentScreen with the folder view, and the cast throws if the tap
     * opened a different kind of view.
     */
    private FolderView open() {
        tap(folderIcon());
        return (FolderView) launcher.currentScreen;
    }

    /**
     * The labels come in the order find() lists the icons, so list comparisons also check the
     * order of the apps.
     */
    private static List<String> labels(View root) {
        List<String> labels = new ArrayList<>();
        for (AppIconView view : find(root, AppIconView.class)) {
            labels.add(view.getAppName());
        }
        return labels;
    }

    /** The saved home items as TYPE:name, a folder's apps after it. */
    private static List<String> saved() {
        // For the seeded home this gives FOLDER:Work, " Alpha", " Bravo", ICON:Charlie; the
        // leading space marks an app inside the folder above it.
        List<String> items = new ArrayList<>();
        for (AppInfo item : DatabaseHelper.instance.getApps()) {
            items.add(item.type + ":" + item.label);
            if (item.children != null) {
                for (AppInfo app : item.children) {
                    items.add(" " + app.label);
                }
            }
        }
        return items;
    }

    /**
     * Down and up go through dispatchKeyEvent, the path a real key takes, rather than calling
     * onBackPressed directly.
     */
    private void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * The activity is paused, stopped and destroyed in lifecycle order before start() builds a
     * fresh one from the stored rows.
     */
    private void restart() {
        controller.pause().stop().destroy();
        start();
    }

    @Test
    public void folderOpensWithItsApps() {
        seedHome();
        start();
        FolderView folder = open();
        // Opening pushes DIALOG_FOLDER_LIST and hides the pager behind the folder.
        assertEquals("DIALOG_FOLDER_LIST", Launcher.screenHistory.peek());
        assertEquals("Work", folder.nameEditText.getText().toString());
        assertEquals(List.of("Alpha", "Bravo"), labels(folder.rootLayer));
        assertEquals(View.INVISIBLE, launcher.pager.getVisibility());
    }

    @Test
    public void appInAFolderOpens() {
        seedHome();
        start();
        FolderView folder = open();
        tap(icon(folder.rootLayer, "Bravo"));
        Intent started = nextStarted();
        assertEquals("com.example.bravo", started.getComponent().getPackageName());
        assertEquals("com.example.bravo.MainActivity", started.getComponent().getClassName());
        // Starting an app from the folder also closes the folder: the history empties and the
        // pager shows again.
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
    }

    /** A tap on the name field, as the user starts renaming. */
    private static void tapName(FolderView folder) {
        // Down and up come 30 ms apart at (10, 10), inside the field, so the pair counts as a tap
        // and not a long press.
        long t = SystemClock.uptimeMillis();
        folder.nameEditText.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        folder.nameEditText.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    @Test
    public void renamingAFolderKeepsTheNewName() {
        seedHome();
        start();
        FolderView folder = open();
        // The check icon stays hidden until the name field takes focus.
        assertEquals(View.INVISIBLE, folder.editIcon.getVisibility());
        tapName(folder);
        assertTrue(folder.nameEditText.hasFocus());
        assertEquals(View.VISIBLE, folder.editIcon.getVisibility());
        folder.nameEditText.setText("Games");
        // ENTER commits the name, and the home icon shows it at once, before any restart.
        folder.nameEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(View.INVISIBLE, folder.editIcon.getVisibility());
        assertEquals("Games", folderIcon().getAppName());
        back();
        // Half a second of idling lets the delayed closing work run before the history is checked.
        idleFor(500);
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals("Games", open().nameEditText.getText().toString());
        // After the restart the new name still shows and the saved order is kept, so the rename
        // reached the database.
        restart();
        assertEquals("Games", folderIcon().getAppName());
        assertEquals(List.of("FOLDER:Games", " Alpha", " Bravo", "ICON:Charlie"), saved());
    }

    @Test
    public void checkIconSavesTheNameAndBackCancels() {
        seedHome();
        start();
        FolderView folder = open();
        tapName(folder);
        folder.nameEditText.setText("Games");
        // The check icon saves the name like ENTER does and also takes focus from the field.
        tap(folder.editIcon);
        assertFalse(folder.nameEditText.hasFocus());
        assertEquals("FOLDER:Games", saved().get(0));
        tapName(folder);
        folder.nameEditText.setText("Tools");
        // BACK before the input method cancels the edit: the field goes back to the last saved
        // "Games", and neither the icon nor the database ever sees "Tools".
        folder.nameEditText.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, folder.editIcon.getVisibility());
        assertEquals("Games", folder.nameEditText.getText().toString());
        assertEquals("Games", folderIcon().getAppName());
        assertEquals("FOLDER:Games", saved().get(0));
        // After a cancel, a new tap must start editing again with focus and the check icon.
        tapName(folder);
        assertTrue(folder.nameEditText.hasFocus());
        assertEquals(View.VISIBLE, folder.editIcon.getVisibility());
    }

    @Test
    public void addAppsPutsThePickedAppInTheFolder() {
        seedHome();
        start();
        open();
        // "Add apps" starts AppPickerActivity for a result with request code 1002, and the test
        // then returns result code 1001 with pkgName, activityName and appName extras, as the
        // picker would.
        tapRow(text(R.string.add_apps));
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(1002, request.requestCode);
        assertEquals(AppPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        Intent data = new Intent().putExtra("pkgName", "com.example.charlie")
                .putExtra("activityName", "com.example.charlie.MainActivity").putExtra("appName", "Charlie");
        shadowOf(launcher).receiveResult(request.intent, 1001, data);
        idle();
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
        // Charlie joins the folder as a third child and also stays on the home as a loose icon, so
        // it shows twice in saved().
        assertEquals(List.of("FOLDER:Work", " Alpha", " Bravo", " Charlie", "ICON:Charlie"), saved());
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), labels(open().rootLayer));
    }

    /** Long press on an app in the open folder: its menu. */
    private void appMenu(FolderView folder, String label) {
        // A long press attaches folder.overlay to the folder's root layer, and the check makes
        // sure the menu is up before a row is tapped.
        icon(folder.rootLayer, label).performLongClick();
        idle();
        assertEquals(folder.rootLayer, folder.overlay.getParent());
    }

    @Test
    public void removeFromFolderTakesTheAppOut() {
        seedHome();
        start();
        FolderView folder = open();
        appMenu(folder, "Alpha");
        tapRow(text(R.string.remove_from_folder));
        // Choosing the row detaches the menu, and Alpha leaves the folder view, the database and
        // the icon's folder list (down from 2 to 1).
        assertNull(folder.overlay.getParent());
        assertEquals(List.of("Bravo"), labels(folder.rootLayer));
        assertEquals(List.of("FOLDER:Work", " Bravo", "ICON:Charlie"), saved());
        assertEquals(1, folderIcon().getFolderList().size());
        // Taking out the last app removes the folder itself: the screen closes, only Charlie stays
        // saved, and no FOLDER icon remains.
        appMenu(folder, "Bravo");
        tapRow(text(R.string.remove_from_folder));
        idleFor(500);
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
        assertEquals(List.of("ICON:Charlie"), saved());
        assertNull(folderIcon());
        // The home labels and Charlie's x position are taken now and compared after the restart
        // with a delta of 0, so the rebuilt layout must match exactly.
        List<String> home = labels(launcher.pager);
        float x = icon(launcher.pager, "Charlie").getX();
        restart();
        assertEquals(home, labels(launcher.pager));
        assertEquals(x, icon(launcher.pager, "Charlie").getX(), 0);
    }

    @Test
    public void appInfoFromTheFolderMenu() {
        seedHome();
        start();
        FolderView folder = open();
        appMenu(folder, "Bravo");
        // "App info" starts the system details settings with a package: URI for the app in the
        // menu.
        tapRow(text(R.string.appInfo));
        Intent started = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.example.bravo", started.getDataString());
    }

    @Test
    public void deleteFolderAsksAndYesRemovesIt() {
        seedHome();
        start();
        AppIconView icon = folderIcon();
        // A long press on the folder icon on the home asks about deleting it instead of opening
        // it.
        icon.performLongClick();
        idle();
        assertEquals("DELETE_FOLDER_DIALOG", Launcher.screenHistory.peek());
        // "No" closes the dialog and leaves the icon a folder.
        tapRow(text(R.string.no));
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals("FOLDER", icon.getIconType());
        icon.performLongClick();
        idle();
        // "Yes" turns the same icon view into an ordinary icon for the folder's first app, Alpha;
        // Bravo is no longer saved, and a tap now starts Alpha.
        tapRow(text(R.string.yes));
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals("ICON", icon.getIconType());
        assertEquals("Alpha", icon.getAppName());
        assertEquals(List.of("ICON:Alpha", "ICON:Charlie"), saved());
        tap(icon);
        assertEquals("com.example.alpha", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void tapOutsideOrBackClosesTheFolder() {
        seedHome();
        start();
        // A tap on the root layer away from any app closes the folder and empties fragmentHolder.
        tap(open().rootLayer);
        idleFor(500);
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
        FolderView folder = open();
        appMenu(folder, "Alpha");
        // With the app menu open, the first back closes only the menu and leaves the folder on the
        // history; the second back closes the folder.
        back();
        assertNull(folder.overlay.getParent());
        assertEquals("DIALOG_FOLDER_LIST", Launcher.screenHistory.peek());
        back();
        idleFor(500);
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
    }
}
