/*
 * Builds the shared top bar for launcher screens. initialize() copies screen size, font settings
 * and theme colour from the Launcher singleton, picks a black or white palette by dark mode, and
 * creates the full-screen rootLayout. buildHeader(title) then adds to that rootLayout a TabBarView
 * holding a back icon and a centred title, with a one-pixel strip from createDivider() under it.
 * initialize() must run first, since the other two methods read launcher, the sizes, the colour
 * strings and rootLayout, which are null or zero until then.
 */
package app.launcher.click;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ColorFormat;
import app.ui.AppConfig;
import app.ui.CollatorComparator;
import app.ui.AppUtils;
import app.ui.NoOpClickListener;
import app.ui.SettingsStore;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

public abstract class BaseHeader {

    public Launcher activity;
    public int margin;
    public RelativeLayout rootLayout;
    public int screenWidth, screenHeight;
    public int barHeight;
    public String themeColor;
    public String primaryColorHex;
    public String titleColor;
    public String dividerColor;
    public String backgroundColorHex;
    public ImageView backIcon;
    public Launcher launcher;
    public Typeface typeface;
    public int titleStyle;
    public AppConfig theme;
    public SettingsStore settings;

    /**
     * Returns a full-width view exactly one pixel tall, filled with backgroundColorHex; the caller
     * positions it and adds it to a parent.
     */
    public final RelativeLayout createDivider() {

        RelativeLayout divider = new RelativeLayout(launcher);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(Color.parseColor("#" + backgroundColorHex));

        return divider;

    }

    public final void buildHeader(String title) {

        // The bar is 96% of screen width and shifted right by 2%, which leaves equal 2% margins.
        // For example, width 1080 gives a bar 1036 px wide at x 21.6.
        TabBarView tabLayout = new TabBarView(launcher, screenWidth * 96 / 100, barHeight, themeColor, theme);
        LinearLayout.LayoutParams tabLayoutParam = new LinearLayout.LayoutParams(screenWidth * 96 / 100, barHeight);
        tabLayout.setLayoutParams(tabLayoutParam);
        tabLayout.setX(screenWidth * 2 / 100.0f);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setBackgroundColor(Color.parseColor("#" + primaryColorHex));
        rootLayout.addView(tabLayout);

        // Back Button
        int backIconContainerSize = barHeight;
        // With screenWidth 1080, barHeight is 180, so the icon is 180 px square with 45 px padding
        // on each side, leaving 90 px for the drawable.
        int backIconSize = barHeight;
        int topbarPadding = barHeight / 4;
        backIcon = new ImageView(launcher);
        LinearLayout.LayoutParams backIconLayoutParams = new LinearLayout.LayoutParams(backIconSize, backIconSize);
        backIcon.setLayoutParams(backIconLayoutParams);
        backIcon.setPadding(topbarPadding, topbarPadding, topbarPadding, topbarPadding);
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setColorFilter(Color.parseColor("#ffffff"));
        tabLayout.addView(backIcon);

        // Title
        TextView titleTextView = new TextView(launcher);
        // The requested width is screenWidth - screenWidth/12 (990 at width 1080), but with weight
        // 1 LinearLayout adds the gap between the bar width and the children's total to this view,
        // so the title ends up filling what the icon and the right margin leave.
        LinearLayout.LayoutParams dynamicTextLayoutParams = new LinearLayout.LayoutParams(
                screenWidth - (screenWidth / 12), barHeight, 1);
        // The right margin equals the back icon's width, so the text area is inset equally on both
        // sides and Gravity.CENTER centres the title over the whole bar.
        dynamicTextLayoutParams.setMargins(0, 0, backIconContainerSize, 0);
        titleTextView.setLayoutParams(dynamicTextLayoutParams);
        titleTextView.setText(title);
        AppUtils.styleText(titleTextView, 18, titleStyle, titleColor,
                typeface, 1);
        titleTextView.setGravity(Gravity.CENTER);
        tabLayout.addView(titleTextView);

        // Divider
        RelativeLayout divider2 = createDivider();
        // RelativeLayout children start at the top-left, so moving this down by barHeight puts the
        // line just under the bar.
        divider2.setY(barHeight);
        rootLayout.addView(divider2);

    }

    public final void initialize() {
        // Both fields refer to the same Launcher instance.
        activity = launcher = Launcher.instance;
        screenWidth = Launcher.instance.screenWidth;
        screenHeight = Launcher.instance.screenHeight;
        // Bar height and margin scale with width alone: a 1080 px wide screen gives barHeight 180
        // and margin 18.
        barHeight = Launcher.instance.screenWidth / 6;
        margin = Launcher.instance.screenWidth / 60;
        theme = AppConfig.current;
        typeface = Launcher.instance.getTypeface();
        titleStyle = Launcher.instance.getFontSize();
        themeColor = Launcher.instance.getThemeColor();

        // The hex strings carry no '#'; createDivider, buildHeader and this method prepend it
        // before Color.parseColor.
        if (theme.isDarkMode()) {
            primaryColorHex = "000000";
            titleColor = "FFFFFF";
            dividerColor = "D3D3D3";
            backgroundColorHex = "282828";
        } else {
            primaryColorHex = "FFFFFF";
            titleColor = "000000";
            dividerColor = "000000";
            backgroundColorHex = "E8E8E8";
        }
        rootLayout = new RelativeLayout(launcher);
        ColorFormat.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                rootLayout);
        rootLayout.setBackgroundColor(Color.parseColor("#" + primaryColorHex));
        CollatorComparator comparator = AppUtils.comparator;
        // Setting a click listener makes the root clickable, so it consumes taps instead of
        // letting them fall through to views behind it.
        rootLayout.setOnClickListener(new NoOpClickListener());
        settings = SettingsStore.instance;
        AppUtils.prepareScreen();
        Launcher.instance.showAdvPlaceholder();
    }
}
