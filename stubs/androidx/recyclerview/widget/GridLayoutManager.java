// Stand-in for androidx GridLayoutManager: the rows of LinearLayoutManager with spanCount cells.
// Its constructor is in the callers' form, without the Context.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(int spanCount) {
        super(null, VERTICAL, false);
        this.spanCount = spanCount;
    }

    @Override
    int getSpanCount() {
        return spanCount;
    }
}
