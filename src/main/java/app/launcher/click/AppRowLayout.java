/*
 * Adds no behaviour to LinearLayout, and only the plain Context constructor exists, so instances
 * are built in code rather than inflated from XML.
 */
package app.launcher.click;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Row view of ClickableAppHolder and DoubleTextHolder. Child 0 is the icon; child 1 the label, or
 * with a subtitle a vertical LinearLayout of label and subtitle.
 */
public final class AppRowLayout extends LinearLayout {

    public AppRowLayout(Context context) {
        super(context);
    }
}
