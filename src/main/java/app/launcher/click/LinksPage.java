/*
 * Holds what ClickActions needs from the links page, and builds that page. createPage initialises
 * a BaseHeader and puts a vertical list below its bar. It gives the back icon, every link row and
 * the add icon a ClickActions carrying the shared LinksPage and an action id. The entries
 * container goes last, and ItemLimiter caps its child count at the limit passed to the
 * constructor.
 */
package app.launcher.click;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import com.bumptech.glide.c_2;

/**
 * The links page as ClickActions works on it: the context its links start from, and the container
 * that its add actions (6, 7) fill with createItemView() rows while itemLimiter allows.
 */
public final class LinksPage {
    public final Context context;
    /**
     * Typed as View but always built from a LinearLayout; the same container backs itemLimiter.
     */
    public final View itemContainer;
    public final ItemLimiter itemLimiter;

    public LinksPage(Context context, LinearLayout itemContainer, int maxItems) {
        this.context = context;
        this.itemContainer = itemContainer;
        this.itemLimiter = new ItemLimiter(itemContainer, maxItems);
    }

    /**
     * Builds the page that the settings page's "LINKS" row opens: the header's back icon (3), a
     * row per link action labelled, as MenuClickListener's popup rows are, with the text it opens,
     * and an add icon (6) that fills the entries below it up to three.
     */
    public static View createPage() {
        BaseHeader page = new BaseHeader() {
        };
        page.initialize();
        Launcher launcher = page.launcher;
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        // Top padding of barHeight + margin keeps the first row below the header bar.
        list.setPadding(page.margin, page.barHeight + page.margin, page.margin, 0);
        page.rootLayout.addView(list);
        page.buildHeader(launcher.getString(R.string.links));
        LinearLayout entries = new LinearLayout(launcher);
        entries.setOrientation(LinearLayout.VERTICAL);
        LinksPage panel = new LinksPage(launcher, entries, 3);
        page.backIcon.setOnClickListener(new ClickActions(panel, 3));
        // Parallel to ids: row i shows c_2.G(links[i]) and triggers action ids[i], so the last row
        // triggers 11. The loop runs over ids.length, so links must be at least as long.
        String[] links = {launcher.encodedKeyD, launcher.encodedKeyC, launcher.encodedKeyB, launcher.encodedKeyA, launcher.encodedKeyA,
                "pw+j44nqtVSauA3lsYEEatwniogCBvBOrppNdU5mHHc4SHmW++4LvQw4HUwZQDoYvctFMNjEjHuocLcldOR4VNBCUJc4L7DAj1EmDR/a6RveI6mLxBT7yoam6Z0xkPOSRiXyj39aqUiCb+gAk3x8+EfEcKZM6ILC2M+KRTo5CaE="};
        int[] ids = {0, 1, 4, 5, 9, 11};
        for (int i = 0; i < ids.length; i++) {
            TextView row = new TextView(launcher);
            row.setText(c_2.G(links[i]));
            row.setPadding(0, page.margin, 0, page.margin);
            AppUtils.styleText(row, 14, page.titleStyle, page.titleColor, page.typeface, 0);
            row.setOnClickListener(new ClickActions(panel, ids[i]));
            list.addView(row);
        }
        ImageView add = new ImageView(launcher);
        // A square of barHeight with a quarter of it padded on each side, so barHeight 120 leaves
        // a 60 px icon.
        add.setLayoutParams(new LinearLayout.LayoutParams(page.barHeight, page.barHeight));
        add.setPadding(page.barHeight / 4, page.barHeight / 4, page.barHeight / 4, page.barHeight / 4);
        add.setImageResource(R.drawable.add);
        // titleColor is used without a leading "#", which is prepended here; Color.parseColor
        // throws IllegalArgumentException if the result cannot be parsed.
        add.setColorFilter(Color.parseColor("#" + page.titleColor));
        add.setOnClickListener(new ClickActions(panel, 6));
        list.addView(add);
        // Added last, so rows from the add action appear under the add icon.
        list.addView(entries);
        return page.rootLayout;
    }

    /**
     * A new single-line entry row.
     */
    public View createItemView() {
        EditText row = new EditText(context);
        // Returned unattached and limited to a single line of text.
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
            // With max 3, counts 0 to 2 allow another row; 3 or more do not.
            return container.getChildCount() < max;
        }
    }
}
