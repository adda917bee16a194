/*
 * Dispatches taps on the search screen's two controls by the kind set at construction; only the
 * clear branch uses host.
 */
package search;

import android.view.View;

import app.grid.GridTypeHost;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * Kind 0 is the back arrow of the search screen, kind 1 its clear icon.
 */
public final class SearchActionListener implements View.OnClickListener {
    public final GridTypeHost host;
    public final int kind;

    public SearchActionListener(GridTypeHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Back pops "SEARCH" and shows the pager again once the stack is empty.
                AppUtils.hideKeyboard();
                Launcher.instance.onBackPressed();
                return;
            // Every kind other than 0 clears the text.
            default:
                // The search watcher refilters on the empty text.
                host.searchInput.setText("");
                return;
        }
    }
}
