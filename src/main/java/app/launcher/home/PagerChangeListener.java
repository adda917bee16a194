/*
 * Notifies AppUtils each time the pager selects a new page. Scroll progress and scroll-state
 * changes are ignored, and the selected position itself is not passed on.
 */
package app.launcher.home;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class PagerChangeListener implements OnPageChangeListener {

    public final Launcher launcher;

    public PagerChangeListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float offset) {
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        AppUtils.onPageChanged();
        this.launcher.themeManager.getClass();
    }
}
