/*
 * Builds the grid page of plain colours for the wallpaper pager, and sets a tapped colour as the
 * system wallpaper. buildPage places each swatch at absolute x and y inside a full-size
 * RelativeLayout, and a swatch's click passes its index to setColorWallpaper. setColorWallpaper
 * fills a screen-sized bitmap with that colour and hands it to WallpaperManager.
 */
package app.launcher.click;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import java.util.ArrayList;

/**
 * Pages of the wallpaper pager (HomePagerAdapter mode 1): pages holds them, and buildPage builds
 * the first one, a grid of plain colours. A tap on a colour makes it the wallpaper; like a cropped
 * photo it is no built-in wallpaper, so the stored wallpaper number becomes -1.
 */
public final class WallpaperPages {
    /**
     * Hex digits without "#", which is added before parsing. Six entries fill two rows of three.
     */
    public static final String[] COLORS = {"000000", "263238", "1A237E", "004D40", "4A148C", "B71C1C"};
    /**
     * buildPage does not add to this list.
     */
    public final ArrayList pages = new ArrayList();

    public final RelativeLayout buildPage() {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Three swatches a row: at 1080 px each is 300 square with a 45 px gap.
        int gap = launcher.screenWidth / 24;
        int size = (launcher.screenWidth - gap * 4) / 3;
        for (int i = 0; i < COLORS.length; i++) {
            View swatch = new View(launcher);
            swatch.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            // i % 3 is the column and i / 3 is the row. At 1080 px, index 4 sits at x 390 and y
            // 390.
            swatch.setX(gap + (i % 3) * (size + gap));
            swatch.setY(gap + (i / 3) * (size + gap));
            swatch.setBackgroundColor(Color.parseColor("#" + COLORS[i]));
            // The lambda needs an effectively final copy of the loop index.
            int index = i;
            swatch.setOnClickListener(v -> setColorWallpaper(index));
            page.addView(swatch);
        }
        return page;
    }

    public static void setColorWallpaper(int index) {
        Launcher launcher = Launcher.instance;
        // Uses the launcher's screen size so the fill covers the whole screen.
        Bitmap bitmap = Bitmap.createBitmap(launcher.screenWidth, launcher.screenHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#" + COLORS[index]));
        try {
            WallpaperManager.getInstance(launcher).setBitmap(bitmap);
            // Written only after setBitmap succeeds. On an exception the old number stays and the
            // stack trace is printed.
            launcher.preferences.putInt(R.string.pref_key__wallpaper_number, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
