// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout 3.4.0 (its support-library
// dependencies don't resolve here): child 0 is the main content, child 1 the panel that slides up
// from the bottom, showing panelHeight of itself when collapsed and all of itself when expanded.
// It is dragged up or down while touch is enabled, or moved by setPanelState, and tells the
// listeners in mPanelSlideListeners of each slide and each state change.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlidingUpPanelLayout extends ViewGroup {

    /** The states of the sliding panel. */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        DRAGGING
    }

    public interface PanelSlideListener {
        /** slideOffset is 0 collapsed and 1 expanded. */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /** The panel listeners; callers add under its lock. */
    public final List<PanelSlideListener> mPanelSlideListeners = new CopyOnWriteArrayList<>();

    /**
     * Not kept in saved instance state here; the library saves the panel state and restores it
     * after recreation.
     */
    PanelState state = PanelState.COLLAPSED;
    /**
     * Starts at 0 and no XML attributes are read here; the library reads them and defaults the
     * panel height to 68dp.
     */
    int panelHeight;
    boolean touchEnabled = true;
    float slideOffset;
    int slideRange;
    /**
     * Never reset here; the library sets its first-layout flag again when the view is attached to
     * or detached from a window.
     */
    boolean laidOut;
    final Scroller settle;
    final int touchSlop;
    final int minFling;
    VelocityTracker velocity;
    float downX;
    float downY;
    float lastY;
    float dragTop;
    boolean downOnPanel;
    boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        // No fade is drawn over the main content here; by default the library dims it as the panel
        // opens.
        super(context, attrs);
        settle = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    /** The one caller sets 0: no shadow is drawn above the panel. */
    public void setShadowHeight(int height) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Slides the panel to the state; ignored while it is being dragged or settling. */
    public void setPanelState(PanelState newState) {
        // Null and DRAGGING are not rejected here; the library throws IllegalArgumentException for
        // either.
        if (newState == state || state == PanelState.DRAGGING) {
            return;
        }
        if (!laidOut) {
            setState(newState);
            requestLayout();
        } else {
            slideTo(offsetFor(newState));
        }
    }

    View panel() {
        return getChildAt(1);
    }

    static float offsetFor(PanelState panelState) {
        return panelState == PanelState.EXPANDED ? 1f : 0f;
    }

    static PanelState stateFor(float offset) {
        return offset == 1f ? PanelState.EXPANDED : PanelState.COLLAPSED;
    }

    void setState(PanelState newState) {
        if (newState != state) {
            PanelState previous = state;
            state = newState;
            synchronized (mPanelSlideListeners) {
                for (PanelSlideListener listener : mPanelSlideListeners) {
                    listener.onPanelStateChanged(panel(), previous, newState);
                }
            }
        }
    }

    /** The panel's top for a slide offset. */
    int topFor(float offset) {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange);
    }

    void moveTo(int top) {
        View panel = panel();
        panel.offsetTopAndBottom(top - panel.getTop());
        slideOffset = (topFor(0f) - top) / (float) slideRange;
        synchronized (mPanelSlideListeners) {
            for (PanelSlideListener listener : mPanelSlideListeners) {
                listener.onPanelSlide(panel, slideOffset);
            }
        }
        invalidate();
    }

    void slideTo(float offset) {
        int top = panel().getTop();
        int target = topFor(offset);
        if (top == target) {
            setState(stateFor(slideOffset));
            return;
        }
        setState(PanelState.DRAGGING);
        int duration = (int) ((Math.abs(target - top) / (float) Math.max(1, slideRange) + 1) * 256);
        settle.startScroll(0, top, 0, target - top, Math.min(duration, 600));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (settle.computeScrollOffset()) {
            moveTo(settle.getCurrY());
            if (settle.isFinished()) {
                setState(stateFor(slideOffset));
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        // Only the first two children are measured and laid out; the library throws
        // IllegalStateException unless there are exactly two.
        for (int i = 0; i < 2; i++) {
            View child = getChildAt(i);
            // The main content ends where the collapsed panel begins.
            int childHeight = i == 0 ? innerHeight - panelHeight : innerHeight;
            child.measure(getChildMeasureSpec(innerWidth, 0, child.getLayoutParams().width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY), 0,
                            child.getLayoutParams().height));
        }
        slideRange = panel().getMeasuredHeight() - panelHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!laidOut) {
            slideOffset = offsetFor(state);
        }
        for (int i = 0; i < 2; i++) {
            View child = getChildAt(i);
            int childTop = i == 0 ? getPaddingTop() : topFor(slideOffset);
            child.layout(getPaddingLeft(), childTop, getPaddingLeft() + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
        laidOut = true;
    }

    /** A vertical drag that starts on the panel moves it, while touch is enabled. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            dragging = false;
            return false;
        }
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        track(event);
        return dragging || downOnPanel;
    }

    boolean track(MotionEvent event) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        View panel = panel();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOnPanel = downY >= panel.getTop() && downY < panel.getBottom()
                        && downX >= panel.getLeft() && downX < panel.getRight();
                dragging = downOnPanel && !settle.isFinished();
                if (dragging) {
                    settle.abortAnimation();
                    startDrag(event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && downOnPanel && Math.abs(dy) > touchSlop
                        && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    dragging = true;
                    startDrag(event.getY());
                }
                if (dragging) {
                    dragTop = Math.max(topFor(1f), Math.min(dragTop + event.getY() - lastY, topFor(0f)));
                    lastY = event.getY();
                    moveTo((int) dragTop);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                if (dragging) {
                    dragging = false;
                    velocity.computeCurrentVelocity(1000);
                    float up = event.getActionMasked() == MotionEvent.ACTION_UP ? -velocity.getYVelocity() : 0;
                    // A fling goes the way it was thrown; otherwise the nearer end wins.
                    slideTo(Math.abs(up) > minFling ? (up > 0 ? 1f : 0f) : slideOffset >= 0.5f ? 1f : 0f);
                }
                velocity.recycle();
                velocity = null;
                return wasDragging;
        }
        return dragging;
    }

    void startDrag(float y) {
        lastY = y;
        dragTop = panel().getTop();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setState(PanelState.DRAGGING);
    }
}
