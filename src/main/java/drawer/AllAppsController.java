/*
 * Builds the whole drawer in the constructor, adding views in z-order: the sliding panel band, the
 * title laid over that same band, a divider just below it, and the RecyclerView filling the rest.
 * Every size derives from the launcher's screen width and unit size. The base constructor has
 * already registered this controller as the shared drawer, and the panel, title, divider and
 * refresher fields set here are the ones later refreshes use. refresh runs last, once the title
 * and divider exist.
 */
package drawer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.FolderAdapter;
import app.icon.AppIconView;
import app.ui.AppSettings;
import app.ui.GridConfig;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import panel.SlidingPanel;
import recycler.ListRefresher;

/**
 * Fills a drawer container (the side page of the home pager, or the dock's sliding layout) with a
 * header band, a title, a divider and every app, as a four-column grid or a list as
 * getSelectedAppListType() says. A tap on an app opens it and a long press shows its app dialog
 * (the grid adapter's holder hands both to the app handler).
 */
public final class AllAppsController extends DrawerController {
    public final RecyclerView listView;
    public final FolderAdapter adapter;

    public AllAppsController(RelativeLayout container) {
        Launcher launcher = Launcher.instance;
        // The dock is recognised by identity with the launcher's contentLayout; any other
        // container is treated as the pager page.
        boolean dock = container == launcher.contentLayout;
        boolean list = "LIST_TYPE".equals(launcher.getSelectedAppListType());
        int width = launcher.screenWidth;
        int unit = launcher.unitSize;
        // For a 1080 px width: unit 18, band 144 high at y 54, list from y 201.
        int top = unit * 3;
        int bandHeight = unit * 8;
        // "99" is the alpha byte, about 60 percent black behind the apps.
        container.setBackgroundColor(Color.parseColor("#99000000"));

        // On the dock the panel gets -1 where the pager page passes the theme's row count.
        panel = new SlidingPanel(launcher, dock ? -1 : launcher.themeManager.rowCount);
        // The band is eight units narrower than the screen, four units on each side once centred:
        // 1080 − 144 = 936 px at unit 18.
        RelativeLayout.LayoutParams bandParams = new RelativeLayout.LayoutParams(width - unit * 8, bandHeight);
        bandParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bandParams.topMargin = top;
        panel.setLayoutParams(bandParams);
        container.addView(panel);
        // Only the pager page feeds page changes to its panel; the dock's panel never receives
        // them.
        if (!dock) {
            launcher.pager.addOnPageChangeListener(panel);
        }

        title = new TextView(launcher);
        // The title spans the full width with the band's own top and height, so its centred text
        // sits over the middle of the band.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bandHeight);
        titleParams.topMargin = top;
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.apps);
        title.setTextSize(18 + launcher.getFontSize());
        container.addView(title);

        divider = new View(launcher);
        // Math.max keeps the divider at least 1 px high when unit is below 6; at unit 18 it is 3
        // px.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.max(1, unit / 6));
        dividerParams.topMargin = top + bandHeight + unit / 2;
        divider.setLayoutParams(dividerParams);
        container.addView(divider);

        // Grid cells as in the quick-search grid: spacing 86, cells 162 by 259 at 1080 px. A
        // list row is the full width and a seventh of it high.
        int spacing = width * 8 / 100;
        // At 1080 px a list cell is 994 px wide, the width less one spacing, and 154 px high; the
        // grid shares what five spacings leave among four columns.
        int cellWidth = list ? width - spacing : (width - spacing * 5) / 4;
        GridConfig config = new GridConfig();
        config.cellWidth = cellWidth;
        config.cellHeight = list ? width / 7 : cellWidth * 160 / 100;
        config.iconWidthPercent = 80;
        config.iconHeightPercent = 80;
        // The icon width and height values are read from the settings store each time a drawer is
        // built, so a change appears in the next drawer built.
        config.iconWidthPer = AppSettings.get().store.getWidthPer();
        config.iconHeightPer = AppSettings.get().store.getHeightPer();
        config.fontSize = launcher.getFontSize();
        config.textColor = launcher.fontColor;
        config.typeface = launcher.getTypeface();
        config.accentColor = launcher.accentColor;
        config.showLabels = true;
        config.showBadge = true;
        adapter = new FolderAdapter(config, container, null);
        refresher = new ListRefresher(adapter);

        // The adapter is subclassed inline because the hook must run every time the RecyclerView
        // attaches a child, including rows created later while scrolling.
        listView = new RecyclerView(launcher) {
            @Override
            public void onViewAdded(View child) {
                super.onViewAdded(child);
                // The adapter makes grid cells; in a list the label goes beside the icon.
                if (list && child instanceof AppIconView) {
                    ((AppIconView) child).setListType("LIST_TYPE");
                }
            }
        };
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The list begins one unit below the divider's top and fills to the bottom of the
        // container.
        listParams.topMargin = dividerParams.topMargin + unit;
        listView.setLayoutParams(listParams);
        listView.setPadding(unit, 0, unit, 0);
        // The layout manager must agree with the list flag that also shaped config and the
        // onViewAdded hook; otherwise list rows would be placed in four columns.
        listView.setLayoutManager(list ? new LinearLayoutManager(launcher, LinearLayoutManager.VERTICAL, false) : new GridLayoutManager(4));
        listView.setAdapter(adapter);
        container.addView(listView);
        // refresher.refresh runs only after the adapter is attached, and refresh() only after the
        // title and divider exist, because it styles both.
        refresher.refresh();
        refresh();
    }
}
