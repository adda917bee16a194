/*
 * Builds the gestures settings screen: a scrolling column under the header bar, with one title and
 * one radio group per gesture. Each group's index maps through SHORTCUTS to the stored key, and
 * the stored key maps back through the same array. The labels in addGesture must therefore stay in
 * the order of SHORTCUTS. initialize runs first, before BaseHeader's margin, barHeight, rootLayout
 * and theme are used, and the page registers itself as the launcher's current screen.
 */
package pages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.launcher.click.BaseHeader;
import app.ui.GestureStateCheck;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import handlers.ClickAction;
import settings.SettingsAdapter;

import java.util.Arrays;

/**
 * Chooses the shortcut of the swipe down, swipe up and double tap gestures. A choice is stored at
 * once; Launcher.runGestureShortcut reads it on the next gesture.
 */
public final class GesturePage extends BaseHeader implements GestureStateCheck {

    /**
     * The keys Launcher.openShortcut knows, in the order of the choices.
     */
    public static final String[] SHORTCUTS = {"OPEN_SETTING", "QUICK_SEARCH", "DIALER", "OPEN_SYSTEM_SETTING", "NONE"};

    public final View createView() {
        initialize();
        ScrollView scroller = new ScrollView(launcher);
        scroller.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The list starts under the bar, which buildHeader adds after it and so draws on top.
        scroller.setPadding(margin * 3, barHeight + margin, margin * 3, margin);
        LinearLayout content = new LinearLayout(launcher);
        content.setOrientation(LinearLayout.VERTICAL);
        scroller.addView(content);
        rootLayout.addView(scroller);
        addGesture(content, R.string.swipe_down, R.string.pref_key__swipe_down_shortcut);
        addGesture(content, R.string.swipe_up, R.string.pref_key__swipe_up_shortcut);
        addGesture(content, R.string.double_tap, R.string.pref_key__double_tap_shortcut);
        buildHeader(launcher.getString(R.string.gestures));
        // Back uses ClickAction kind 3, as LockedAppsPage's back icon does.
        backIcon.setOnClickListener(new ClickAction(3));
        Launcher.instance.currentScreen = this;
        return rootLayout;
    }

    /**
     * The gesture's title and its five choices. A missing value is "OPEN_SETTING", as in
     * runGestureShortcut.
     */
    public final void addGesture(LinearLayout content, int titleRes, int prefKey) {
        // Label i describes SHORTCUTS[i], so both arrays must keep the same order and length.
        String[] labels = {launcher.getString(R.string.shortcut_open_setting), launcher.getString(R.string.shortcut_quick_search),
                launcher.getString(R.string.shortcut_dialer), launcher.getString(R.string.shortcut_system_setting), launcher.getString(R.string.none)};
        content.addView(SettingsAdapter.createText(launcher.getString(titleRes), 16, titleColor, 1));
        // A stored key not in SHORTCUTS gives -1, which ticks no choice; "NONE" gives 4, the last
        // label.
        int checked = Arrays.asList(SHORTCUTS).indexOf(theme.getString(prefKey, "OPEN_SETTING"));
        // n is the tapped button's position in the group, which is its SHORTCUTS index because the
        // buttons are added in label order.
        content.addView(SettingsAdapter.createChoices(labels, checked, titleColor, n -> theme.putString(prefKey, SHORTCUTS[n])));
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final boolean isDismissable() {
        return false;
    }
}
