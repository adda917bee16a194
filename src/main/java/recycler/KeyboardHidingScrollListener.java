/*
 * Hides the soft keyboard as soon as a drag starts on the list; the constructor's kind and target
 * are not kept.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

/**
 * Scroll listener of the quick-search grid (kind 3, target GridTypeHost): when the user starts
 * dragging the results, the keyboard is hidden so that they show in full.
 */
public final class KeyboardHidingScrollListener extends RecyclerView.OnScrollListener {

    public KeyboardHidingScrollListener(int kind, Object target) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle and settling states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            AppUtils.hideKeyboard();
        }
    }
}
