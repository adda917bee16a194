/*
 * Builds the view tree of one themed launcher page from the screen size held by Launcher.instance,
 * and writes that theme's default preferences. buildLayout stacks a full-screen base layer holding
 * decorative bands, an apps header with a tap area and a battery strip, then a second full-screen
 * layer, panelView, holding date, search, weather, progress, settings, clock and storage widgets
 * and up to seven app shortcut slots. Most views are handed to Launcher.instance.sharedViews,
 * either through register or into its battery, date, clock, storage and widgetViews fields, so
 * other code can reach them later. Sizes and positions are integer fractions of the screen
 * dimensions, so they round down.
 */
package launcher.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.data.DatabaseHelper;
import app.search.SearchButtonView;
import app.ui.AppConfig;
import app.ui.AppSettings;
import app.ui.AppUtils;
import app.ui.GridConfig;
import app.ui.SharedViews;
import app.views.ProgressBarView;
import app.touch.WeatherTouchListener;
import app.widget.AppsTitleView;
import app.widget.BatteryWidgetView;
import app.widget.ClockWidget;
import app.widget.DateView;
import app.widget.FilledPathView;
import app.widget.ShadowDecorView;
import app.widget.StorageWidget;
import app.widget.StrokedPathView;
import app.widget.WeatherWidget;
import app.widget.WidgetTouchListener;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import com.alvaria.next.classiclauncher.customkeyboard.OutlinedKeyboardView;
import com.alvaria.next.classiclauncher.customkeyboard.FilledKeyboardView;

import java.util.ArrayList;
import java.util.List;

public final class SideAppListPanel {

    public final String themeListType = "THEME_APP_LIST_TYPE_SIDE";
    public final int spanCount = 2;
    public final int rowCount = 1;
    public final int gap = 3;
    public final int padding = 2;
    public final String accentColor = "006600";
    public final String fontPath = "fonts/Alata-Regular.ttf";
    public final String textColor = "FFFFFF";
    public final int baseSize = 53;
    public final int noColor = -1;
    public final int smallTextSize = 15;
    public final int largeTextSize = 20;
    public final int cornerSize = 100;
    public final int lineWidth = 100;
    public final int labelWidth = 55;
    public final int labelHeight = 55;
    public final int maxWidth = 100;
    public final int maxLines = 3;
    public final String defaultColor = "006600";
    /**
     * Preference store passed in by the caller; writeDefaults writes to it and the weather widget
     * receives it.
     */
    public final AppConfig prefStore;
    /**
     * The Launcher given as the first constructor argument; every view built here uses it as its
     * context.
     */
    public final Context context;
    /**
     * Replaced on every buildLayout call and also returned from it.
     */
    public RelativeLayout rootLayout;
    public ShadowDecorView panelView;
    /**
     * Copied once from Launcher.instance.packageName, so Launcher.instance must already be set
     * when the constructor runs.
     */
    public final String themeName;

    public SideAppListPanel(Launcher launcher, Launcher host, AppConfig prefStore) {
        AppSettings.get();
        this.themeName = Launcher.instance.packageName;
        this.context = launcher;
        this.prefStore = prefStore;
        String name = DatabaseHelper.name;
    }

    // Writes this theme's default preferences. Launcher.onCreate calls it on the first run only, so
    // a chosen icon pack and its colour stay.
    public final void writeDefaults() {
        prefStore.putInt(R.string.pref_key__dialog_no, 1);
        prefStore.putString(R.string.pref_key__app_name, context.getString(R.string.app_name));
        prefStore.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        prefStore.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        prefStore.putColor(R.string.pref_key__white_icon_color, "ffffff");
        prefStore.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        prefStore.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Builds and returns a new view tree each time it is called. Children of a RelativeLayout draw
     * in the order they are added, so later views such as panelView and its widgets paint over the
     * base layer, the decorative band and the battery strip. The worked numbers below assume a
     * 1080 by 1920 screen.
     */
    public final RelativeLayout buildLayout() {
        rootLayout = new RelativeLayout(context);
        // Width is pinned to the screen width while height follows the parent.
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The theme colour is pushed to both keyboard view classes before any view is created
        // here.
        OutlinedKeyboardView.setColor(Launcher.instance.getThemeColor());
        FilledKeyboardView.setColor(Launcher.instance.getThemeColor());

        int sw = Launcher.instance.screenWidth, sh = Launcher.instance.screenHeight;
        String color = Launcher.instance.getThemeColor();
        // Full-screen base layer centred in rootLayout; every other view built here is nested
        // under it.
        ShadowDecorView baseLayer = new ShadowDecorView(context, sw, sh, color);
        RelativeLayout.LayoutParams baseLayerParams = new RelativeLayout.LayoutParams(sw, sh);
        baseLayerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        baseLayer.setBackgroundColor(Color.TRANSPARENT);
        baseLayer.setLayoutParams(baseLayerParams);
        Launcher.instance.sharedViews.register(baseLayer);
        rootLayout.addView(baseLayer);

        // Band height is a tenth of the screen, 192 for 1920; placed at y = 960 - 96 = 864, it
        // spans 864 to 1056 and so is centred on the middle of the screen.
        int h = sh/10;
        StrokedPathView spv = new StrokedPathView(context);
        spv.attached = false;
        spv.colorCode = color;
        // The outline path is built only when some dimension is non-zero; otherwise width, paint
        // and path keep whatever the view started with. The path traces a closed rectangle
        // covering the whole band.
        if (sw != 0 || h != 0) {
            spv.width = sw;
            spv.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            spv.path = new Path();
            spv.path.reset();
            spv.path.moveTo(0, 0);
            spv.path.lineTo(sw, 0);
            spv.path.lineTo(sw, h);
            spv.path.lineTo(0, h);
            spv.path.lineTo(0, 0);
        }
        spv.setLayoutParams(new RelativeLayout.LayoutParams(sw, h));
        // Prefixing the six-digit theme colour with 00 gives an #AARRGGBB string with zero alpha,
        // a fully transparent background; a colour string of another length would make
        // Color.parseColor throw IllegalArgumentException. The same pattern recurs below.
        spv.setBackgroundColor(Color.parseColor("#00" + color));
        spv.setY(sh/2 - sh/20);
        Launcher.instance.sharedViews.register(spv);
        baseLayer.addView(spv);

        int ti = Launcher.instance.screenWidth, th = Launcher.instance.screenHeight;
        // Header row is a tenth of the screen tall and offset by 2% of the height and 4% of the
        // width, 38 and 43 pixels for 1080 by 1920.
        int ilh = th/10;
        RelativeLayout ahw = new RelativeLayout(context);
        RelativeLayout.LayoutParams al = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ilh);
        ahw.setLayoutParams(al);
        // The rule is added after setLayoutParams but on the same params object, so it still
        // applies at layout.
        al.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ahw.setBackgroundColor(Color.TRANSPARENT);
        ahw.setY(th*2/100);
        ahw.setX(ti*4/100);
        baseLayer.addView(ahw);

        ImageView aiv = new ImageView(context);
        // Apps icon is one twelfth of the screen wide, 90 for 1080, with its height following the
        // image.
        aiv.setLayoutParams(new RelativeLayout.LayoutParams(ti/12, RelativeLayout.LayoutParams.WRAP_CONTENT));
        aiv.setImageResource(R.drawable.apps);
        ahw.addView(aiv);

        // Title box is a quarter of the width by the header height, 270 by 192.
        int tw = ti/4, th1 = ilh;
        Typeface font = Launcher.instance.getTypeface();

        AppsTitleView atv = new AppsTitleView(context);
        atv.text = "";
        atv.attached = false;
        atv.typeface = font;
        // With a non-zero size the baseline path runs along the bottom edge of the box and the
        // apps string is cut with an ellipsis to 82% of the box width, 221.4 pixels for 270,
        // measured with the new text paint; otherwise the text stays empty.
        if (tw != 0 || th1 != 0) {
            atv.width = tw;
            atv.height = th1;
            atv.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            atv.path = new Path();
            atv.path.reset();
            atv.path.moveTo(0, th1);
            atv.path.lineTo(tw, th1);
            atv.text = (String) TextUtils.ellipsize(atv.getResources().getString(R.string.apps), atv.textPaint,
                    tw - tw * 18 / 100.0F, TextUtils.TruncateAt.END);
        }
        RelativeLayout.LayoutParams tvl = new RelativeLayout.LayoutParams(tw, th1);
        tvl.addRule(RelativeLayout.CENTER_VERTICAL);
        atv.setLayoutParams(tvl);
        atv.setX(ti/10);
        atv.setBackgroundColor(Color.TRANSPARENT);
        Launcher.instance.sharedViews.register(atv);
        ahw.addView(atv);

        // Transparent tap target a third of the width and as tall as the header, at the header's
        // vertical offset; added after the header row, it sits over its left part, including the
        // apps icon.
        int twd = ti/3, thd = ilh;
        RelativeLayout appsTapArea = new RelativeLayout(context);
        RelativeLayout.LayoutParams appsTapParams = new RelativeLayout.LayoutParams(twd, thd);
        appsTapParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        appsTapArea.setLayoutParams(appsTapParams);
        appsTapArea.setBackgroundColor(Color.TRANSPARENT);
        appsTapArea.setY(th*2/100);
        baseLayer.addView(appsTapArea);

        // Code 2 falls to NavClickListener's default branch, which turns the pager to item 1.
        appsTapArea.setOnClickListener(new NavClickListener(2));

        Typeface xfont = Launcher.instance.getTypeface();

        int thirdWidth = sw/3;
        int thirdHeight = sh/3;

        RelativeLayout lowerArea = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams lowerAreaParams = new RelativeLayout.LayoutParams(thirdWidth, thirdHeight);
        lowerArea.setLayoutParams(lowerAreaParams);
        lowerArea.setBackgroundColor(Color.TRANSPARENT);
        // Starts at sh/2 + sh/20, 1056 for 1920, exactly where the middle band ends.
        lowerArea.setY(sh/2+sh/20);
        baseLayer.addView(lowerArea);

        RelativeLayout batteryStrip = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams batteryStripParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thirdHeight);
        batteryStrip.setLayoutParams(batteryStripParams);
        // Full-width strip a third of the screen tall, 640, in partly transparent light grey,
        // starting at the same height as lowerArea.
        batteryStrip.setBackgroundColor(Color.parseColor("#BFD3D3D3"));
        batteryStrip.setY(sh/2+sh/20);
        baseLayer.addView(batteryStrip);

        // margin is 12 and k is 540 for 1080; the battery view fills the left half of the strip,
        // inset by margin horizontally and twice margin vertically.
        int margin = sw/90, k = sw/2;

        BatteryWidgetView bwv = new BatteryWidgetView(k, thirdHeight, context, xfont, Launcher.instance.getThemeColor());
        bwv.setLayoutParams(new RelativeLayout.LayoutParams(k, thirdHeight));
        bwv.setX(margin);
        bwv.setY(margin*2);
        bwv.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        // Stored in its own sharedViews field rather than through register.
        Launcher.instance.sharedViews.battery = bwv;
        batteryStrip.addView(bwv);

        // Second full-screen layer nested in baseLayer; it hosts the widgets and app slots and is
        // kept in a field.
        panelView = new ShadowDecorView(context, sw, sh, color);
        RelativeLayout.LayoutParams sdvl1 = new RelativeLayout.LayoutParams(sw, sh);
        sdvl1.addRule(RelativeLayout.CENTER_IN_PARENT);
        panelView.setBackgroundColor(Color.TRANSPARENT);
        panelView.setLayoutParams(sdvl1);
        Launcher.instance.sharedViews.register(panelView);
        baseLayer.addView(panelView);
        // Filled bar a third of the width and half the band's height, 360 by 96, placed at the
        // band's y of 864 so it covers the upper half of the band's left third.
        int width = thirdWidth, height = sh/20;
        FilledPathView fpv = new FilledPathView(context);
        fpv.attached = false;
        fpv.colorCode = color;
        if (width != 0 || height != 0) {
            fpv.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fpv.path = new Path();
            fpv.path.reset();
            fpv.path.moveTo(0, 0);
            fpv.path.lineTo(width, 0);
            fpv.path.lineTo(width, height);
            fpv.path.lineTo(0, height);
            fpv.path.lineTo(0, 0);
        }
        fpv.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        fpv.setBackgroundColor(Color.parseColor("#00" + color));
        Launcher.instance.sharedViews.register(fpv);
        fpv.setY(sh/2 - sh/20);
        panelView.addView(fpv);

        Typeface dateFont = Launcher.instance.getTypeface();
        DateView dateView = new DateView(context);
        dateView.dayNumber = "";
        dateView.monthName = "";
        dateView.weekday = "";
        dateView.attached = false;
        dateView.typeface = dateFont;
        // Reuses the band height h, so the date strip is full width and 192 tall at y 864, over
        // the band, with a margin of sw/60, 18 for 1080. Paint and path are set only when some
        // dimension is non-zero.
        if (sw != 0 || h != 0) {
            dateView.width = sw;
            dateView.height = h;
            dateView.margin = sw/60;
            dateView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dateView.paint.setStyle(Paint.Style.FILL);
            dateView.paint.setColor(Color.WHITE);
            dateView.path = new Path();
        }

        // Touches on the date go to a WeatherTouchListener built with the view, its width and
        // height, and the code 1.
        dateView.setOnTouchListener(new WeatherTouchListener(dateView, context, sw, h, 1));
        dateView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h));
        dateView.setBackgroundColor(Color.parseColor("#00" + color));
        dateView.setY(sh/2 - sh/20);
        Launcher.instance.sharedViews.date = dateView;
        panelView.addView(dateView);

        int msearchbarMargin = sw/90;
        // Search button is a square a sixth of the width, 180 for 1080, with a stroke width of
        // d/20, 9.
        int d = sw/6;

        SearchButtonView sbv = new SearchButtonView(context);
        if (d != 0) {
            sbv.viewWidth = d;
            sbv.viewHeight = d;
            sbv.strokeWidth = d/20;
            sbv.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        sbv.setLayoutParams(new RelativeLayout.LayoutParams(d, d));
        sbv.setBackgroundColor(Color.TRANSPARENT);
        // x is sw - d minus two and a half margins in integer steps: 1080 - 180 - 24 - 6 = 870; y
        // is sh/6 + sh/40 = 320 + 48 = 368.
        sbv.setX(sw-d - 2*msearchbarMargin - msearchbarMargin/2);
        sbv.setY(sh/6 + sh/40);
        panelView.addView(sbv);

        // Icon at half the button size, 90, placed inside the button at x = 45 - 8 = 37 and y = 3
        // + 45 = 48, with 12 pixels of padding on each side.
        ImageView giv = new ImageView(context);
        giv.setLayoutParams(new RelativeLayout.LayoutParams(d/2, d/2));
        giv.setBackgroundColor(Color.TRANSPARENT);
        giv.setX(d/4-d/22);
        giv.setY(msearchbarMargin/4+d/4);
        giv.setRotation(0);
        giv.setPadding(d/15, d/15, d/15, d/15);
        giv.setImageResource(R.drawable.gsearch);
        sbv.addView(giv);

        // Code 1 makes the click build a launch record for a fixed package and pass it to
        // AppUtils.openApp.
        sbv.setOnClickListener(new NavClickListener(1));

        Typeface xxfont = Launcher.instance.getTypeface();
        // Weather widget is a tenth of the width plus the filled bar's width, 108 + 360 = 468, by
        // a quarter of the height, 480; it is aligned to the right edge and placed at y = 960 -
        // 192 = 768.
        int wa = sw/10+width;
        int ha = sh/4;
        WeatherWidget ww = new WeatherWidget(context, wa, ha, xxfont, prefStore);
        RelativeLayout.LayoutParams wvlp = new RelativeLayout.LayoutParams(wa, ha);
        wvlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ww.setLayoutParams(wvlp);
        ww.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        ww.setY(sh/2-h);
        panelView.addView(ww);
        SharedViews sharedViews = Launcher.instance.sharedViews;
        // The shared list is created on first use and then only appended to, so each buildLayout
        // call adds one more weather widget to it.
        if (sharedViews.widgetViews == null) {
            sharedViews.widgetViews = new ArrayList<>();
        }
        sharedViews.widgetViews.add(ww);

        int wg = sw/90;
        // wh is a quarter of the width and w twice that, 270 and 540 for 1080; both offsets are 2
        // * sw/90, 24.
        int wh = sw/2/2, w = 2*wh;
        ProgressBarView pbv = new ProgressBarView(context, w, wh, Launcher.instance.getThemeColor());
        pbv.setLayoutParams(new RelativeLayout.LayoutParams(w, wh));
        pbv.setX(2*wg);
        pbv.setY(2*wg);
        pbv.setBackgroundColor(Color.TRANSPARENT);
        Launcher.instance.sharedViews.register(pbv);
        panelView.addView(pbv);

        int ttl = Launcher.instance.screenWidth;
        int ttb = Launcher.instance.screenHeight;

        RelativeLayout thtv = new RelativeLayout(context);
        // Settings target is a square a tenth of the width, 108, at x = 1080 - 120 = 960 and y =
        // 1920 - 384 = 1536; its icon is 77 square, centred and tinted black.
        int tt = ttl/10;
        thtv.setLayoutParams(new RelativeLayout.LayoutParams(tt, tt));
        thtv.setBackgroundColor(Color.TRANSPARENT);
        thtv.setX(ttl-ttl/9);
        thtv.setY(ttb-ttb/5);
        panelView.addView(thtv);

        ImageView tiv = new ImageView(context);
        RelativeLayout.LayoutParams tivlp = new RelativeLayout.LayoutParams(ttl/14, ttl/14);
        tivlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tiv.setLayoutParams(tivlp);
        tiv.setImageResource(R.drawable.settings);
        tiv.setColorFilter(Color.BLACK);
        thtv.addView(tiv);

        // Code 0 routes the click to AppUtils.openSettings.
        thtv.setOnClickListener(new NavClickListener(0));

        int wwwr = Launcher.instance.screenWidth, hhhr = Launcher.instance.screenHeight;
        int mc = wwwr/90;
        // Clock box is a third of the width plus two margins, 360 + 24 = 384, by a tenth of the
        // height, 192; it sits at x = 540 - 60 + 12 = 492 and y = 1920 - 384 - 24 = 1512.
        int wc = wwwr/3+2*mc;
        int hc = hhhr/10;

        Typeface xxxfont = Launcher.instance.getTypeface();

        ClockWidget cw = new ClockWidget(wc, hc, context, xxxfont);
        cw.setLayoutParams(new RelativeLayout.LayoutParams(wc, hc));
        cw.setX(wwwr/2 - wwwr/18 + mc);
        cw.setY(hhhr - hhhr/5 - hhhr/80);
        cw.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        Launcher.instance.sharedViews.clock = cw;
        panelView.addView(cw);

        Typeface xxxxfont = Launcher.instance.getTypeface();
        // Storage box derives from the filled bar width: 1.5 times it by two thirds of it, 540 by
        // 240 for 360.
        int ws = width+width/2, hs = width-width/3;
        StorageWidget sw1 = new StorageWidget(context);
        sw1.freeSpaceText = "";
        sw1.usedSpaceText = "";
        sw1.totalSpaceText = "";
        sw1.freeLabel = "";
        sw1.usedLabel = "";
        sw1.totalLabel = "";
        sw1.attached = false;
        sw1.context = context;
        // Sizing and labels are filled in only when some dimension is non-zero; otherwise the
        // labels stay empty strings. For ws 540, step is 9, so padding is 27 and labelOffset 54,
        // height is hs/4 = 60 and the text size 540/14, about 38.6.
        if (ws != 0 || hs != 0) {
            sw1.width = ws;
            sw1.typeface = xxxxfont;
            int step = ws/60;
            sw1.padding = step*3;
            sw1.labelOffset = step*6;
            sw1.height = hs/4;
            sw1.path = new Path();
            sw1.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            sw1.textPaint.setStyle(Paint.Style.FILL);
            sw1.textPaint.setTextAlign(Paint.Align.LEFT);
            sw1.textPaint.setTextSize(ws/14.0F);
            sw1.textPaint.setColor(Color.BLACK);
            sw1.freeLabel = context.getResources().getString(R.string.free);
            sw1.usedLabel = context.getResources().getString(R.string.used);
            sw1.totalLabel = context.getResources().getString(R.string.total);
        }
        // The touch listener receives the context twice, the box size and the code 2.
        sw1.setOnTouchListener(new WidgetTouchListener(sw1, context, ws, hs, context, 2));
        sw1.setLayoutParams(new RelativeLayout.LayoutParams(ws, hs));
        // x is k - sw/20 + margin = 540 - 54 + 12 = 498; y is the screen height minus a third,
        // 1920 - 640 = 1280.
        sw1.setX(k-sw/20+margin);
        sw1.setY(sh-thirdHeight);
        sw1.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        Launcher.instance.sharedViews.storage = sw1;
        panelView.addView(sw1);

        // App slots take indexes 0 to 6 of Launcher.instance.appList; each slot is added only when
        // AppUtils.hasAppAt reports an entry at its index, so a shorter list leaves the later
        // slots empty.
        List appl = Launcher.instance.appList;
        int sww = Launcher.instance.screenWidth;
        int shh = Launcher.instance.screenHeight;

        // Three large app slots near the top edge
        int[] customPos = {12};
        // Large slots are squares a sixth of the width, 180 for 1080.
        int h1 = sww/6;
        int w1 = sww/6;

        int i1=100;

        // Scaling by i1 percent, 100 here, and by 100/100 leaves both sizes unchanged.
        h1 = h1*i1/100;
        w1 = w1*100/100;

        // First large slot at x = 360 + 54 = 414, y = 19, with icons at 50% of the slot; the other
        // two sit at 843 and 630, so all three line the right part of the top edge.
        int xx1 = sww/3 + sww/20;
        int yy1 = shh/100;

        GridConfig xxc = createSlotConfig(w1, h1, xx1, yy1, customPos, 50);
        if(AppUtils.hasAppAt(appl, 0)) {
            // The three large slots pass 1 as the last argument of createAppView; the four smaller
            // ones pass 2.
            panelView.addView(AppUtils.createAppView(appl, 0, xxc, 1));
        }

        // 1080 - 216 - 21 = 843.
        xx1 = sww-sww/5- sww/50;
        yy1 = shh/100;

        xxc = createSlotConfig(w1, h1, xx1, yy1, customPos, 50);
        if(AppUtils.hasAppAt(appl, 1)) {
            panelView.addView(AppUtils.createAppView(appl, 1, xxc, 1));
        }

        xx1 = sww/2+sww/12;
        yy1 = shh/100;
        xxc = createSlotConfig(w1, h1, xx1, yy1, customPos, 50);
        if(AppUtils.hasAppAt(appl, 2)) {
            panelView.addView(AppUtils.createAppView(appl, 2, xxc, 1));
        }

        // Four smaller app slots spread over the panel
        customPos = new int[0];

        // Small slots are sized from the screen height, a fifteenth of it, 128 square for 1920,
        // with icons at 70%.
        w1 = shh/15;
        h1 = shh/15;

        h1 = h1*100/100;
        w1 = w1*100/100;

        // Slot at x = 1080 - 216 - 36 = 828, y = 120.
        xx1 = sww-sww/5-sww/30;
        yy1 = shh/16;
        xxc = createSlotConfig(w1, h1, xx1, yy1, customPos, 70);
        if(AppUtils.hasAppAt(appl, 3)) {
            panelView.addView(AppUtils.createAppView(appl, 3, xxc, 2));
        }

        // Slot at x = 270 + 83 = 353, y = 480.
        xx1 = sww/4+sww/13;
        yy1 = shh/4;
        xxc = createSlotConfig(w1, h1, xx1, yy1, customPos, 70);
        if(AppUtils.hasAppAt(appl, 4)) {
            panelView.addView(AppUtils.createAppView(appl, 4, xxc, 2));
        }

        // Slot at x = 135, y = 640 + 48 = 688.
        xx1 = sww/8;
        yy1 = shh/3 + shh/40;
        xxc = createSlotConfig(w1, h1, xx1, yy1, customPos, 70);
        if(AppUtils.hasAppAt(appl, 5)) {
            panelView.addView(AppUtils.createAppView(appl, 5, xxc, 2));
        }

        // Slot at x = 540 + 54 = 594, y = 320 - 38 = 282.
        xx1 = sww/2 + sww/20;
        yy1 = shh/6 - shh/50;
        xxc = createSlotConfig(w1, h1, xx1, yy1, customPos, 70);
        if(AppUtils.hasAppAt(appl, 6)) {
            panelView.addView(AppUtils.createAppView(appl, 6, xxc, 2));
        }
        // The same root is also kept in rootLayout.
        return rootLayout;
    }

    // Builds the placement and styling config for one app shortcut slot.
    public final GridConfig createSlotConfig(int w, int h, int x, int y, int[] slotIndexes, int iconPercent) {
        // Each call returns a new config; the x and y passed in become its start and top margins,
        // so slots are positioned relative to panelView.
        GridConfig config = new GridConfig();
        config.cellWidth = w;
        config.cellHeight = h;
        // Unit size, font size, typeface and accent colour are read from Launcher.instance at call
        // time.
        config.unit = Launcher.instance.unitSize;
        // Two icon-size pairs are set: a fixed 95 for the Percent fields and the caller's value,
        // 50 or 70 here, for the Per fields.
        config.iconWidthPercent = 95;
        config.iconHeightPercent = 95;
        config.iconWidthPer = iconPercent;
        config.iconHeightPer = iconPercent;
        config.fontSize = Launcher.instance.getFontSize();
        // Text colour is fixed to white and labels are off.
        config.textColor = "FFFFFF";
        config.typeface = Launcher.instance.getTypeface();
        config.accentColor = Launcher.instance.accentColor;
        config.showLabels = false;
        config.marginStart = x;
        config.marginTop = y;
        config.iconPadding = 80;
        // The array is stored by reference, so configs built from the same array share it.
        config.layoutRules = slotIndexes;
        config.longClickable = true;
        config.showBadge = true;
        return config;
    }
}
