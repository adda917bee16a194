/*
 * Builds either the full wallpaper screen or only the grid of built-in wallpaper tiles, chosen by
 * kind in createLayout. The grid keeps two parallel lists, wallpapers and checks, indexed by tile
 * position. A tap passes that index to setWallpaper, which renders the same view createWallpaper
 * gave the tile, now at screen size, applies it through WallpaperManager and moves the check. The
 * stored number and colour index are read back to mark the current tile when the grid is next
 * built.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.drawing.BlurredRingView;
import app.drawing.DialView;
import app.launcher.click.BaseHeader;
import app.launcher.click.WallpaperPages;
import app.launcher.home.HomePagerAdapter;
import app.ui.AppUtils;
import app.ui.GestureStateCheck;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import com.alvaria.next.classiclauncher.utils.CustomViewPager;

import gallery.PhotoPickerPage;
import handlers.ClickAction;
import widget.ItemLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper screen, by kind: 2 is the page (a header, the photo option and a pager of plain
 * colours and the built-in wallpapers), 3 the built-in wallpapers alone as that pager's page. The
 * built-in wallpapers are the drawn backgrounds: number 0 is BlurredRingView, number 1 DialView,
 * each in the palette of the colour index. The photo option opens the photo picker, whose crop
 * Launcher sets as wallpaper.
 */
public final class WallpaperPage extends BaseHeader implements GestureStateCheck {
    public final int kind;
    /**
     * Number and colour index of each tile, in tile order.
     */
    public final ArrayList<int[]> wallpapers = new ArrayList<>();
    /**
     * One check per tile, in the same order as wallpapers, so a single tile index picks both.
     */
    public final ArrayList<ImageView> checks = new ArrayList<>();

    public WallpaperPage(int kind) {
        this.kind = kind;
    }

    public final View createView() {
        return createLayout();
    }

    public final RelativeLayout createLayout() {
        // Kind 3 returns a bare scrolling grid with no header, for use as a page inside the pager;
        // all setup below is skipped.
        if (kind == 3) {
            RelativeLayout page = new RelativeLayout(Launcher.instance);
            ScrollView scroller = new ScrollView(Launcher.instance);
            scroller.addView(createTiles());
            page.addView(scroller);
            return page;
        }
        initialize();
        LinearLayout content = new LinearLayout(launcher);
        content.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // The top padding leaves barHeight plus a margin clear above the photo row.
        content.setPadding(0, barHeight + margin, 0, margin);
        content.setOrientation(LinearLayout.VERTICAL);
        ItemLayout photo = new ItemLayout(launcher, screenWidth, barHeight, backgroundColorHex);
        photo.bind(R.drawable.ic_add_circle, launcher.getString(R.string.photo_wallpaper), titleColor, titleColor, typeface, titleStyle);
        photo.setOnClickListener(v -> AppUtils.showScreen(new PhotoPickerPage().createView(), "IMAGEPICKER"));
        content.addView(photo);
        // Below it the choices page by page (HomePagerAdapter's second mode): plain colours, then
        // the built-in wallpapers (kind 3).
        CustomViewPager pager = new CustomViewPager(launcher);
        pager.setAdapter(new HomePagerAdapter(new WallpaperPages()));
        // Height 0 with weight 1 gives the pager all the height left under the photo row.
        content.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        rootLayout.addView(content);
        buildHeader(launcher.getString(R.string.wallpaper));
        backIcon.setOnClickListener(new ClickAction(3));
        // Registered as the current screen only for the full page, never for kind 3.
        Launcher.instance.currentScreen = this;
        return rootLayout;
    }

    /**
     * Four tiles a row, each a live copy of one built-in wallpaper in the screen's shape; the one
     * in use carries a check mark and a tap makes it the wallpaper.
     */
    public final LinearLayout createTiles() {
        Launcher launcher = Launcher.instance;
        // Number 0 has one tile, with colour index 0; number 1 gets one tile per palette entry,
        // read from a throwaway 1 x 1 DialView.
        wallpapers.add(new int[]{0, 0});
        for (int i = 0; i < new DialView(launcher, 1, 1, 0, null, false).getPossibleColorList().size(); i++) {
            wallpapers.add(new int[]{1, i});
        }
        // For 1080x2340: gaps of 18 px and tiles 252 by 546.
        int gap = launcher.screenWidth / 60;
        int tileWidth = (launcher.screenWidth - gap * 5) / 4;
        // The height keeps the screen's aspect ratio, so each tile is a scaled-down screen.
        int tileHeight = tileWidth * launcher.screenHeight / launcher.screenWidth;
        // The default of -1 matches no tile number, so when nothing is stored no check shows.
        int number = launcher.preferences.getInt(R.string.pref_key__wallpaper_number, -1);
        int colorIndex = launcher.preferences.getInt(R.string.pref_key__wallpaper_color_index, 0);
        LinearLayout grid = new LinearLayout(launcher);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < wallpapers.size(); i++) {
            // A new row starts at every fourth tile. Its left and top padding plus each tile's
            // right margin give five gaps across: gap + 4 × (tile + gap) fits the width.
            if (i % 4 == 0) {
                row = new LinearLayout(launcher);
                row.setPadding(gap, gap, 0, 0);
                grid.addView(row);
            }
            int[] wallpaper = wallpapers.get(i);
            RelativeLayout tile = new RelativeLayout(launcher);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tileWidth, tileHeight);
            params.setMargins(0, 0, gap, 0);
            tile.setLayoutParams(params);
            // The tile holds the same view the wallpaper will later be rendered from, only at tile
            // size.
            tile.addView(createWallpaper(wallpaper[0], wallpaper[1], tileWidth, tileHeight), tileWidth, tileHeight);
            ImageView check = new ImageView(launcher);
            RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(tileWidth / 3, tileWidth / 3);
            checkParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            check.setLayoutParams(checkParams);
            check.setImageResource(R.drawable.right_check);
            check.setVisibility(wallpaper[0] == number && wallpaper[1] == colorIndex ? View.VISIBLE : View.INVISIBLE);
            checks.add(check);
            tile.addView(check);
            // Copied so that the lambda captures this tile's index rather than the loop variable.
            int index = i;
            tile.setOnClickListener(v -> setWallpaper(index));
            row.addView(tile);
        }
        return grid;
    }

    /**
     * Draws the tile's wallpaper at screen size into a bitmap, sets it as the wallpaper, stores its
     * number and colour index, and moves the check mark to it.
     */
    public final void setWallpaper(int index) {
        Launcher launcher = Launcher.instance;
        int[] wallpaper = wallpapers.get(index);
        View view = createWallpaper(wallpaper[0], wallpaper[1], launcher.screenWidth, launcher.screenHeight);
        // The view is never attached, so it is laid out by hand; without a layout it has zero size
        // and draws nothing.
        view.layout(0, 0, launcher.screenWidth, launcher.screenHeight);
        // At 1080 x 2340 with four bytes a pixel, this bitmap is about 10 MB.
        Bitmap bitmap = Bitmap.createBitmap(launcher.screenWidth, launcher.screenHeight, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            WallpaperManager.getInstance(launcher).setBitmap(bitmap);
            // Reached only when setBitmap returns without throwing, so a failed set leaves the
            // stored choice and the check marks as they were.
            launcher.preferences.putInt(R.string.pref_key__wallpaper_number, wallpaper[0]);
            launcher.preferences.putInt(R.string.pref_key__wallpaper_color_index, wallpaper[1]);
            for (int i = 0; i < checks.size(); i++) {
                checks.get(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * DialView draws three colours while its palette entries hold one ("#30" and six hex digits),
     * so it is given the entry's colour as its own colour.
     */
    public static View createWallpaper(int number, int colorIndex, int width, int height) {
        Launcher launcher = Launcher.instance;
        if (number == 0) {
            return new BlurredRingView(launcher, width, height, colorIndex, null, false);
        }
        List<String[]> palettes = new DialView(launcher, 1, 1, 0, null, false).getPossibleColorList();
        // colorIndex must lie within the palette list, or get throws; width and height here are
        // either tile size or screen size.
        return new DialView(launcher, width, height, -1, palettes.get(colorIndex)[0].substring(3), true);
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final boolean isDismissable() {
        return false;
    }
}
