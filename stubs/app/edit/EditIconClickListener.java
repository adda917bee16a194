// Stand-in for Material's SwipeDismissBehavior.OnDismissListener: told when a view is dismissed.
package app.edit;

import android.view.View;

public interface EditIconClickListener {
    void onDismiss(View view);
}
