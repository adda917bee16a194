package app.launcher.click;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Row view that ClickableAppHolder and DoubleTextHolder take under this name. Child 0 is the icon;
 * child 1 the label, or with a subtitle a vertical LinearLayout of label and subtitle.
 */
public final class EditIconClickListener extends LinearLayout {

    public EditIconClickListener(Context context) {
        super(context);
    }
}
