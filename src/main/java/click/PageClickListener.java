/*
 * A click handler shared by two settings pages, chosen by kind. Kind 1 applies a preset icon
 * colour through applyIconColor; any other kind selects a page-transition effect on the animation
 * page and previews it. value and host are fixed at construction, and host is cast to the page
 * type its kind expects.
 */
package click;

import android.view.View;

import app.iconpreview.IconPackPage;
import app.ui.AppConfig;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.R;

import launcher.pager.PagerAnimationPage;

/**
 * Kind 1: a preset colour slot of IconPackPage, value = index into its colours. Kind 3: an effect
 * tile of PagerAnimationPage, value = effect number 1..9.
 */
public final class PageClickListener implements View.OnClickListener {
    public final int value;
    public final int kind;
    public final Object host;

    public PageClickListener(int value, int kind, Object host) {
        this.value = value;
        this.kind = kind;
        this.host = host;
    }

    /**
     * Stores the colour for the built-in pack in use (line or white) and reloads the icons.
     */
    public static void applyIconColor(IconPackPage page, String color) {
        AppConfig theme = page.theme;
        // Any pack other than line_appfilter is treated as the white pack, so the white colour
        // keys are written.
        if ("line_appfilter".equals(theme.getIconPackXml())) {
            theme.putColor(R.string.pref_key__line_icon_color, color);
            theme.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        } else {
            theme.putColor(R.string.pref_key__white_icon_color, color);
            theme.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        }
        // Runs only after both the colour and its set flag are stored, so the reload reads the new
        // values.
        IconPackPage.applyIconPack(page, null, null);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                IconPackPage page = (IconPackPage) host;
                // value indexes page.colors; a value outside its range throws from get.
                applyIconColor(page, (String) page.colors.get(value));
                return;
            default:
                // The choice is applied when the page is left (isLocked); the number is stored
                // now so that the restart reads it.
                PagerAnimationPage animationPage = (PagerAnimationPage) host;
                animationPage.selectedEffect = value;
                animationPage.dirty = true;
                animationPage.highlightEffect(value);
                animationPage.theme.putInt(R.string.pref_key__pager_animation_number, value);
                // The preview pager shows the effect by scrolling to its next page.
                PagerAnimationPage.previewPager.setPageTransformer(AppUtils.getPageTransformer(value));
                int count = animationPage.pagerAdapter.getCount();
                // Advances one page with animation, wrapping to 0 after the last: with 3 pages,
                // from 2 it goes to (2 + 1) % 3 = 0. A count of zero would throw an
                // ArithmeticException.
                PagerAnimationPage.previewPager.setCurrentItem((PagerAnimationPage.previewPager.getCurrentItem() + 1) % count, true);
                return;
        }
    }
}
