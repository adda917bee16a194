/*
 * Every scroll that goes through the five-argument startScroll is scaled here: 250 ms at factor
 * 2.5 becomes 625 ms, and the int cast drops any fraction.
 */
package launcher.pager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The pager's scroller with every scroll's duration multiplied by durationFactor.
 */
public class DurationScroller extends Scroller {
    public double durationFactor = 1.0;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
