package recycler;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.grid.GridTypeHost;

/**
 * Scroll listener of the quick-search grid, chosen by kind. Kind 3 (target GridTypeHost): when
 * the user starts dragging the results, the keyboard is hidden so that they show in full.
 */
public final class SpacingDecoration extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public SpacingDecoration(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (kind == 3 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            GridTypeHost host = (GridTypeHost) target;
            InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(host.searchInput.getWindowToken(), 0);
        }
    }
}
