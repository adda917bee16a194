/*
 * Paints a trapezoid over the view's full bounds and tracks whether the drawer page is showing.
 * The page number given at construction is the only input. onPageSelected compares the selected
 * page with it, and collapse branches on its sign. The rect is reused on each draw, so onDraw
 * allocates nothing.
 */
package panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.alvaria.next.classiclauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import launcher.ui.TrapezoidView;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

/**
 * The drawer's header band, drawn as a trapezoid in the theme colour. As the home pager's page
 * listener it keeps expanded true while the pager shows the drawer's page; collapse() goes back
 * to page 0. In the dock (page -1) the sliding layout keeps its own state and collapse() closes it.
 */
public final class SlidingPanel extends TrapezoidView implements OnPageChangeListener {
    public boolean expanded;
    public final int page;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public SlidingPanel(Context context, int page) {
        super(context);
        this.page = page;
    }

    public final void collapse() {
        // Cleared at once rather than waiting for onPageSelected, so a check right after collapse
        // already reads false.
        expanded = false;
        Launcher launcher = Launcher.instance;
        if (page < 0) {
            launcher.slidingPanel.setPanelState(PanelState.COLLAPSED);
        } else {
            launcher.pager.setCurrentItem(0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        drawShape(canvas, paint, rect);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset) {
    }

    @Override
    public final void onPageSelected(int position) {
        expanded = position == page;
    }
}
