// Stand-in for androidx.viewpager.widget.PagerAdapter: supplies the pages of a ViewPager. The
// callers' forms are kept: destroyItem(container, object) and startUpdate() without the position or
// view.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /** Adds the page for a position to the container and returns its key. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Abstract here; PagerAdapter's default throws UnsupportedOperationException when not
     * overridden.
     */
    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Called before the pager adds or removes pages. */
    public void startUpdate() {
    }
}
