/*
 * Treats two IME action ids and a raw Enter key the same way; any other action returns false and
 * falls through to the default handling.
 */
package input;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ui.AppUtils;

/**
 * Kind 1 is the search field: the search or done action, or Enter, hides the keyboard and is
 * consumed. The results are already filtered as the user types.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public EditorActionHandler(int kind) {
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // keyEvent can be null when the action comes from the keyboard's action button, so it is
        // checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            AppUtils.hideKeyboard();
            return true;
        }
        return false;
    }
}
