// Stand-in for androidx ViewPager.OnPageChangeListener, in the callers' form: onPageScrolled
// without the offset in pixels.
package pager;

public interface OnPageChangeListener {
    /** 0 idle, 1 dragging, 2 settling. */
    void onPageScrollStateChanged(int state);

    /** position is the page at the left edge, offset how far the next one has come in (0..1). */
    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);
}
