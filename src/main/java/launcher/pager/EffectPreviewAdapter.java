/*
 * Builds each page view fresh in instantiateItem and removes it in destroyItem, using the view
 * itself as the page key, so isViewFromObject is an identity check. The theme colour is read from
 * the launcher each time a page is built.
 */
package launcher.pager;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.next.classiclauncher.Launcher;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of PagerAnimationPage's preview pager: four plain numbered pages in the theme colour, each
 * a little more opaque, so the chosen page-switch effect can be seen while they scroll.
 */
public final class EffectPreviewAdapter extends PagerAdapter {
    /** Alpha bytes of the four pages. */
    public static final String[] ALPHAS = {"40", "66", "8C", "B3"};

    @Override
    public final int getCount() {
        // The page count follows ALPHAS, so adding an alpha adds a page.
        return ALPHAS.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An alpha pair goes in front of the six-digit theme colour to form #AARRGGBB: with theme
        // 1D62F0, page 1 is #401D62F0, about a quarter opaque, and page 4 is #B31D62F0, about 70
        // percent.
        page.setBackgroundColor(Color.parseColor("#" + ALPHAS[position] + launcher.getThemeColor()));
        TextView number = new TextView(launcher);
        number.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        number.setGravity(Gravity.CENTER);
        number.setTextSize(48);
        number.setTextColor(Color.WHITE);
        number.setTypeface(launcher.getTypeface());
        number.setText(String.valueOf(position + 1));
        page.addView(number);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
