/*
 * Reads the divider drawable once from the context's theme. getItemOffsets reserves the divider's
 * height below every row, and onDraw paints it in that gap.
 */
package recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) under each row of a vertical list.
 */
public final class ListItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public ListItemDecoration(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no divider in the theme, no space is reserved and rows sit flush.
        outRect.set(0, 0, 0, divider == null ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Dividers span the list's inner width: at 1080 px with 24 px padding on each side, from
        // 24 to 1056.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding the translation makes the divider follow a row while it animates. The bottom
            // margin places it below the row's margin, and RecyclerView's layout params are margin
            // params, so the cast holds.
            int top = child.getBottom() + Math.round(child.getTranslationY())
                    + ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
