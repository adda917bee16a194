// Stand-in for androidx.viewpager.widget.ViewPager (an AAR, not usable here): a horizontal pager
// that keeps the current page and offscreenLimit pages either side from its PagerAdapter, swipes
// and flings between them, smooth-scrolls through its Scroller `l`, applies the page transformer
// to each page while scrolling and reports to its OnPageChangeListeners. The fields keep the names
// `l` (mScroller) and `h0` (sInterpolator) that PagerAnimationPage reaches by reflection. The
// callers' forms are kept: setPageTransformer without reverseDrawingOrder, and onPageScrolled
// without the offset in pixels.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Comparator;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Transforms each page; position is the page's offset from the shown one in page widths. */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    /** Told of the pager's scroll state, scroll position and selected page. */
    public interface OnPageChangeListener {
        /** 0 idle, 1 dragging, 2 settling. */
        void onPageScrollStateChanged(int state);

        /** position is the page at the left edge, offset how far the next one has come in (0..1). */
        void onPageScrolled(int position, float offset);

        void onPageSelected(int position);
    }

    /** The smooth scrolls' interpolator. */
    private static final Interpolator h0 = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    /** The smooth scrolls' scroller; PagerAnimationPage swaps in a slower one. */
    private Scroller l;

    /** An instantiated page: the adapter's key and its position. */
    static final class Page {
        final Object object;
        final int position;

        Page(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    PagerAdapter adapter;
    final ArrayList<Page> pages = new ArrayList<>();
    final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    PageTransformer transformer;
    int current;
    int limit = 1;
    int scrollState;
    boolean laidOut;
    final int touchSlop;
    final int minFling;
    final int maxFling;
    final int flingDistance;
    VelocityTracker velocity;
    float downX;
    float downY;
    float lastX;
    float dragX;
    boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        l = new Scroller(context, h0);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
        flingDistance = (int) (25 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.startUpdate();
            for (Page page : pages) {
                this.adapter.destroyItem(this, page.object);
            }
            pages.clear();
        }
        // A null adapter fails in populate, unlike ViewPager, which accepts null to clear its
        // pages.
        this.adapter = adapter;
        current = 0;
        l.abortAnimation();
        scrollTo(0, 0);
        populate();
        requestLayout();
    }

    /** Smooth once the pager has been laid out, as ViewPager does. */
    public void setCurrentItem(int item) {
        setItem(item, laidOut, false, 0);
    }

    /** Without smooth scroll the page is shown at once. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setItem(item, smoothScroll, false, 0);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOffscreenPageLimit(int limit) {
        // The limit is not clamped here, so 0 keeps only the current page; ViewPager raises any
        // limit below 1 to 1.
        this.limit = limit;
        populate();
    }

    /** null removes the transformer; pages are drawn in page order while one is set. */
    public void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        setChildrenDrawingOrderEnabled(transformer != null);
        pageScrolled();
        invalidate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Instantiates the pages within limit of the current one and destroys the others. */
    void populate() {
        int from = Math.max(0, current - limit);
        int to = Math.min(adapter.getCount() - 1, current + limit);
        // Only startUpdate is sent; ViewPager also calls finishUpdate once pages are added and
        // removed, and this adapter has no such method.
        adapter.startUpdate();
        for (int i = pages.size() - 1; i >= 0; i--) {
            Page page = pages.get(i);
            if (page.position < from || page.position > to) {
                pages.remove(i);
                adapter.destroyItem(this, page.object);
            }
        }
        for (int position = from; position <= to; position++) {
            boolean present = false;
            for (Page page : pages) {
                present |= page.position == position;
            }
            if (!present) {
                pages.add(new Page(adapter.instantiateItem(this, position), position));
            }
        }
    }

    void setItem(int item, boolean smooth, boolean always, int speed) {
        if (adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && !always && !pages.isEmpty()) {
            return;
        }
        boolean selected = item != current;
        current = item;
        populate();
        int width = clientWidth();
        if (!laidOut || width <= 0) {
            if (selected) {
                dispatchSelected();
            }
            requestLayout();
            return;
        }
        if (smooth) {
            smoothScrollTo(width * item, speed);
            if (selected) {
                dispatchSelected();
            }
        } else {
            if (selected) {
                dispatchSelected();
            }
            l.abortAnimation();
            scrollTo(width * item, 0);
            pageScrolled();
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    void smoothScrollTo(int x, int speed) {
        int startX = getScrollX();
        int dx = x - startX;
        if (dx == 0) {
            l.abortAnimation();
            pageScrolled();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        int width = clientWidth();
        int half = width / 2;
        float distance = half + half * (float) Math.sin((Math.min(1f, Math.abs(dx) / (float) width) - 0.5f) * 0.4712389f);
        int duration = speed != 0 ? 4 * Math.round(1000 * Math.abs(distance / speed))
                : (int) ((Math.abs(dx) / (float) width + 1) * 100);
        l.startScroll(startX, 0, dx, 0, Math.min(duration, 600));
        removeCallbacks(settle);
        postOnAnimation(settle);
    }

    /** Steps a smooth scroll each frame, also where nothing draws (computeScroll runs from draw). */
    final Runnable settle = new Runnable() {
        @Override
        public void run() {
            computeScroll();
            if (scrollState == SCROLL_STATE_SETTLING) {
                postOnAnimation(this);
            }
        }
    };

    @Override
    public void computeScroll() {
        if (!l.isFinished() && l.computeScrollOffset()) {
            scrollTo(l.getCurrX(), 0);
            pageScrolled();
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    void dispatchSelected() {
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(current);
        }
    }

    void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    /** Tells the listeners where the scroll is and transforms each page for it. */
    void pageScrolled() {
        int width = clientWidth();
        if (width <= 0) {
            return;
        }
        int x = getScrollX();
        int position = Math.floorDiv(x, width);
        float offset = (x - position * width) / (float) width;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(position, offset);
        }
        if (transformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                transformer.transformPage(child, (child.getLeft() - getPaddingLeft() - x) / (float) width);
            }
        }
    }

    int clientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    int positionOf(View child) {
        for (Page page : pages) {
            if (adapter.isViewFromObject(child, page.object)) {
                return page.position;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        // Every page gets the full inner width; ViewPager sizes each page by its adapter's
        // getPageWidth and leaves room for a page margin, neither of which exists here.
        int width = MeasureSpec.makeMeasureSpec(clientWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = clientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pageLeft = getPaddingLeft() + positionOf(child) * width;
            child.layout(pageLeft, getPaddingTop(), pageLeft + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (!laidOut || (scrollState == SCROLL_STATE_IDLE && !dragging)) {
            scrollTo(current * width, 0);
        }
        laidOut = true;
        pageScrolled();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        ArrayList<View> order = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            order.add(getChildAt(i));
        }
        order.sort(Comparator.comparingInt(this::positionOf));
        return indexOfChild(order.get(drawingPosition));
    }

    /** A horizontal drag past the touch slop is taken from the page as a swipe. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    boolean track(MotionEvent event) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                dragX = getScrollX();
                dragging = scrollState == SCROLL_STATE_SETTLING;
                if (dragging) {
                    l.abortAnimation();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop
                        && Math.abs(dx) * 0.5f > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    lastX = event.getX();
                    dragX = getScrollX();
                    startDrag();
                }
                if (dragging) {
                    int max = Math.max(0, adapter.getCount() - 1) * clientWidth();
                    dragX = Math.max(0, Math.min(dragX + lastX - event.getX(), max));
                    lastX = event.getX();
                    scrollTo((int) dragX, 0);
                    pageScrolled();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                if (dragging) {
                    dragging = false;
                    int width = clientWidth();
                    velocity.computeCurrentVelocity(1000, maxFling);
                    int speed = (int) velocity.getXVelocity();
                    int target = current;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && width > 0) {
                        int page = getScrollX() / width;
                        float offset = (getScrollX() - page * width) / (float) width;
                        target = Math.abs(event.getX() - downX) > flingDistance && Math.abs(speed) > minFling
                                ? (speed > 0 ? page : page + 1) : Math.round(page + offset);
                    }
                    setItem(target, true, true, speed);
                }
                velocity.recycle();
                velocity = null;
                return wasDragging;
        }
        return dragging;
    }

    void startDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }
}
