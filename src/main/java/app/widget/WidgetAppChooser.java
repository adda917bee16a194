/*
 * Builds a scrolling list of the visible apps inside a launcher dialog frame. Tapping a row writes
 * two preferences for the chosen widget, a changed flag and the package name, then closes the
 * screen and resets the system bar colours. The switch on the widget key picks which preference
 * pair is written, and the layout sizes come from the launcher's screen size.
 */
package app.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.dialog.DialogFrame;
import app.dialog.LauncherDialog;
import app.model.AppInfo;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.LauncherState;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

/**
 * Kind 1 builds the chooser that binds an app to a home widget (long press on the battery, clock
 * or storage widget). Choosing an app stores it for the widget, so later taps on it open the app
 * (WidgetTouchListener.onSingleTap).
 */
public final class WidgetAppChooser {

    public WidgetAppChooser(int kind) {
    }

    /**
     * widgetKey is "BATTERY", "CLOCK" or "MEMORY" (the storage widget). The caller shows the
     * returned view under "BIND_VIEW".
     */
    public final View createView(String widgetKey) {
        int changedKey;
        int packageKey;
        switch (widgetKey) {
            case "BATTERY":
                changedKey = R.string.pref_key__is_default_battery_changed;
                packageKey = R.string.pref_key__default_battery_activity_pkg;
                break;
            case "CLOCK":
                changedKey = R.string.pref_key__is_default_clock_changed;
                packageKey = R.string.pref_key__default_clock_activity_pkg;
                break;
            // Any key other than BATTERY or CLOCK writes the storage widget's preferences.
            default:
                changedKey = R.string.pref_key__is_default_memory_changed;
                packageKey = R.string.pref_key__default_memory_activity_pkg;
                break;
        }
        Launcher launcher = Launcher.instance;
        // For a 1080 px screen: gap 27, a 900 px wide box, rows 128 px high.
        int gap = launcher.screenWidth / 40;
        // The box leaves a sixth of the screen width free, 1080 - 180 = 900. Rows are a seventh of
        // that, 128 after integer division.
        int boxWidth = launcher.screenWidth - (launcher.screenWidth / 6);
        int boxHeight = launcher.screenHeight * 70 / 100;
        int rowHeight = boxWidth / 7;

        // The dialog root holds a DialogFrame as its first child; the title and the list go into
        // that frame.
        RelativeLayout root = new LauncherDialog(13).createRoot(boxWidth, boxHeight);
        DialogFrame frame = (DialogFrame) root.getChildAt(0);

        TextView title = new TextView(launcher);
        title.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.changeApp);
        AppUtils.styleText(title, 18, launcher.getFontSize(), "FFFFFF", launcher.getTypeface(), 1);
        frame.addView(title);

        ScrollView scrollView = new ScrollView(launcher);
        // The list fills the box below the title row with a gap at the bottom: on a 1920 px high
        // screen, 1344 - 128 - 27 = 1189 px.
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                boxHeight - rowHeight - gap);
        scrollParams.setMargins(0, rowHeight, 0, gap);
        scrollView.setLayoutParams(scrollParams);
        frame.addView(scrollView);
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);

        AppConfig preferences = launcher.preferences;
        // Rows follow the order visibleApps returns, with hidden apps already left out.
        for (AppInfo app : LauncherState.visibleApps(preferences)) {
            TextView row = new TextView(launcher);
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            row.setPadding(gap * 2, 0, gap * 2, 0);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setText(app.label);
            AppUtils.styleText(row, 16, launcher.getFontSize(), "FFFFFF", launcher.getTypeface(), 0);
            // The lambda captures the key pair chosen above and this row's app, so each row stores
            // its own package.
            row.setOnClickListener(v -> {
                preferences.putBoolean(changedKey, true);
                preferences.putString(packageKey, app.packageName);
                // The chooser is closed first, then the bars get the same colours
                // DismissClickListener sets when returning home.
                launcher.popScreen();
                AppUtils.setSystemBarColors("00000000", "02000000");
            });
            list.addView(row);
        }
        return root;
    }
}
