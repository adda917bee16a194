/*
 * Supplies pages to a ViewPager, with all pages built up front in the constructor and stored in
 * the owner's list. instantiateItem only attaches a stored page, and destroyItem only detaches it,
 * so the same views are reused across scrolling. In mode 0, createPage uses the theme manager to
 * choose each position's page. That can be a dock page with a sliding all-apps panel, a side
 * app-list page, the theme layout for page 0, a plain white page, or null for positions that equal
 * gap or padding.
 */
package app.launcher.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.launcher.click.WallpaperPages;
import drawer.AllAppsController;
import androidx.viewpager.widget.PagerAdapter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import app.common.ColorFormat;
import wallpaper.WallpaperPage;
import launcher.ui.SideAppListPanel;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;


/**
 * Mode 0 serves the launcher's home pages from screenFragments. Mode 1 serves the two pages held
 * in WallpaperPages.pages.
 */
public final class HomePagerAdapter extends PagerAdapter {
    /**
     * Holds the Launcher in mode 0 and the WallpaperPages in mode 1; every method casts it
     * according to mode.
     */
    public final Object source;
    public final int mode;

    public HomePagerAdapter(Launcher launcher) {
        this.mode = 0;
        this.source = launcher;
        launcher.screenFragments.clear();
        // The list is cleared first so a rebuild does not append duplicates; currentThemeIndex
        // ends at spanCount - 1, for example 4 when spanCount is 5, and is left unchanged when
        // spanCount is 0.
        for (int position = 0; position < launcher.themeManager.spanCount; position++) {
            launcher.screenFragments.add(createPage(position));
            launcher.currentThemeIndex = position;
        }
    }

    public HomePagerAdapter(WallpaperPages data) {
        this.mode = 1;
        this.source = data;
        // After clearing, exactly two pages are added, matching the fixed count of 2 in getCount:
        // index 0 from buildPage and index 1 from WallpaperPage(3).
        data.pages.clear();
        data.pages.add(new WallpaperPages().buildPage());
        data.pages.add(new WallpaperPage(3).createLayout());
    }

    @Override // PagerAdapter
    public final void destroyItem(ViewGroup container, Object object) {
        switch (this.mode) {
            case 0:
                container.removeView((View) object);
                return;
            default:
                container.removeView((View) object);
                return;
        }
    }

    @Override // PagerAdapter
    public final int getCount() {
        switch (this.mode) {
            case 0:
                // This has to match the size of screenFragments built in the constructor; if
                // spanCount grows later, instantiateItem would index past the list.
                return ((Launcher) this.source).themeManager.spanCount;
            default:
                return 2;
        }
    }

    @Override // PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        switch (mode) {
            case 0:
                return view == object;
            default:
                return view == object;
        }
    }

    @Override // PagerAdapter
    public final void startUpdate() {
    }

    @Override // PagerAdapter
    public final RelativeLayout instantiateItem(ViewGroup viewGroup, int position) {
        switch (this.mode) {
            case 0:
                RelativeLayout page = (RelativeLayout) ((Launcher) source).screenFragments.get(position);
                viewGroup.addView(page);
                // Pages in mode 0 get a gesture listener each time they are attached;
                // setOnTouchListener replaces any earlier one rather than stacking them.
                page.setOnTouchListener(new HomeGestureListener(this, Launcher.instance, 1));
                return page;
            default:
                RelativeLayout dataPage = (RelativeLayout) ((WallpaperPages) source).pages.get(position);
                viewGroup.addView(dataPage);
                return dataPage;
        }
    }

    public final RelativeLayout createPage(int position) {
        LayoutInflater layoutInflater = (LayoutInflater) ((Launcher) this.source).getApplicationContext().getSystemService("layout_inflater");
        // The dock page is chosen only when the list type is dock and the position equals
        // rowCount; the side page below uses the same position test with the side type.
        if (!((Launcher) this.source).themeManager.themeListType.equals("THEME_APP_LIST_TYPE_DOCK") || ((Launcher) this.source).themeManager.rowCount != position) {
            if (!((Launcher) this.source).themeManager.themeListType.equals("THEME_APP_LIST_TYPE_SIDE") || ((Launcher) this.source).themeManager.rowCount != position) {
                ((Launcher) this.source).themeManager.getClass();
                if (position != 0) {
                    ((Launcher) this.source).themeManager.getClass();
                    if (position == 0) {
                        ((Launcher) this.source).themeManager.getClass();
                        return null;
                    }
                    SideAppListPanel theme = ((Launcher) this.source).themeManager;
                    // Positions that equal the theme's gap or padding get no page at all.
                    if (theme.gap == position) {
                        theme.getClass();
                        return null;
                    }
                    if (theme.padding == position) {
                        theme.getClass();
                        return null;
                    }
                    RelativeLayout blankPage = new RelativeLayout(Launcher.instance);
                    // -1 is 0xFFFFFFFF, opaque white.
                    blankPage.setBackgroundColor(-1);
                    return blankPage;
                }
                return ((Launcher) this.source).themeManager.buildLayout();
            }
            RelativeLayout sidePage = new RelativeLayout(Launcher.instance);
            ColorFormat.setLayoutSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, sidePage);
            ((Launcher) this.source).drawerController = new AllAppsController(sidePage);
            return sidePage;
        }
        RelativeLayout dockPage = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_default_dock, null);
        Launcher launcher = (Launcher) this.source;
        launcher.getClass();
        RelativeLayout dockSeat = (RelativeLayout) dockPage.findViewById(R.id.dockSeat);
        // The seat spans the full width, and its height equals the panel height set below, so the
        // collapsed panel shows exactly the seat.
        dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(-1, launcher.headerHeight));
        ImageView imageView = new ImageView(Launcher.instance);
        // The arrow is 2 units square and sits 3 units below the top; rules 14 and 10 are
        // CENTER_HORIZONTAL and ALIGN_PARENT_TOP, and the 180-degree turn makes the down arrow
        // point up.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.unitSize * 2, Launcher.instance.unitSize * 2);
        layoutParams.setMargins(0, Launcher.instance.unitSize * 3, 0, 0);
        layoutParams.addRule(14);
        layoutParams.addRule(10);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.arrow_down);
        imageView.setRotation(180.0f);
        dockSeat.addView(imageView);
        launcher.slidingPanel = (SlidingUpPanelLayout) dockPage.findViewById(R.id.sliding_layout_base);
        launcher.slidingPanel.setPanelHeight(launcher.headerHeight);
        launcher.slidingPanel.setShadowHeight(0);
        SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
        if (slidingUpPanelLayout != null) {
            // Starting collapsed with contentLayout at alpha 0 matches the state
            // PanelStateListener applies on COLLAPSED.
            slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
        }
        launcher.contentLayout = (RelativeLayout) dockPage.findViewById(R.id.slidingLayoutAllApps);
        launcher.contentLayout.setAlpha(0.0f);
        RelativeLayout homeBase = (RelativeLayout) dockPage.findViewById(R.id.fragmentHomeBase);
        SlidingUpPanelLayout panelLayout = launcher.slidingPanel;
        PanelStateListener panelStateListener = new PanelStateListener(launcher, dockSeat);
        // The listener is added straight to the panel's list field, so it locks the same list
        // object.
        synchronized (panelLayout.mPanelSlideListeners) {
            panelLayout.mPanelSlideListeners.add(panelStateListener);
        }
        // The side page also assigns drawerController, so whichever of those pages is built last
        // sets the controller.
        launcher.drawerController = new AllAppsController(launcher.contentLayout);
        View buildLayout = launcher.themeManager.buildLayout();
        homeBase.addView(buildLayout);
        buildLayout.setOnTouchListener(new HomeGestureListener(launcher, Launcher.instance, 0));
        return dockPage;
    }
}
