// Stand-in for androidx LinearLayoutManager: stacks the item views of a RecyclerView in rows of
// getSpanCount() equal cells (one for a plain list), each row as tall as its tallest item with
// margins and decoration offsets. Always vertical: every caller passes or sets VERTICAL.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * The orientation and reverseLayout arguments are ignored here, as is setOrientation, so items
     * always run top to bottom; androidx would lay them out from the bottom when reverseLayout is
     * true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public void setOrientation(int orientation) {
    }

    int getSpanCount() {
        return 1;
    }

    @Override
    int measureRows(RecyclerView parent, int width) {
        int spans = getSpanCount();
        int rowTop = 0;
        for (int first = 0; first < parent.holders.size(); first += spans) {
            int rowHeight = 0;
            for (int column = 0; column < spans && first + column < parent.holders.size(); column++) {
                RecyclerView.ViewHolder holder = parent.holders.get(first + column);
                View child = holder.itemView;
                parent.insets(holder);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) params : new ViewGroup.MarginLayoutParams(params);
                int cellLeft = column * width / spans;
                int cellWidth = (column + 1) * width / spans - cellLeft;
                int horizontal = margins.leftMargin + margins.rightMargin + holder.insets.left + holder.insets.right;
                int vertical = margins.topMargin + margins.bottomMargin + holder.insets.top + holder.insets.bottom;
                child.measure(ViewGroup.getChildMeasureSpec(
                                View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY), horizontal, params.width),
                        params.height >= 0 ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.left = parent.getPaddingLeft() + cellLeft + margins.leftMargin + holder.insets.left;
                holder.top = rowTop + margins.topMargin + holder.insets.top;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + vertical);
            }
            rowTop += rowHeight;
        }
        return rowTop;
    }
}
