/*
 * Builds the launcher's main settings screen and closes its overlay panels on the back gesture.
 * buildView picks a dark or light palette from the theme and fills arrayList with one ItemInfo per
 * setting. It then assembles a full-screen RelativeLayout holding a bar, with a back icon and a
 * title, above a RecyclerView driven by SettingsAdapter. The adapter receives the palette,
 * rootLayout2 and this page, and isLocked later detaches panels from that same root.
 * ToggleListener and WallpaperSwitchListener reach the launcher and theme through this page.
 */
package settings;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.click.BaseHeader;
import app.launcher.click.ItemInfo;
import app.launcher.click.TabBarView;
import app.ui.AppUtils;
import app.ui.GestureStateCheck;

import app.common.ColorFormat;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import handlers.ClickAction;

import java.util.ArrayList;

public final class SettingsPage extends BaseHeader implements GestureStateCheck {

    /**
     * Full-screen root returned by buildView; isLocked only removes panels whose parent is this
     * layout.
     */
    public RelativeLayout rootLayout2;

    /**
     * Overlay panels stay null until assigned, and isLocked sets each one back to null when it
     * removes it.
     */
    public RelativeLayout timeFormatPanel;

    public RelativeLayout restartPanel;

    public RelativeLayout miscellaneousPanel;

    public RelativeLayout resetPanel;

    public RelativeLayout dialogPanel;

    /**
     * Palette values are six hex digits without a leading '#'. buildView sets them and prefixes
     * '#' before each Color.parseColor call.
     */
    public String iconColor;

    public String backgroundColor;

    public String textColor;

    public String dividerColor2;

    /**
     * Raw list of ItemInfo rows, recreated on every buildView call so rows never pile up across
     * rebuilds.
     */
    public ArrayList arrayList;

    public SettingsPage() {
    }

    /**
     * The kind is not read: 1 is the only value callers pass.
     */
    public SettingsPage(int kind) {
    }

    /**
     * Delegates to buildView, so each call rebuilds the whole screen and resets arrayList and the
     * palette.
     */
    public final View createView() {
        return buildView();
    }

    /**
     * Calls AppUtils.onExit and then always answers false.
     */
    @Override
    public final boolean isDismissable() {
        AppUtils.onExit();
        return false;
    }

    /**
     * Reuses ItemInfo fields: subtitle carries the row's key, count carries the drawable resource
     * id, and every row starts not hidden and with enabled false.
     */
    public final void addItem(String title, String key, int iconRes) {

        ItemInfo item = new ItemInfo();
        item.title = title;
        item.subtitle = key;
        item.count = iconRes;
        item.hidden = false;
        item.enabled = false;
        arrayList.add(item);
    }

    public final View buildView() {

        // Runs before theme, launcher, themeColor, typeface and titleStyle are read below.
        initialize();

        if (theme.isDarkMode()) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor2 = "282828";
        } else {

            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor2 = "E8E8E8";
        }

        // Both bar colour arguments take the page background, and the system UI is refreshed after
        // that.
        AppUtils.setSystemBarColors(backgroundColor, backgroundColor);

        AppUtils.refreshSystemUi();

        // Rows are added in the order they are displayed.
        arrayList = new ArrayList();
        addItem(Launcher.instance.getResources().getString(R.string.time_format), "TIME_FORMAT", R.drawable.set_clock);
        addItem( Launcher.instance.getResources().getString(R.string.restart), "RESTART", R.drawable.ic_loading);
        addItem( Launcher.instance.getResources().getString(R.string.reset), "RESET", R.drawable.ic_reset);
        // The other settings pages and the panel of the three switches; SettingsAdapter opens each
        // under its key.
        addItem(Launcher.instance.getString(R.string.display_options), "MISCELLANEOUS", R.drawable.settings);
        addItem(Launcher.instance.getString(R.string.icon_pack), "ICON_PACK", R.drawable.ic_icon_pack);
        addItem(Launcher.instance.getString(R.string.pager_animation), "PAGER_ANIMATION", R.drawable.apps);
        addItem(Launcher.instance.getString(R.string.gestures), "GESTURE", R.drawable.arrow_down);
        addItem(Launcher.instance.getString(R.string.keyboard), "APPLY_KEYBOARD", R.drawable.edit);
        addItem(Launcher.instance.getString(R.string.notifications), "NOTIFICATION", R.drawable.ic_notification);
        addItem(Launcher.instance.getString(R.string.photo_wallpaper), "IMAGEPICKER", R.drawable.ic_add_circle);
        addItem(Launcher.instance.getString(R.string.locked_apps), "SETTING_LOCKED_APP_VIEW", R.drawable.ic_lock);
        addItem(Launcher.instance.getString(R.string.hidden_apps), "LOCKED_SCREEN_VIEW", R.drawable.ic_unlock);
        addItem(Launcher.instance.getString(R.string.links), "LINKS", R.drawable.ic_cloud);

        rootLayout2 = new RelativeLayout(Launcher.instance);
        ColorFormat.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, rootLayout2);
        // With kind 2 the click does nothing; the listener is there so taps on the root are taken
        // here rather than reaching views behind it.
        rootLayout2.setOnClickListener(new ClickAction(2));

        // The launcher records this page as its current screen while the view is still being
        // built.
        Launcher.instance.currentScreen = this;
        LinearLayout llw = new LinearLayout(Launcher.instance);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        llw.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        llw.setOrientation(LinearLayout.VERTICAL);
        llw.setLayoutParams(params);
        rootLayout2.addView(llw);

        // Bar height is one sixth of the screen width. For example, 1080 px gives mh 180 and a bar
        // 1036 px wide (96 percent, integer division), shifted right by 2 percent of screenWidth.
        int mh = Launcher.instance.screenWidth / 6;
        TabBarView tabBarView = new TabBarView(launcher, Launcher.instance.screenWidth * 96 / 100, mh, themeColor, theme);
        tabBarView.setLayoutParams(new LinearLayout.LayoutParams(Launcher.instance.screenWidth * 96 / 100, mh));
        tabBarView.setOrientation(LinearLayout.HORIZONTAL);
        tabBarView.setX(screenWidth * 2 / 100.0F);
        tabBarView.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        llw.addView(tabBarView);

        // The back icon is an mh square padded by a quarter of mh on each side, so at mh 180 the
        // drawable gets the central 90 px square.
        int ph = (mh / 4);
        ImageView imageView = new ImageView(Launcher.instance);
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(mh, mh);
        imageView.setLayoutParams(imageViewLayoutParams);
        imageView.setPadding(ph, ph, ph, ph);
        imageView.setImageResource(R.drawable.ic_back);
        imageView.setColorFilter(Color.parseColor("#" + iconColor));
        tabBarView.addView(imageView);

        // Kind 3 pops this screen through Launcher.instance.popScreen.
        imageView.setOnClickListener(new ClickAction(3));
        TextView textView = new TextView(Launcher.instance);
        // The title takes weight 1 and a right margin of mh, equal to the back icon's width, so
        // centred text sits at the middle of the bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Launcher.instance.screenWidth - (Launcher.instance.screenWidth / 12), mh, 1);
        layoutParams.setMargins(0, 0, mh, 0);
        textView.setLayoutParams(layoutParams);
        ColorFormat.setText(Launcher.instance, R.string.miscellaneous, textView);
        AppUtils.styleText(textView, 18, titleStyle, textColor, typeface, 1);
        textView.setGravity(Gravity.CENTER);
        tabBarView.addView(textView);

        LinearLayout linearLayout = new LinearLayout(Launcher.instance);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(Launcher.instance.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        llw.addView(linearLayout);

        // Weight 1 lets the list fill the height left under the bar.
        RecyclerView recyclerView = new RecyclerView(Launcher.instance, null);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(Launcher.instance.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        RecyclerView.Adapter adapter = new SettingsAdapter(arrayList, textColor, dividerColor2, iconColor, rootLayout2, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Launcher.instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        llw.addView(recyclerView);

        return rootLayout2;
    }

    // Closes the topmost open panel; returns true if one was closed
    @Override
    public final boolean isLocked() {

        // Panels are checked in a fixed order: time format, restart, reset, dialog, then
        // miscellaneous. Only the first one attached to rootLayout2 is removed per call, and each
        // removal clears its field and calls refreshAdvLayout.
        if (timeFormatPanel != null
                && timeFormatPanel.getParent() != null
                && timeFormatPanel.getParent() == rootLayout2) {

            rootLayout2.removeView(timeFormatPanel);
            timeFormatPanel = null;
            Launcher.instance.refreshAdvLayout();
            return true;
        }

        if (restartPanel != null
                && restartPanel.getParent() != null
                && restartPanel.getParent() == rootLayout2) {

            rootLayout2.removeView(restartPanel);
            restartPanel = null;
            Launcher.instance.refreshAdvLayout();
            return true;
        }

        if (resetPanel != null
                && resetPanel.getParent() != null
                && resetPanel.getParent() == rootLayout2) {

            rootLayout2.removeView(resetPanel);
            resetPanel = null;
            Launcher.instance.refreshAdvLayout();
            return true;
        }

        if (dialogPanel != null
                && dialogPanel.getParent() != null
                && dialogPanel.getParent() == rootLayout2) {

            rootLayout2.removeView(dialogPanel);
            Launcher.instance.refreshAdvLayout();
            dialogPanel = null;
            return true;
        }
        if (miscellaneousPanel != null
                && miscellaneousPanel.getParent() != null
                && miscellaneousPanel.getParent() == rootLayout2) {

            rootLayout2.removeView(miscellaneousPanel);
            miscellaneousPanel = null;
            Launcher.instance.refreshAdvLayout();
            return true;
        }

        // Reached when no panel is attached, for example when every panel field is null or a panel
        // has a different parent.
        return false;
    }
}
