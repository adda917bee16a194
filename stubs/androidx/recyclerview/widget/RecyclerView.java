// Stand-in for androidx RecyclerView (an AAR with its own R, not usable here): a vertical list or
// grid that creates and binds one holder per adapter position, lays the item views out in rows
// inside its padding (their margins and the decorations' offsets kept), wraps a WRAP_CONTENT
// height around its rows, scrolls vertically by drag, fling and scrollBy, and rebinds on notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter adapter;
    LayoutManager layoutManager;
    /** One holder per adapter position; their item views are the children, in the same order. */
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    final State state = new State();
    /** How far the rows are scrolled up, and their total height, in pixels. */
    int offset;
    int contentHeight;
    int scrollState;
    final OverScroller flinger;
    VelocityTracker velocity;
    final int touchSlop;
    final int minFling;
    final int maxFling;
    float downX;
    float downY;
    int lastY;
    boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
        flinger = new OverScroller(context);
    }

    /** Each list is given its adapter once. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter fails here, unlike RecyclerView, which takes null to empty the list. A
        // previous adapter's notify calls also still rebind this list, whereas RecyclerView
        // unregisters the old adapter.
        adapter.views.add(this);
        rebind();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Nothing to hold back: layout happens only on notify and the parent's passes, and the one
     * caller's notify calls must still rebind.
     */
    public void suppressLayout(boolean suppress) {
    }

    /** Creates the missing holders, binds every position, and drops the holders past the end. */
    @SuppressWarnings("unchecked")
    void rebind() {
        // Every position gets its own holder and attached view, and none is recycled; RecyclerView
        // creates holders only for the rows on screen and reuses them as rows scroll off.
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            boolean fresh = holder == null || holder.viewType != type;
            if (fresh) {
                if (holder != null) {
                    holder.position = NO_POSITION;
                    removeView(holder.itemView);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                if (position < holders.size()) {
                    holders.set(position, holder);
                } else {
                    holders.add(holder);
                }
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            if (fresh) {
                addView(holder.itemView, position);
            }
        }
        while (holders.size() > count) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            holder.position = NO_POSITION;
            removeView(holder.itemView);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthSpec);
        contentHeight = layoutManager == null ? 0
                : layoutManager.measureRows(this, width - getPaddingLeft() - getPaddingRight());
        setMeasuredDimension(width,
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        offset = Math.min(offset, maxOffset());
        if (layoutManager == null) {
            return;
        }
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            int top = getPaddingTop() + holder.top - offset;
            child.layout(holder.left, top, holder.left + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
        }
    }

    /** The decorations' offsets around one item view. */
    void insets(ViewHolder holder) {
        Rect total = holder.insets;
        total.setEmpty();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, holder.itemView, this, state);
            total.left += one.left;
            total.top += one.top;
            total.right += one.right;
            total.bottom += one.bottom;
        }
    }

    int maxOffset() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /** Scrolls the rows vertically, within their range; x is ignored (vertical lists only). */
    @Override
    public void scrollBy(int x, int y) {
        int target = Math.max(0, Math.min(offset + y, maxOffset()));
        int dy = target - offset;
        if (dy == 0) {
            return;
        }
        offset = target;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(-dy);
        }
        invalidate();
    }

    void setScrollState(int newState) {
        if (scrollState != newState) {
            scrollState = newState;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, newState);
            }
        }
    }

    /** Taps go to the items; a vertical drag past the touch slop is taken over as a scroll. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return dragging || maxOffset() > 0;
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
                lastY = (int) downY;
                dragging = !flinger.isFinished();
                flinger.abortAnimation();
                if (dragging) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && maxOffset() > 0 && Math.abs(dy) > touchSlop
                        && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    dragging = true;
                    lastY = (int) event.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    scrollBy(0, lastY - (int) event.getY());
                    lastY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean fling = false;
                if (dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    int speed = (int) -velocity.getYVelocity();
                    if (Math.abs(speed) > minFling) {
                        flinger.fling(0, offset, 0, speed, 0, 0, 0, maxOffset());
                        fling = true;
                        postInvalidateOnAnimation();
                    }
                }
                if (dragging) {
                    setScrollState(fling ? SCROLL_STATE_SETTLING : SCROLL_STATE_IDLE);
                }
                boolean wasDragging = dragging;
                dragging = false;
                velocity.recycle();
                velocity = null;
                return wasDragging;
        }
        return dragging;
    }

    @Override
    public void computeScroll() {
        if (flinger.computeScrollOffset()) {
            scrollBy(0, flinger.getCurrY() - offset);
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    /** Item views keep their own margin layout params (RelativeLayout, LinearLayout ...). */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** The lists showing this adapter; each notify rebinds them. */
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(RecyclerView parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebind();
            }
        }

        public final void notifyItemRangeInserted(int start, int count) {
            // All three range notifications rebind every position with no animation; RecyclerView
            // updates only the given items and animates the change.
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;
        /** Where the layout manager put the item view: left edge, and top in the rows. */
        int left;
        int top;
        final Rect insets = new Rect();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position this holder was last bound to, NO_POSITION before that or once dropped. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        /** Measures the item views for the inner width and places them; returns the rows' height. */
        abstract int measureRows(RecyclerView parent, int width);
    }

    public abstract static class ItemDecoration {
        /**
         * Both methods are abstract here; RecyclerView's ItemDecoration gives getItemOffsets and
         * onDraw empty defaults and also has onDrawOver, which this stub lacks.
         */
        public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state);

        public abstract void onDraw(Canvas canvas, RecyclerView parent, State state);
    }

    public abstract static class OnScrollListener {
        /**
         * This is abstract and the only callback here; RecyclerView's OnScrollListener has empty
         * defaults and also an onScrolled callback, which this list never makes.
         */
        public abstract void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    /** Passed to the decorations; the stand-in keeps nothing in it. */
    public static class State {
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
