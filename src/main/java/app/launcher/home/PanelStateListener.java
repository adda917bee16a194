/*
 * Keeps the dock page in step with its sliding all-apps panel. Once the panel settles collapsed it
 * shows the dock seat and hides the panel content, and once it settles expanded it does the
 * reverse. Collapsed also turns pager paging and panel touch on, and expanded turns them off, so
 * swipes do not change pages while the drawer is open.
 */
package app.launcher.home;

import android.view.View;
import android.widget.RelativeLayout;

import app.ui.LauncherState;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public final class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final Launcher launcher;

    public final RelativeLayout dockSeat;

    public PanelStateListener(Launcher launcher, RelativeLayout dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public final void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // Only the new state matters; the previous state is not consulted.
        applyPanelState(newState);
    }

    public final void applyPanelState(PanelState panelState) {
        if (panelState.equals(PanelState.COLLAPSED)) {
            launcher.contentLayout.setAlpha(0.0f);
            dockSeat.setAlpha(1.0f);
            dockSeat.setClickable(true);
            dockSeat.setVisibility(0);
            // panelSlideOffset mirrors the contentLayout alpha: 0 when collapsed, 1 when expanded.
            launcher.panelSlideOffset = 0.0f;
            // The pager is touched only once pagerSetUp is non-null, and the pager itself is also
            // checked for null, since either may not exist yet.
            if (LauncherState.pagerSetUp != null) {
                CustomViewPager customViewPager = Launcher.instance.pager;
                if (customViewPager != null) {
                    customViewPager.setPagingEnabled(true);
                }
            }
            SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setTouchEnabled(true);
                return;
            }
            return;
        }
        // States other than COLLAPSED and EXPANDED, such as dragging, leave everything unchanged.
        if (panelState.equals(PanelState.EXPANDED)) {
            launcher.contentLayout.setAlpha(1.0f);
            // The seat is hidden as well as made transparent and unclickable, so it cannot take
            // taps meant for the expanded drawer.
            dockSeat.setVisibility(8);
            dockSeat.setAlpha(0.0f);
            dockSeat.setClickable(false);
            launcher.panelSlideOffset = 1.0f;
            if (LauncherState.pagerSetUp != null) {
                CustomViewPager customViewPager = Launcher.instance.pager;
                if (customViewPager != null) {
                    customViewPager.setPagingEnabled(false);
                }
            }
            SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setTouchEnabled(false);
            }
        }
    }
}
