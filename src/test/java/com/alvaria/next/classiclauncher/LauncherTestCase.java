/*
 * Base for Robolectric tests of Launcher on a 360 x 800 dp xxhdpi screen. Subclasses install fake
 * apps first and then call start, which stores AppSettings.instance before setup so that onCreate
 * finds it. finish tears the activity down after each test and clears that static. The helpers act
 * as a user would: tap, swipe and doubleTap send input and then drain the main looper, so posted
 * work has run before the next assertion. find and its wrappers walk the view tree to locate rows,
 * images and icons by text, drawable or label, and each returns null when nothing matches.
 */
package com.alvaria.next.classiclauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.icon.AppIconView;
import app.ui.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts Launcher as its host does, behind the package check in onCreate (the test stores
 * AppSettings.instance as the check does when it passes), and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public abstract class LauncherTestCase {
    /**
     * Set by start and read by finish; it stays null when a test never starts Launcher, and finish
     * checks for that.
     */
    protected ActivityController<Launcher> controller;
    /**
     * The resumed activity from the last start; StateTest replaces it after recreating.
     */
    protected Launcher launcher;

    /** Installs one launchable app per label, as package com.example.label (lower case). */
    protected static void installApps(String... labels) {
        // Tests call this before start, so the apps are already registered when Launcher is
        // created.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String label : labels) {
            // Example: "Bravo" gives package com.example.bravo and activity
            // com.example.bravo.MainActivity, the same names StateTest builds its keys from.
            String pkg = "com.example." + label.toLowerCase();
            ComponentName component = new ComponentName(pkg, pkg + ".MainActivity");
            // When the component already exists, addActivityIfNotPresent returns the existing
            // entry, so a repeated label reuses the same activity.
            ActivityInfo info = pm.addActivityIfNotPresent(component);
            // The label keeps the case it was given, while the package name is lower-cased;
            // "alpha" and "Bravo" keep their own casing.
            info.nonLocalizedLabel = label;
            // Matching a launcher query needs both ACTION_MAIN and CATEGORY_LAUNCHER on the
            // filter.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    /** Creates, starts and resumes Launcher; the terms dialog is accepted beforehand unless asked. */
    protected Launcher start(boolean termsAccepted) {
        // buildActivity only constructs the activity and runs no lifecycle method, which leaves
        // room to store settings before onCreate.
        controller = Robolectric.buildActivity(Launcher.class);
        // Always installs a fresh AppSettings with the not-yet-created activity as its context,
        // replacing any left from before.
        AppSettings.instance = new AppSettings(controller.get());
        if (termsAccepted) {
            // With termsAccepted false the key is left unset, so the dialog's own default applies.
            AppSettings.instance.store.putBoolean(R.string.pref_key__is_term_condition_dialog_open, false);
        }
        // setup runs create, start, postCreate, resume and visible in that order.
        launcher = controller.setup().get();
        // Runs tasks posted during setup so that the first assertion sees the finished screens.
        idle();
        return launcher;
    }

    /**
     * Most tests take the terms as already accepted.
     */
    protected Launcher start() {
        return start(true);
    }

    @After
    public void finish() {
        // Goes through pause, stop and destroy in lifecycle order; clearing the static afterwards
        // keeps one test's settings from reaching the next.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppSettings.instance = null;
    }

    protected static void idle() {
        // Runs every task that is due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the looper clock forward by millis and runs whatever falls due, such as the work
        // the tests wait 100 ms for after restart or reset.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    protected static void tap(View view) {
        // performClick calls the click listener directly; no touch events are sent.
        view.performClick();
        idle();
    }

    /** The next activity Launcher started, or null. */
    protected Intent nextStarted() {
        // Each call takes one intent off the queue, so a second call returns the next intent or
        // null.
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Every descendant of root (root included) of the given type, in drawing order. */
    protected static <T extends View> List<T> find(View root, Class<T> type) {
        // Depth-first, root before its children and children in index order; for TextView.class,
        // subclasses such as EditText and Switch are included.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** The first shown TextView under root whose text is the given one. */
    protected static TextView findText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            // contentEquals compares characters, so a styled or spanned text still matches plain
            // text with the same characters.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    protected static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The view itself or its nearest ancestor that takes clicks. */
    protected static View clickable(View view) {
        // When the view itself has a listener it is returned unchanged.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row (or button) that shows this text. */
    protected void tapRow(String text) {
        // Searches only fragmentHolder, where the settings pages are placed.
        View view = findText(launcher.fragmentHolder, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The first ImageView under root showing the drawable resId. */
    protected static ImageView image(View root, int resId) {
        for (ImageView view : find(root, ImageView.class)) {
            // Matches by the resource id Robolectric recorded when it created the drawable; views
            // with no drawable are skipped.
            if (view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == resId) {
                return view;
            }
        }
        return null;
    }

    /** The home pager's page at this position. */
    protected View page(int position) {
        return (View) launcher.screenFragments.get(position);
    }

    /** The icon view of the app with this label under root. */
    protected static AppIconView icon(View root, String label) {
        for (AppIconView view : find(root, AppIconView.class)) {
            // The comparison is exact and case-sensitive.
            if (label.equals(view.getAppName())) {
                return view;
            }
        }
        return null;
    }

    /** One finger from (x1, y1) to (x2, y2) over 100 ms, sent to the view's touch handling. */
    protected static void swipe(View view, float x1, float y1, float x2, float y2) {
        // Every event shares the same down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves at 20 ms steps; from (200, 300) to (200, 800) the y values are 400, 500,
            // 600, 700 and 800.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    /** Two quick taps at (x, y). */
    protected static void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        // The second press starts 70 ms after the first release, inside Android's default
        // double-tap timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 130, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
