/*
 * A base class that holds the drawer views its subclasses build; the constructor stores this
 * object in Launcher.sharedViews.drawer, so each new drawer replaces the previous one there.
 */
package drawer;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alvaria.next.classiclauncher.Launcher;

import panel.SlidingPanel;
import recycler.ListRefresher;

/**
 * The app drawer as Launcher sees it: its panel, its list and its title. It registers itself as
 * sharedViews.drawer, so badge, font and theme changes reach it.
 */
public class DrawerController {
    public SlidingPanel panel;
    public ListRefresher refresher;
    public TextView title;
    public View divider;

    public DrawerController() {
        Launcher.sharedViews.drawer = this;
    }

    /** Applies the current font colour, typeface and theme colour to the title and divider. */
    public void refresh() {
        // Call this only after title and divider are set, or it throws NullPointerException;
        // colours are stored without "#", so the "#" is added here.
        Launcher launcher = Launcher.instance;
        title.setTypeface(launcher.getTypeface());
        title.setTextColor(Color.parseColor("#" + launcher.fontColor));
        divider.setBackgroundColor(Color.parseColor("#" + launcher.getThemeColor()));
    }
}
