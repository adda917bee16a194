package app.launcher.click;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * What ClickActions works on: the context its links start from, and the container that its add
 * actions (6, 7) fill with createItemView() rows while itemLimiter allows.
 */
public final class LauncherPanel {
    public final Context context;
    public final View itemContainer;
    public final ItemLimiter itemLimiter;

    public LauncherPanel(Context context, LinearLayout itemContainer, int maxItems) {
        this.context = context;
        this.itemContainer = itemContainer;
        this.itemLimiter = new ItemLimiter(itemContainer, maxItems);
    }

    /**
     * A new single-line entry row.
     */
    public View createItemView() {
        EditText row = new EditText(context);
        row.setSingleLine(true);
        return row;
    }

    /**
     * Allows a row while the container holds fewer than max.
     */
    public static final class ItemLimiter {
        public final ViewGroup container;
        public final int max;

        public ItemLimiter(ViewGroup container, int max) {
            this.container = container;
            this.max = max;
        }

        public boolean canAdd() {
            return container.getChildCount() < max;
        }
    }
}
