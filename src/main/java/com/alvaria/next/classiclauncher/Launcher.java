/*
 * Runs the launcher's home screen activity. onCreate loads settings through the shared preference
 * store, fills the app list from the database or an app loader, and measures the screen. It then
 * builds the home pager and registers a package broadcast receiver. Static fields (instance,
 * sharedViews, screenHistory) let other classes reach the live activity, its shared widget
 * registries and the stack of open secondary screens; static helpers such as refreshOverlays need
 * onCreate to have set instance and sharedViews first. popScreen, onBackPressed and onNewIntent
 * unwind that stack, and onActivityResult routes results from the pickers, the lock flows and
 * image cropping. Setters such as setThemeColor and refreshFonts push a changed value into the
 * registered widgets, icons and drawer.
 */
package com.alvaria.next.classiclauncher;

import recycler.ListRefresher;
import recycler.KeyboardHidingScrollListener;

import app.common.ColorFormat;
import app.data.DatabaseHelper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.DismissClickListener;
import base.PackageChangeReceiver;

import app.battery.BatteryDisplay;

import app.clock.ClockDisplay;

import app.model.LaunchRecord;
import com.alvaria.next.classiclauncher.customkeyboard.CustomKeyboard;
import com.alvaria.next.classiclauncher.customkeyboard.KeyboardFactoryUpdateThemeColor;
import com.alvaria.next.classiclauncher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.yalantis.ucrop.UCropActivity;

import app.ui.SharedViews;
import app.ui.AppConfig;
import app.ui.AppSettings;
import app.ui.AppUtils;
import app.ui.GestureStateCheck;
import app.ui.GridConfig;
import app.ui.IconLoader;
import app.ui.LauncherState;
import app.ui.PreferenceStore;

import app.date.DateDisplay;

import dialog.TermsLinkListener;

import drawer.DrawerController;
import drawer.SearchTextWatcher;

import app.dialog.LauncherDialog;
import app.folder.FolderAdapter;

import app.theme.FontChangeListener;

import gallery.PhotoGridScreen;
import gallery.PhotoPickerPage;

import app.launcher.home.ClockTicker;
import app.launcher.home.FadeAnimationListener;
import app.launcher.home.HomePagerAdapter;
import app.launcher.home.LauncherClickListener;
import app.launcher.home.PagerChangeListener;
import app.launcher.home.RefreshTask;

import app.icon.AppIconView;
import app.iconpack.IconPackState;

import input.EditorActionHandler;

import keyboard.KeyboardLayoutListener;
import keyboard.KeyboardSettingsPage;

import loader.AppLoader;

import app.settings.ui.NotificationSettingsScreen;

import pages.GesturePage;
import wallpaper.WallpaperPage;

import panel.SlidingPanel;

import handlers.ClickAction;
import app.grid.GridTypeHost;
import search.SearchActionListener;

import settings.SettingsPage;

import launcher.ui.SideAppListPanel;

import app.storage.StorageDisplay;

import app.weather.WeatherWidgetListener;

import app.widget.BatteryWidgetView;
import app.widget.ClockWidget;
import app.widget.DateView;
import app.widget.StorageWidget;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Code in this class often reaches itself through Launcher.instance rather than this, so after
 * onCreate the two must be the same activity; a second Launcher would take over instance for every
 * later static call.
 */
public class Launcher extends ComponentActivity {
    public static int selectedPage;
    public static int previousPage;
    /**
     * isWifiOn, isMobileDataOn, isBluetoothOn and isAirplaneModeOn are refreshed in onStart. The
     * flashlight, hotspot, auto-rotate and location flags are declared here but not written
     * anywhere in this class.
     */
    public static boolean isWifiOn;
    public static boolean isMobileDataOn;
    public static boolean isBluetoothOn;
    public static boolean isAirplaneModeOn;
    public static boolean isFlashlightOn;
    public static boolean isHotspotOn;
    public static boolean isAutoRotateOn;
    public static boolean isLocationOn;
    /**
     * Assigned near the start of onCreate, before any code that reads Launcher.instance, including
     * the getters called during setup.
     */
    public static Launcher instance;
    /**
     * Copied from SharedViews.instance in onCreate after its icon, font and widget lists are
     * emptied. refreshOverlays, refreshFonts, setThemeColor and onStart all read it, so none of
     * them may run before onCreate.
     */
    public static SharedViews sharedViews;
    public static int lastMinute;
    public static int lastHour;
    public static int lastDay;
    public static boolean nightModeEnabled;
    public static boolean keyboardVisible;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * first loads this class. The clock ticker's pending posts are removed from it in
     * onAttachedToWindow, onResume and onPause.
     */
    public static final Handler mainHandler = new Handler();
    public static int tickCount = 0;
    /**
     * Stack of tag strings for the secondary screens stacked over the home pager; popScreen casts
     * its top element to String. An empty stack means the home pager is the visible screen.
     * Because the stack is static, onDestroy clears it so a recreated activity starts with no open
     * screens.
     */
    public static final Stack screenHistory = new Stack<>();
    /**
     * Filled once in the static block below; onCreate registers packageReceiver with it and
     * onDestroy unregisters.
     */
    public static final IntentFilter packageChangeFilter;
    public int screenWidth;
    public int screenHeight;
    /**
     * Set in onCreate from the display metrics: unitSize is one sixtieth of screenWidth, e.g. 1080
     * px wide gives 18 px. Most layout sizes built in this class are multiples or fractions of
     * unitSize or screenWidth.
     */
    public int unitSize;
    public DatabaseHelper database;
    public RelativeLayout fragmentHolder;
    public SideAppListPanel themeManager;
    public float panelSlideOffset;
    public AppConfig preferences;
    public RelativeLayout loadingOverlay;
    public RelativeLayout mainBackLayout;
    public TextView themeColorText;
    public TextView wallpaperText;
    public TextView editModeText;
    public RelativeLayout adLayout;
    public SlidingUpPanelLayout slidingPanel;
    public DrawerController drawerController;
    public RelativeLayout contentLayout;
    /**
     * onResume compares this with themeManager.rowCount to decide whether to collapse the drawer;
     * it is not assigned in this class, so it stays 0 unless set elsewhere.
     */
    public int currentThemeIndex;
    /**
     * The screen object now in front. openShortcut and showTermsDialog set it and popScreen clears
     * it. onBackPressed asks it isLocked and onNewIntent asks it isDismissable before closing
     * screens.
     */
    public GestureStateCheck currentScreen;
    public String packageName;
    public String pendingSearchText;
    public String dbFileName;
    public String encodedKeyA;
    public String encodedKeyB;
    public String encodedKeyC;
    public String encodedKeyD;
    public String versionName;
    /**
     * typeface, themeColor, selectedAppListType, notificationColor and fontSize are lazy caches:
     * their getters read the preference only while the field is null, or -1 for fontSize, and then
     * return the cached value. Assigning the field replaces what the getters return.
     */
    public Typeface typeface;
    public String themeColor;
    /**
     * 18% of screenHeight, set in onCreate; for example 2400 px tall gives 432 px.
     */
    public int headerHeight;
    public CustomViewPager pager;
    public RelativeLayout backgroundSettingLayout;
    public String fontColor;
    public String accentColor;
    /**
     * Both set in onCreate from icon preferences; iconShapeWidth is a percentage of the base icon
     * width, which is itself a percentage of screenWidth.
     */
    public int iconShapeNumber;
    public int iconShapeWidth;
    public List appList;
    public RelativeLayout dummyLayout;
    public String selectedAppListType;
    public boolean notificationEnabled;
    public String notificationColor;
    public final ArrayList screenFragments;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow.
     */
    public boolean isAttached;
    public int fontSize;
    /**
     * Constructed with this in the constructor, registered in onCreate and unregistered in
     * onDestroy; the try blocks around both calls swallow a failed registration or unregistration.
     */
    public final PackageChangeReceiver packageReceiver;
    /**
     * The clock ticker. onAttachedToWindow and onResume remove any pending post of it and then run
     * it at once, and onPause removes it.
     */
    public final ClockTicker refreshTask;

    static {
        // The filter matches the connectivity-change, package-added and package-fully-removed
        // actions, and the added data scheme restricts matches to intents carrying a package URI.
        packageChangeFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        packageChangeFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageChangeFilter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        packageChangeFilter.addDataScheme("package");
    }

    /**
     * fontSize starts at -1, the marker getFontSize uses for a value not yet loaded. The receiver
     * and the ticker both capture this activity before onCreate runs.
     */
    public Launcher() {
        screenFragments = new ArrayList<>();
        this.isAttached = false;
        this.fontSize = -1;
        this.packageReceiver = new PackageChangeReceiver(2, this);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.refreshTask = new ClockTicker(this);
    }

    /**
     * Scales both axes together from fromScale to toScale. Pivot type 1 is relative to the view
     * itself, so the pivot sits at half the width on the top edge, and the pager shrinks or grows
     * toward its top centre. The animation lasts 300 ms and fillAfter keeps the final scale after
     * it ends; z is passed through to FadeAnimationListener.
     */
    public static void animatePager(CustomViewPager customViewPager, float fromScale, float toScale, boolean z) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, 1, 0.5f, 1, 0.0f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(300L);
        customViewPager.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new FadeAnimationListener(z));
    }

    /**
     * Pushes notificationEnabled to every icon's badge flag (where its grid shows badges) and
     * refreshes the drawer. Needs instance and sharedViews, both set in onCreate.
     */
    public static void refreshOverlays() {
        SharedViews views = sharedViews;
        boolean showBadge = instance.notificationEnabled;
        ArrayList iconList = views.icons;
        if (iconList != null) {
            Iterator it = iconList.iterator();
            while (it.hasNext()) {
                AppIconView appIconView = (AppIconView) it.next();
                // A badge shows only when the global flag and the icon's own style both allow it;
                // with notifications on but style.showBadge false, that icon stays without a
                // badge.
                appIconView.showBadge = showBadge && appIconView.style.showBadge;
                appIconView.invalidate();
            }
        }
        // The drawer is refreshed first, then its list refresher if one exists, so drawer entries
        // pick up the new badge state as well.
        DrawerController drawer = views.drawer;
        if (drawer != null) {
            drawer.refresh();
            ListRefresher listRefresher = drawer.refresher;
            if (listRefresher != null) {
                listRefresher.refresh();
            }
        }
    }

    /**
     * Runs the scale-back from 0.8 to 1 once each time pagerZoomed is set, then clears it.
     */
    public static void resetPagerAnimation() {
        if (LauncherState.pagerZoomed) {
            animatePager(instance.pager, 0.8f, 1.0f, false);
            LauncherState.pagerZoomed = false;
        }
    }

    /**
     * Turns a stored shortcut name into an action. The first switch maps the name to a code and
     * the second acts on it; "NONE" and any unknown name both end doing nothing. A null key throws
     * NullPointerException from the string switch. runGestureShortcut feeds it the stored gesture
     * preferences.
     */
    public final void openShortcut(String shortcutKey) {
        int code;
        switch (shortcutKey) {
            case "OPEN_SETTING":
                code = 0;
                break;
            case "QUICK_SEARCH":
                code = 1;
                break;
            case "DIALER":
                code = 2;
                break;
            case "OPEN_SYSTEM_SETTING":
                code = 3;
                break;
            case "NONE":
                code = 4;
                break;
            default:
                code = -1;
        }
        switch (code) {
            case 0:
                AppUtils.openSettings();
                break;
            case 1:
                // QUICK_SEARCH builds a full-screen search page in code: a rounded search bar with
                // back and clear icons, then an "apps" title over a four-column app grid, shown
                // under the tag SEARCH.
                GridTypeHost gridTypeHost = new GridTypeHost();
                // The pager is made INVISIBLE (4) rather than GONE, so it keeps its layout space;
                // pagerSetUp is non-null only once onCreate has run, which guards this step.
                if (LauncherState.pagerSetUp != null) {
                    CustomViewPager customViewPager = instance.pager;
                    if (customViewPager != null) {
                        customViewPager.setVisibility(4);
                    }
                }
                instance.getClass();
                instance.getPackageManager();
                AppSettings.get().store.getClass();
                AppSettings.get().store.getClass();
                AppUtils.setSystemBarColors("000000", "000000");
                ComponentActivity context = gridTypeHost.context;
                RelativeLayout relativeLayout = new RelativeLayout(context);
                gridTypeHost.rootLayout = relativeLayout;
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                linearLayout.setBackgroundColor(0);
                linearLayout.setOrientation(1);
                linearLayout.setOnClickListener(new ClickAction(0));
                gridTypeHost.rootLayout.addView(linearLayout);
                Launcher launcher = Launcher.instance;
                // Marks the search page as the current screen so onBackPressed and onNewIntent
                // consult it.
                launcher.currentScreen = gridTypeHost;
                // rowHeight is 14% of the width and iconOffset is 30% of 90% of it, each step
                // rounded down. With 1080 px: rowHeight 151, then 151*90/100 = 135 and 135*30/100
                // = 40.
                int rowHeight = launcher.screenWidth * 14 / 100;
                int iconOffset = rowHeight * 90 / 100 * 30 / 100;
                LinearLayout linearLayout2 = new LinearLayout(context);
                // The bar's row is 110% of rowHeight, e.g. 151 becomes 166 px.
                linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, rowHeight * 110 / 100));
                linearLayout2.setOrientation(0);
                RelativeLayout relativeLayout2 = new RelativeLayout(context);
                Launcher launcher2 = Launcher.instance;
                int width = launcher2.screenWidth;
                // The search box is the screen width less eight units and one ninth of the width
                // tall; for 1080 px with unit 18 that is 936 by 120. Setting X to four units
                // leaves the same four-unit gap on each side, and Y drops it 3% of the width.
                relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(width - (launcher2.unitSize * 8), width / 9));
                relativeLayout2.setY(Launcher.instance.screenWidth * 3 / 100.0f);
                relativeLayout2.setX(Launcher.instance.unitSize * 4);
                // Prefixing "4D" adds an alpha byte to the six-digit theme colour, e.g. "00FF00"
                // becomes "4D00FF00", about 30% opaque; the plain theme colour is passed as the
                // second colour.
                String borderColor = "4D" + Launcher.instance.getThemeColor();
                String strokeColor = Launcher.instance.getThemeColor();
                int unit = Launcher.instance.unitSize;
                AppUtils.applyCardStyle(relativeLayout2, borderColor, strokeColor, unit / 5, unit * 4);
                // The search icon is 40% of rowHeight, 60 px in the 1080 example, and rule 15
                // centres it vertically inside the box.
                int iconSize = rowHeight * 40 / 100;
                ImageView imageView = new ImageView(context);
                gridTypeHost.searchIcon = imageView;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                gridTypeHost.searchIcon.setLayoutParams(layoutParams);
                layoutParams.addRule(15);
                gridTypeHost.searchIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                gridTypeHost.searchIcon.setX(iconOffset);
                relativeLayout2.addView(gridTypeHost.searchIcon);
                gridTypeHost.searchIcon.setImageResource(R.drawable.search);
                linearLayout2.addView(relativeLayout2);
                EditText editText = new EditText(context);
                gridTypeHost.searchInput = editText;
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
                gridTypeHost.searchInput.setLayoutParams(layoutParams2);
                layoutParams2.addRule(15);
                // The input starts GONE; it is made visible only after the keyboard branch below,
                // once the EditText in use is settled.
                gridTypeHost.searchInput.setVisibility(8);
                gridTypeHost.searchInput.setId(View.generateViewId());
                gridTypeHost.searchInput.setTypeface(Launcher.instance.getTypeface());
                gridTypeHost.searchInput.setY(rowHeight / 100.0f);
                EditText editText2 = gridTypeHost.searchInput;
                // The input starts three iconOffsets in, 120 px in the example, which clears the
                // search icon placed at one iconOffset.
                float inputX = iconOffset * 3;
                editText2.setX(inputX);
                gridTypeHost.searchInput.setBackgroundResource(android.R.color.transparent);
                gridTypeHost.searchInput.setBackgroundColor(0);
                gridTypeHost.searchInput.setTextSize(14.0f);
                gridTypeHost.searchInput.requestFocus();
                gridTypeHost.searchInput.setHint(context.getResources().getString(R.string.search));
                relativeLayout2.addView(gridTypeHost.searchInput);
                ImageView imageView2 = new ImageView(context);
                gridTypeHost.clearIcon = imageView2;
                // The clear icon is 80% of the search icon, 48 px in the example. Rules 11 and 15
                // pin it to the right edge and centre it vertically, and the negative X pulls it
                // one iconOffset in from that edge.
                int clearIconSize = iconSize * 80 / 100;
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(clearIconSize, clearIconSize);
                gridTypeHost.clearIcon.setLayoutParams(layoutParams3);
                layoutParams3.addRule(11);
                layoutParams3.addRule(15);
                gridTypeHost.clearIcon.setImageResource(R.drawable.cancel);
                gridTypeHost.clearIcon.setVisibility(8);
                gridTypeHost.clearIcon.setX(-iconOffset);
                gridTypeHost.clearIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                relativeLayout2.addView(gridTypeHost.clearIcon);
                // SearchActionListener modes 0 and 1 tell the two icons apart: mode 0 is attached
                // to the search icon here and mode 1 to the clear icon further down.
                gridTypeHost.searchIcon.setOnClickListener(new SearchActionListener(gridTypeHost, 0));
                gridTypeHost.searchActive = true;
                boolean modernApi = AppUtils.isModernApi();
                Activity activity = gridTypeHost.activity;
                // On a modern API with the in-app keyboard chosen, the custom keyboard is attached
                // to the first EditText. Otherwise a second EditText replaces searchInput, and the
                // clear icon is removed and re-added so it is the box's last child, drawn over the
                // new input; the first EditText stays in the box but GONE.
                if (modernApi && !AppConfig.instance.usesSystemKeyboard()) {
                    new CustomKeyboard(activity, context, R.xml.qwerty_layout).registerEditText(gridTypeHost.searchInput);
                } else {
                    EditText editText3 = new EditText(context);
                    gridTypeHost.searchInput = editText3;
                    editText3.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 3.0f));
                    gridTypeHost.searchInput.setVisibility(8);
                    gridTypeHost.searchInput.setId(View.generateViewId());
                    gridTypeHost.searchInput.setTypeface(Launcher.instance.getTypeface());
                    gridTypeHost.searchInput.setY(rowHeight * 5 / 100.0f);
                    gridTypeHost.searchInput.setBackgroundResource(android.R.color.transparent);
                    gridTypeHost.searchInput.setBackgroundColor(0);
                    gridTypeHost.searchInput.setTextSize(14.0f);
                    gridTypeHost.searchInput.setHint(context.getResources().getString(R.string.search));
                    gridTypeHost.searchInput.setX(inputX);
                    relativeLayout2.removeView(gridTypeHost.searchInput);
                    relativeLayout2.addView(gridTypeHost.searchInput);
                    gridTypeHost.searchInput.requestFocus();
                    relativeLayout2.removeView(gridTypeHost.clearIcon);
                    relativeLayout2.addView(gridTypeHost.clearIcon);
                }
                // Visibility, watcher, editor action and text are set after the possible swap, so
                // they apply to the EditText actually in use.
                gridTypeHost.searchInput.setVisibility(0);
                SearchTextWatcher searchTextWatcher = new SearchTextWatcher(2, gridTypeHost);
                gridTypeHost.textWatcher = searchTextWatcher;
                gridTypeHost.searchInput.addTextChangedListener(searchTextWatcher);
                gridTypeHost.searchInput.setOnEditorActionListener(new EditorActionHandler(1));
                gridTypeHost.searchInput.setText("");
                gridTypeHost.searchInput.requestFocus();
                gridTypeHost.searchIcon.setImageResource(R.drawable.arrow_back);
                // The system soft keyboard is only forced open (flag 2, SHOW_FORCED) on a modern
                // API with the system keyboard chosen; below that API level nothing is toggled
                // here.
                if (AppUtils.isModernApi() && AppConfig.instance.usesSystemKeyboard()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.toggleSoftInput(2, 0);
                    }
                }
                gridTypeHost.clearIcon.setOnClickListener(new SearchActionListener(gridTypeHost, 1));
                linearLayout.addView(linearLayout2);
                int headerUnit = Launcher.instance.unitSize;
                RelativeLayout relativeLayout3 = new RelativeLayout(context);
                gridTypeHost.headerLayout = relativeLayout3;
                ColorFormat.setLayoutSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, relativeLayout3);
                // Three units serve both as the header's top padding and, further down, as the
                // grid's left padding.
                int leftPadding = headerUnit * 3;
                gridTypeHost.headerLayout.setPadding(0, leftPadding, 0, 0);
                TextView textView = new TextView(context);
                textView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                textView.setGravity(17);
                // Five units set the title's X and also the grid's top margin, so the grid starts
                // below the title line inside the same RelativeLayout.
                int titleOffset = headerUnit * 5;
                textView.setX(titleOffset);
                textView.setText(context.getResources().getText(R.string.apps));
                AppUtils.styleText(textView, 16, 0, "ffffff", Launcher.instance.getTypeface(), 0);
                gridTypeHost.headerLayout.addView(textView);
                RecyclerView recyclerView = new RecyclerView(context, null);
                gridTypeHost.gridView = recyclerView;
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -2);
                gridTypeHost.gridView.setLayoutParams(layoutParams4);
                layoutParams4.setMargins(0, titleOffset, 0, 0);
                gridTypeHost.gridView.suppressLayout(true);
                gridTypeHost.headerLayout.addView(gridTypeHost.gridView);
                gridTypeHost.gridView.setPadding(leftPadding, 0, headerUnit * 2, 0);
                int gridWidth = Launcher.instance.screenWidth;
                // Cell size for four columns: the spacing is 8% of the width and five spacings are
                // subtracted before dividing by four, and the cell is 160% as tall as it is wide.
                // For 1080 px: spacing 86, (1080 - 430) / 4 = 162 wide, 162*160/100 = 259 tall.
                int spacing = gridWidth * 8 / 100;
                int[] spanCounts = {12};
                int itemWidth = (gridWidth - spacing * 5) / 4;
                int itemHeight = itemWidth * 160 / 100;
                GridConfig gridConfig = new GridConfig();
                gridConfig.cellWidth = itemWidth;
                gridConfig.cellHeight = itemHeight;
                AppSettings.get().store.getClass();
                gridConfig.unit = Launcher.instance.unitSize;
                gridConfig.iconWidthPercent = 80;
                gridConfig.iconHeightPercent = 80;
                gridConfig.iconWidthPer = AppSettings.get().store.getWidthPer();
                gridConfig.iconHeightPer = AppSettings.get().store.getHeightPer();
                gridConfig.fontSize = Launcher.instance.getFontSize();
                Launcher launcher3 = Launcher.instance;
                gridConfig.textColor = launcher3.fontColor;
                gridConfig.typeface = launcher3.getTypeface();
                Launcher launcher4 = Launcher.instance;
                gridConfig.accentColor = launcher4.accentColor;
                gridConfig.showLabels = true;
                gridConfig.marginStart = 0;
                gridConfig.marginTop = 0;
                gridConfig.iconPadding = 0;
                gridConfig.layoutRules = spanCounts;
                gridConfig.longClickable = true;
                gridConfig.showBadge = false;
                FolderAdapter folderAdapter = new FolderAdapter(gridConfig, gridTypeHost.rootLayout, gridTypeHost);
                gridTypeHost.adapter = folderAdapter;
                gridTypeHost.gridView.setAdapter(folderAdapter);
                FolderAdapter folderAdapter2 = gridTypeHost.adapter;
                // The adapter's list is cleared and refilled with the visible apps from the store,
                // then the whole list is reported as inserted at position 0, so the grid shows
                // exactly that list.
                LinkedList loadAppList = LauncherState.visibleApps(AppSettings.get().store);
                List list = folderAdapter2.items;
                list.clear();
                list.addAll(loadAppList);
                int size = list.size();
                folderAdapter2.notifyItemRangeInserted(0, size);
                // Four spans, vertical, matching the four-column cell width computed above.
                LinearLayoutManager gridLayoutManager = new GridLayoutManager(4);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                gridTypeHost.gridView.setLayoutManager(gridLayoutManager);
                gridTypeHost.gridView.addOnScrollListener(new KeyboardHidingScrollListener(3, gridTypeHost));
                linearLayout.addView(gridTypeHost.headerLayout);
                AppUtils.showScreen(gridTypeHost.rootLayout, "SEARCH");
                break;
            case 2:
                // DIAL with a bare "tel:" opens the dialer with no number entered; 268435456 is
                // FLAG_ACTIVITY_NEW_TASK.
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                dialIntent.addFlags(268435456);
                dialIntent.setData(Uri.parse("tel:"));
                Launcher.instance.startActivity(dialIntent);
                break;
            case 3:
                startActivity(new Intent("android.settings.SETTINGS"));
                break;
            case 4:
                break;
        }
    }

    /**
     * Gesture codes 1, 2 and 5 read the swipe-down, swipe-up and double-tap shortcut preferences;
     * any other code does nothing. An unset preference falls back to OPEN_SETTING, though
     * first-time setup in onCreate stores QUICK_SEARCH, OPEN_SYSTEM_SETTING and OPEN_SETTING.
     */
    public final void runGestureShortcut(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 5) {
                    return;
                }
                openShortcut(preferences.getString(R.string.pref_key__double_tap_shortcut, "OPEN_SETTING"));
                return;
            }
            openShortcut(preferences.getString(R.string.pref_key__swipe_up_shortcut, "OPEN_SETTING"));
            return;
        }
        openShortcut(preferences.getString(R.string.pref_key__swipe_down_shortcut, "OPEN_SETTING"));
    }

    /**
     * Defaults to GRID_TYPE when the preference is unset; once cached, later preference changes
     * are not seen unless the field is reset.
     */
    public final String getSelectedAppListType() {
        if (selectedAppListType == null) {
            selectedAppListType = preferences.getString(R.string.pref_key__selected_app_list_type, "GRID_TYPE");
        }
        return selectedAppListType;
    }

    /**
     * The -1 marker from the constructor makes the first call read the preference, default 0; a
     * stored value of -1 would be read again on every call.
     */
    public final int getFontSize() {
        if (fontSize == -1) {
            fontSize = preferences.getInt(R.string.pref_key__font_size, 0);
        }
        return fontSize;
    }

    /**
     * Unlike the other getters this reads AppSettings.get().store directly; onCreate points
     * preferences at that same store. resetAppSettings writes both this field and the preference,
     * so no reload is needed after a reset.
     */
    public final String getNotificationColor() {
        if (notificationColor == null) {
            notificationColor = AppSettings.get().store.getString(R.string.pref_key__notification_color, "FF0000");
        }
        return notificationColor;
    }

    /**
     * setThemeColor replaces this cached value without writing the preference, so the stored
     * colour is what a fresh getThemeColor reads after a restart.
     */
    public final String getThemeColor() {
        if (themeColor == null) {
            themeColor = preferences.getString(R.string.pref_key__theme_color, "00FF00");
        }
        return themeColor;
    }

    /**
     * Falls back in two steps: if loading the stored font throws, the font-name preference is
     * rewritten to the Lato asset and loading is retried; if that also throws, Typeface.DEFAULT is
     * used. The rewrite is persisted, so later launches load Lato. onCreate fills the field
     * directly, so after it this returns that value without loading.
     */
    public final Typeface getTypeface() {
        if (typeface == null) {
            try {
                typeface = preferences.loadTypeface();
            } catch (Exception e) {
                try {
                    PreferenceStore preferenceStore2 = preferences;
                    preferenceStore2.getClass();
                    preferenceStore2.putString(R.string.pref_key__font_name, "fonts/Lato-Regular.ttf");
                    typeface = preferences.loadTypeface();
                } catch (Exception unused) {
                    typeface = Typeface.DEFAULT;
                }
            }
        }
        return typeface;
    }

    /**
     * Hides the first child only when it is a RelativeLayout, and paints the holder opaque black
     * (-16777216 is 0xFF000000). popScreen calls it when the last open screen is popped.
     */
    public final void hideAdvLayout() {
        RelativeLayout relativeLayout = adLayout;
        if (relativeLayout == null || relativeLayout.getChildCount() <= 0 || !(adLayout.getChildAt(0) instanceof RelativeLayout)) {
            return;
        }
        ((RelativeLayout) adLayout.getChildAt(0)).setVisibility(8);
        adLayout.setBackgroundColor(-16777216);
    }

    /**
     * Shown while the terms-dialog preference is true, which is its default, so a fresh install
     * sees it; onBackPressed ignores Back during that time and onResume shows the dialog again.
     * Sizes come from gap = width / 40: for 1080 px, gap 27, padding 54, largeGap 81, bottomGap
     * 108.
     */
    public final void showTermsDialog() {
        if (preferences.getBoolean(R.string.pref_key__is_term_condition_dialog_open, true)) {
            LauncherDialog dialogState = new LauncherDialog(15);
            Launcher.instance.currentScreen = dialogState;
            AppUtils.setSystemBarColors("D9000000", "D9000000");
            Launcher launcher2 = Launcher.instance;
            int width = launcher2.screenWidth;
            int gap = width / 40;
            Typeface typeface = launcher2.getTypeface();
            int fontSize = Launcher.instance.getFontSize();
            RelativeLayout relativeLayout = new RelativeLayout(launcher2);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, -1));
            // Gravity 80 (BOTTOM) places the white card at the bottom of a full-height layer
            // tinted D9 black, about 85% opaque. The layer is clickable, so it takes the touches
            // meant for the home screen beneath it.
            relativeLayout.setGravity(80);
            relativeLayout.setClickable(true);
            relativeLayout.setBackgroundColor(Color.parseColor("#D9000000"));
            LinearLayout linearLayout = new LinearLayout(launcher2);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, -2));
            linearLayout.setOrientation(1);
            linearLayout.setGravity(16);
            linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            relativeLayout.addView(linearLayout);
            TextView textView = new TextView(launcher2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, -2);
            textView.setLayoutParams(layoutParams);
            int largeGap = gap * 3;
            layoutParams.setMargins(0, largeGap, 0, 0);
            ColorFormat.setText(launcher2, R.string.app_name, textView);
            AppUtils.styleText(textView, 18, fontSize, "000000", typeface, 1);
            int padding = gap * 2;
            textView.setPadding(padding, 0, padding, 0);
            linearLayout.addView(textView);
            TextView textView2 = new TextView(launcher2);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, -2);
            textView2.setLayoutParams(layoutParams2);
            layoutParams2.setMargins(0, gap / 2, 0, padding);
            ColorFormat.setText(launcher2, R.string.terms_and_conditions, textView2);
            AppUtils.styleText(textView2, 15, fontSize, "000000", typeface, 0);
            textView2.setPadding(padding, 0, padding, 0);
            linearLayout.addView(textView2);
            TextView textView3 = new TextView(launcher2);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width, -2);
            textView3.setLayoutParams(layoutParams3);
            layoutParams3.setMargins(0, padding, 0, 0);
            textView3.setText("This App " + launcher2.getResources().getString(R.string.do_not_fetch_any_contacts));
            // Unit 1 is dp, so 10 dp of extra spacing is added between lines, with a 0.8
            // multiplier on top.
            textView3.setLineSpacing(TypedValue.applyDimension(1, 10.0f, launcher2.getResources().getDisplayMetrics()), 0.8f);
            AppUtils.styleText(textView3, 14, fontSize, "000000", typeface, 0);
            textView3.setPadding(padding, 0, padding, 0);
            textView3.setMaxLines(Integer.MAX_VALUE);
            linearLayout.addView(textView3);
            LinearLayout linearLayout2 = new LinearLayout(launcher2);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(width, -2);
            linearLayout2.setLayoutParams(layoutParams4);
            layoutParams4.setMargins(0, padding, 0, 0);
            linearLayout2.setOrientation(0);
            linearLayout.addView(linearLayout2);
            TextView textView4 = new TextView(launcher2);
            textView4.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            textView4.setPadding(padding, 0, 0, 0);
            AppUtils.styleText(textView4, 14, fontSize, "000000", typeface, 0);
            textView4.setText(launcher2.getResources().getString(R.string.by_continuing_you_agree));
            linearLayout2.addView(textView4);
            TextView textView5 = new TextView(launcher2);
            textView5.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            textView5.setText(" " + launcher2.getResources().getString(R.string.terms_and_conditions));
            AppUtils.styleText(textView5, 14, fontSize, "000000", typeface, 0);
            textView5.setPadding(0, 0, padding, 0);
            textView5.setTextColor(Color.parseColor("#FE4D00"));
            linearLayout2.addView(textView5);
            // TermsLinkListener mode 0 is on the terms link and mode 1 on the privacy link further
            // down; both links share the same orange colour.
            textView5.setOnClickListener(new TermsLinkListener(launcher2, 0));
            LinearLayout linearLayout3 = new LinearLayout(launcher2);
            linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(width, -2));
            linearLayout3.setOrientation(0);
            linearLayout.addView(linearLayout3);
            TextView textView6 = new TextView(launcher2);
            textView6.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            textView6.setPadding(padding, 0, 0, 0);
            textView6.setText(launcher2.getResources().getString(R.string.and) + " ");
            AppUtils.styleText(textView6, 14, fontSize, "000000", typeface, 0);
            linearLayout3.addView(textView6);
            TextView textView7 = new TextView(launcher2);
            textView7.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            textView7.setText(launcher2.getResources().getString(R.string.privacy_policy));
            AppUtils.styleText(textView7, 14, fontSize, "000000", typeface, 0);
            textView7.setPadding(0, 0, padding, 0);
            textView7.setTextColor(Color.parseColor("#FE4D00"));
            linearLayout3.addView(textView7);
            textView7.setOnClickListener(new TermsLinkListener(launcher2, 1));
            LinearLayout linearLayout4 = new LinearLayout(launcher2);
            int bottomGap = gap * 4;
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(width - bottomGap, -2);
            linearLayout4.setLayoutParams(layoutParams7);
            layoutParams7.setMargins(0, padding, padding, bottomGap);
            // 8388613 is Gravity.END, so the Continue button sits at the end of its row; the row
            // is four gaps narrower than the card and has a right margin of two gaps.
            linearLayout4.setGravity(8388613);
            linearLayout4.setBackgroundColor(0);
            linearLayout.addView(linearLayout4);
            TextView textView8 = new TextView(launcher2);
            textView8.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            textView8.setText(launcher2.getResources().getString(R.string.continu));
            textView8.setPadding(largeGap, 0, largeGap, 0);
            // The colour passed to styleText is overridden by setTextColor(-1), white, and the
            // second setPadding replaces the first, so the button ends with gap padding on every
            // side.
            AppUtils.styleText(textView8, 14, fontSize, Launcher.instance.fontColor, typeface, 0);
            textView8.setBackgroundColor(Color.parseColor("#FE4D00"));
            textView8.setTextColor(-1);
            textView8.setPadding(gap, gap, gap, gap);
            textView8.setGravity(17);
            linearLayout4.addView(textView8);
            // The Continue button's DismissClickListener receives the dialog state object that was
            // set as currentScreen above.
            textView8.setOnClickListener(new DismissClickListener(6, dialogState));
            AppUtils.showScreen(relativeLayout, "TERM_COND_DIALOG");
        }
    }

    /**
     * Returns true when a screen is still open after popping, having rebuilt the page for the new
     * top tag; it returns false when the stack was already empty or becomes empty, and in the
     * second case it also runs hideAdvLayout. For example, with [SETTING, WALLPAPER] it pops
     * WALLPAPER, adds a SettingsPage and returns true; with [SETTING] it returns false.
     */
    public final boolean popScreen() {
        Stack stack = screenHistory;
        if (!stack.isEmpty()) {
            stack.pop();
            currentScreen = null;
            fragmentHolder.removeAllViews();
            if (!stack.isEmpty()) {
                String str = (String) stack.lastElement();
                str.getClass();
                int val;
                switch (str) {
                    case "SETTING_LOCKED_APP_VIEW":
                        val = 0;
                        break;
                    case "SETTING":
                        val = 1;
                        break;
                    case "NOTIFICATION":
                        val = 2;
                        break;
                    case "APPLY_KEYBOARD":
                        val = 3;
                        break;
                    case "WALLPAPER":
                        val = 4;
                        break;
                    case "GESTURE":
                        val = 5;
                        break;
                    case "LOCKED_SCREEN_VIEW":
                        val = 6;
                        break;
                    case "IMAGEPICKER":
                        val = 7;
                        break;
                    case "ICON_PACK":
                        val = 8;
                        break;
                    default:
                        val = -1;
                        break;
                }
                switch (val) {
                    case 0:
                    case 1:
                    case 6:
                    case 8:
                        // Four tags, from both locked views to the icon pack, rebuild the same
                        // main SettingsPage. Tags not listed leave fragmentHolder empty yet still
                        // return true.
                        fragmentHolder.addView(new SettingsPage().createView());
                        break;
                    case 2:
                        // NOTIFICATION and GESTURE are shown through AppUtils.showScreen with the
                        // same tag, and one more entry is then popped from the stack; the other
                        // cases add their view straight into fragmentHolder.
                        AppUtils.showScreen(new NotificationSettingsScreen().buildView(), "NOTIFICATION");
                        stack.pop();
                        break;
                    case 3:
                        fragmentHolder.addView(new KeyboardSettingsPage().createView());
                        break;
                    case 4:
                        fragmentHolder.addView(new WallpaperPage(2).createView());
                        break;
                    case 5:
                        AppUtils.showScreen(new GesturePage().createView(), "GESTURE");
                        stack.pop();
                        break;
                    case 7:
                        fragmentHolder.addView(new PhotoPickerPage().createView());
                        break;
                    default:
                        break;
                }
                return true;
            }
            hideAdvLayout();
        }
        return false;
    }

    public final void scheduleRestart() {
        // A new Handler bound to the calling thread's looper runs RefreshTask after 5 ms, so it
        // runs after the current callback has returned.
        new Handler().postDelayed(new RefreshTask(12, this), 5L);
    }

    /**
     * Empties the ad holder only when no secondary screen is open; with any screen on the stack it
     * leaves the holder as it is.
     */
    public final void clearAdvLayout() {
        Stack stack = screenHistory;
        if (stack != null && stack.isEmpty()) {
            adLayout.removeAllViews();
        }
    }

    /**
     * Restores default settings and wipes the hidden-app, locked-app and notes tables, which
     * cannot be undone. It also points the icon pack back at this app's own package, turns off
     * notification badges, clears and reloads the app list and schedules a RefreshTask.
     * onActivityResult calls it for request 1005 with RESULT_OK.
     */
    public final void resetAppSettings() {
        AppUtils.refreshPanel(themeManager);
        preferences.putBoolean(R.string.pref_key__dark_mode, true);
        preferences.putBoolean(R.string.pref_key__animation_status, true);
        preferences.putInt(R.string.pref_key__pager_animation_number, 9);
        preferences.putBoolean(R.string.pref_key__wallpaper_change, false);
        preferences.resetWeatherDefaults();
        preferences.getString(R.string.pref_key__temp_condition, "Clear");
        preferences.getInt(R.string.pref_key__temp_current, 7);
        preferences.resetTempDefaults();
        preferences.getInt(R.string.pref_key__temp_min, 5);
        preferences.getInt(R.string.pref_key__temp_max, 10);
        preferences.getString(R.string.pref_key__last_refresh_time, "01-01-2019 10:10:40 AM");
        preferences.getString(R.string.pref_key__temp_last_new_call_time, "01-01-2019 10:10:40 AM");
        // The saved security answer and password are overwritten and both lock-done flags cleared,
        // so the app-lock and hidden-app-lock setups start again; a later 241 result then shows
        // the password-enabled toast once more.
        preferences.putString(R.string.pref_key__saved_security_answer, null);
        preferences.putString(R.string.pref_key__saved_password, "aaaaa");
        preferences.putBoolean(R.string.pref_key__is_app_lock_done, false);
        preferences.putBoolean(R.string.pref_key__is_hidden_app_lock_done, false);

        PreferenceStore preferenceStore = preferences;
        preferenceStore.getClass();
        preferenceStore.putBoolean(R.string.pref_key__is_repeat_on, false);

        PreferenceStore preferenceStore2 = preferences;
        preferenceStore2.getClass();
        preferenceStore2.putBoolean(R.string.pref_key__is_shuffle_on, false);

        preferences.putInt(R.string.pref_key__song_index, 0);
        database.db.execSQL("delete from TAB_HIDDEN_APPS");
        database.db.execSQL("delete from TAB_LOCKED_APPS");
        database.db.execSQL("delete from TAB_NOTES");

        preferences.putString(R.string.pref_key__white_icon_color, "FFFFFF");
        preferences.putString(R.string.pref_key__line_icon_color, "FFFFFF");

        IconPackState.b = false;
        // The icon pack's static package name and the stored preference both become this app's
        // package, matching the white_appfilter XML name written just below.
        String iconPackName = IconPackState.packageName = this.packageName;
        preferences.putString(R.string.pref_key__icon_pack_name, iconPackName);

        PreferenceStore preferenceStore3 = preferences;
        preferenceStore3.getClass();
        preferenceStore3.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");

        Launcher launcher = Launcher.instance;
        launcher.notificationColor = "FF0000";
        launcher.preferences.putString(R.string.pref_key__notification_color, "FF0000");

        Launcher.instance.setNotificationEnabled(false);
        // The shared app data is emptied before loading so no old entries remain; the list
        // loadApps returns is not stored in appList here, unlike in onCreate.
        AppSettings.get().data.apps.clear();
        new AppLoader().loadApps(this);
        scheduleRestart();
        Log.d("Jordan", "Reset app loading called");
    }

    /**
     * Only stores the flag, in the field and in the preference; refreshOverlays is what copies it
     * into icon badges.
     */
    public final void setNotificationEnabled(boolean z) {
        this.notificationEnabled = z;
        PreferenceStore preferenceStore = preferences;
        Boolean val = z;
        preferenceStore.getClass();
        preferenceStore.putBoolean(R.string.pref_key__notification_type, val);
    }

    /**
     * Stores the new name first, then reloads with the same two-step fallback as getTypeface, so a
     * name that fails to load is replaced by Lato in the preference. No views are updated;
     * refreshFonts pushes the cached typeface to them.
     */
    public final void setFontName(String str) {
        preferences.putString(R.string.pref_key__font_name, str);
        try {
            typeface = preferences.loadTypeface();
        } catch (Exception e) {
            try {
                PreferenceStore preferenceStore2 = preferences;
                preferenceStore2.getClass();
                preferenceStore2.putString(R.string.pref_key__font_name, "fonts/Lato-Regular.ttf");
                typeface = preferences.loadTypeface();
            } catch (Exception unused) {
                typeface = Typeface.DEFAULT;
            }
        }
    }

    /**
     * Sends the picked image to the crop activity, writing to a fixed file in the cache directory.
     * The aspect ratio is the real screen size, and the maximum output size is that size with each
     * side at least 10 px; e.g. 1080 by 2400 gives both the ratio and the maximum 1080 by 2400.
     * The result returns as request 69, which onActivityResult turns into the wallpaper.
     */
    public final void startCrop(Uri uri) {
        Uri fromFile = Uri.fromFile(new File(getCacheDir(), "SAMPLE_CROPPED_IMAGE_NAME"));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        float width = displayMetrics.widthPixels;
        float height = displayMetrics.heightPixels;
        try {
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", width);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", height);
        } catch (NumberFormatException unused) {
        }
        int maxWidth = (int) width;
        int maxHeight = (int) height;
        if (maxHeight < 10) {
            maxHeight = 10;
        }
        if (maxWidth < 10) {
            maxWidth = 10;
        }
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", maxWidth);
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", maxHeight);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("com.yalantis.ucrop.StatusBarColor", -16777216);
        bundle.putAll(bundle2);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 69);
    }

    /**
     * With a non-empty holder whose first child is a RelativeLayout, that child is made visible.
     * With an empty holder and at least one screen open, it asks showAdvPlaceholder to add a
     * child; since that child fills the holder, the next refresh takes the visibility branch.
     */
    public final void refreshAdvLayout() {
        RelativeLayout relativeLayout = adLayout;
        if (relativeLayout == null || relativeLayout.getChildCount() <= 0) {
            Stack stack = screenHistory;
            if (stack == null || stack.size() <= 0) {
                return;
            }
            showAdvPlaceholder();
            return;
        }
        if (adLayout.getChildAt(0) instanceof RelativeLayout) {
            RelativeLayout relativeLayout2 = (RelativeLayout) adLayout.getChildAt(0);
            if (relativeLayout2.getVisibility() != 0) {
                relativeLayout2.setVisibility(0);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The credential asked before a locked app opens (AppUtils.openApp): RESULT_OK opens it, a
        // cancel leaves the screen as it was.
        if (requestCode == 242) {
            if (resultCode == -1) {
                AppUtils.openApp(AppUtils.lockedApp, null);
            }
            return;
        }
        if (requestCode == 1005 && resultCode == -1) {
            AppUtils.dismissProgress();
            Launcher.instance.resetAppSettings();
        }
        // RESULT_OK for 241 shows the password-enabled toast once, guarded by the hidden-lock-done
        // flag. Every other result except 242, whether cancelled or from any other request, pops
        // the top secondary screen.
        if (resultCode == -1 && requestCode == 241) {
            if (!preferences.getBoolean(R.string.pref_key__is_hidden_app_lock_done, false)) {
                Launcher launcher = Launcher.instance;
                Toast.makeText(launcher, launcher.getResources().getString(R.string.password_enabled), 0).show();
                preferences.putBoolean(R.string.pref_key__is_hidden_app_lock_done, true);
            }
        } else {
            popScreen();
        }
        // The app picker (1002, 1003) hid the pager; it shows again also when nothing was picked.
        if ((requestCode == 1002 || requestCode == 1003) && LauncherState.pagerSetUp != null && pager != null) {
            pager.setVisibility(View.VISIBLE);
        }
        Bitmap bitmap = null;
        // 1001 is a result code the app picker sets for a chosen app: request 1003 stores it as an
        // app shortcut via setAppShortcut, while 1002 builds a LaunchRecord from the name, package
        // and activity extras and passes it to addShortcut.
        if (requestCode == 1003 && resultCode == 1001) {
            if (intent != null) {
                if (LauncherState.pagerSetUp != null) {
                    CustomViewPager customViewPager = instance.pager;
                    if (customViewPager != null) {
                        customViewPager.setVisibility(0);
                    }
                }
                AppUtils.setAppShortcut(intent.getStringExtra("pkgName"), intent.getStringExtra("activityName"));
            }
        } else if (requestCode == 1002 && resultCode == 1001) {
            if (intent != null) {
                if (LauncherState.pagerSetUp != null) {
                    CustomViewPager customViewPager2 = instance.pager;
                    if (customViewPager2 != null) {
                        customViewPager2.setVisibility(0);
                    }
                }
                String packageExtra = intent.getStringExtra("pkgName");
                String activityExtra = intent.getStringExtra("activityName");
                String appNameExtra = intent.getStringExtra("appName");
                LaunchRecord shortcutData = new LaunchRecord();
                shortcutData.label = appNameExtra;
                shortcutData.packageName = packageExtra;
                shortcutData.className = activityExtra;
                shortcutData.d = false;
                AppUtils.addShortcut(shortcutData);
            }
        } else if (requestCode == 1004 && resultCode == -1 && intent != null) {
            preferences.putBoolean(R.string.pref_key__is_package_removed, true);
            preferences.getString(R.string.pref_key__pack_activity_name, "");
            String removedPackage = intent.getStringExtra("pkgName");
            String removedActivity = intent.getStringExtra("activityName");
            HashSet lockedSet = LauncherState.lockedApps;
            if (lockedSet != null && lockedSet.size() > 0 && LauncherState.lockedApps.contains(removedActivity + "##" + removedPackage)) {
                DatabaseHelper databaseHelper = database;
                String[] columns = {"COL_ALL_APPS_PACKG", "COL_ALL_APPS_ACTIVITY"};
                // Package name is passed as a bound argument rather than concatenated into the SQL.
                String[] selectionArgs = {String.valueOf(removedPackage)};
                Cursor query = databaseHelper.db.query(true, "TAB_LOCKED_APPS", columns,
                        "COL_ALL_APPS_PACKG=?", selectionArgs, null, null, null, null);
                query.moveToFirst();
                String lockedPackage = null;
                while (!query.isAfterLast()) {
                    lockedPackage = query.getString(0);
                    query.moveToNext();
                }
                if (lockedPackage != null) {
                    databaseHelper.db.execSQL("delete from TAB_LOCKED_APPS where COL_ALL_APPS_PACKG =?",
                            new Object[]{String.valueOf(removedPackage)});
                }
                query.close();
                // The in-memory locked set is rebuilt from the table after the delete, so later
                // lookups in LauncherState.lockedApps agree with the database.
                LauncherState.lockedApps = database.getLockedApps();
            }
        }
        if (intent != null && resultCode == -1) {
            // Request 25 returns a picked image, which goes on to startCrop; request 69 is the
            // crop result that becomes the wallpaper.
            if (requestCode == 25) {
                Uri data = intent.getData();
                if (data != null) {
                    startCrop(data);
                }
            }
            if (requestCode == 69) {
                AppUtils.dismissProgress();
                Uri croppedUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (croppedUri != null) {
                    try {
                        // The cropped image is stretched to the exact screen size; the crop
                        // already used the screen's aspect ratio, so it is hardly distorted. A
                        // failed decode is swallowed and leaves bitmap null, so the wallpaper is
                        // not changed.
                        bitmap = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(Launcher.instance.getContentResolver(),
                                croppedUri), screenWidth, screenHeight, false);
                    } catch (Exception unused) {
                    }
                    if (bitmap != null) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        try {
                            wallpaperManager.setBitmap(bitmap);
                            // After the wallpaper is set, the wallpaper-number preference becomes
                            // -1 and the status and navigation bars are made fully transparent; an
                            // IOException from setBitmap skips all of this.
                            preferences.putInt(R.string.pref_key__wallpaper_number, -1);
                            AppSettings.get().store.getClass();
                            AppUtils.setSystemBarColors("00000000", "02000000");
                            Launcher.instance.getWindow().getDecorView().setSystemUiVisibility(Integer.MIN_VALUE);
                            Launcher.instance.getWindow().setStatusBarColor(Color.parseColor("#00000000"));
                            Launcher.instance.getWindow().setNavigationBarColor(Color.parseColor("#00000000"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears any pending ticker post before running it at once, so the clock is current when the
     * window appears; exceptions from either step are swallowed.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        ClockTicker clockTicker = refreshTask;
        try {
            mainHandler.removeCallbacks(clockTicker);
        } catch (Exception unused) {
        }
        try {
            clockTicker.run();
        } catch (Exception unused2) {
        }
    }

    /**
     * Ignores Back entirely while the terms dialog is pending. With a screen open, a locked
     * current screen keeps everything as it is; otherwise one screen is popped. Only if that pop
     * emptied the stack, or none was open, does Back collapse an expanded drawer, or else reset
     * the zoom and bar colours and return the pager to page 0. For example, with just [SETTING],
     * Back pops it and then returns home.
     */
    @Override
    public final void onBackPressed() {
        if (!preferences.getBoolean(R.string.pref_key__is_term_condition_dialog_open, true)) {
            Stack stack = screenHistory;
            label66:
            {
                if (!stack.isEmpty()) {
                    GestureStateCheck gestureStateCheck = currentScreen;
                    if (gestureStateCheck != null && gestureStateCheck.isLocked() || popScreen()) {
                        break label66;
                    }
                }
                DrawerController drawerController2 = drawerController;
                SlidingPanel slidingPanel2;
                if (drawerController2 != null && (slidingPanel2 = drawerController2.panel) != null && slidingPanel2.expanded) {
                    slidingPanel2.collapse();
                } else {
                    themeManager.getClass();
                    resetPagerAnimation();
                    AppUtils.setSystemBarColors("00000000", "02000000");
                    if (LauncherState.pagerSetUp != null) {
                        CustomViewPager customViewPager = instance.pager;
                        if (customViewPager != null) {
                            customViewPager.setVisibility(0);
                        }
                    }
                    themeManager.getClass();
                    CustomViewPager homePager = instance.pager;
                    if (homePager != null) {
                        int currentItem = homePager.getCurrentItem();
                        themeManager.getClass();
                        if (currentItem != 0) {
                            CustomViewPager customViewPager2 = instance.pager;
                            themeManager.getClass();
                            customViewPager2.setCurrentItem(0);
                        }
                    }
                }
            }
            // Once no screen is left open, any view still in fragmentHolder is removed and the ad
            // holder emptied.
            if (stack.isEmpty() && fragmentHolder.getChildCount() != 0) {
                fragmentHolder.removeAllViews();
                clearAdvLayout();
            }
            if (stack.isEmpty()) {
                clearAdvLayout();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        long startTime = System.currentTimeMillis();
        this.packageName = "com.alvaria.next.classiclauncher";
        // For example, "com_alvaria_next_classiclauncher.db".
        this.dbFileName = packageName.replace(".", "_") + ".db";
        this.pendingSearchText = "";
        this.encodedKeyB = "Qz4zc0nwJ8lGM9WBYUHpjCzVbNDhL2yQuHbijiRdRT+lNfOvM8pPBc/AOe3rq1fFnQKLrlAgtvmsxhh11pZzmTaR6pjHG8mSBqIeI1VC9ZCa5Dow7ACNHHPEUnJQf1mWXO/3LBXJQ9qncS0jTZV2kbOA7cgyCns+sx8OaUf1uco=";
        this.encodedKeyC = "NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M=";
        this.encodedKeyD = "jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c=";
        this.encodedKeyA = "jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4=";
        this.versionName = "28.0";
        // Feature 1 is FEATURE_NO_TITLE; window features must be requested before setContentView,
        // which follows.
        requestWindowFeature(1);
        Launcher.instance = this;
        // Modern API levels get one layout and older ones another; both must provide the view ids
        // looked up below.
        if (AppUtils.isModernApi()) {
            setContentView(R.layout.activity_launcher);
        } else {
            setContentView(R.layout.activity_launcher_below_api);
        }
        getWindow().getDecorView().performHapticFeedback(1, 2);
        fragmentHolder = (RelativeLayout) findViewById(R.id.fragment_holder);
        adLayout = (RelativeLayout) findViewById(R.id.advLayout);
        adLayout.setClickable(true);
        if (AppSettings.instance == null) {
            AppSettings appSettings = new AppSettings(this);
            if (Launcher.instance.packageName.equals(com.bumptech.glide.c_2.G("hPObaeeAwiGd27vo4oSViQ5MXnfagLBO1B9QwlVqmK950vs4whfFDH8TzoZXtvU+RBEhlxzCJd1GKtZKxcRFmo1noMBNDo+iGCwVa8gc4rCLLRNvkm/aMd6nW0DxkByDWXNfXfsqekE7NES0OuUE7jtwpxenKjXIlDGKIWFpeik="))) {
                AppSettings.instance = appSettings;
            }
        }
        database = DatabaseHelper.instance;
        // SharedViews.instance is static and outlives this activity. Its icon, font and
        // widget lists are emptied so views belonging to an earlier instance stop receiving updates
        // after a recreate.
        SharedViews views = SharedViews.instance;
        // The three lists are emptied only when non-null; a null list stays null and the loops in
        // refreshFonts and setThemeColor skip it.
        ArrayList arrayList2 = views.icons;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        ArrayList arrayList3 = views.fonts;
        if (arrayList3 != null) {
            arrayList3.clear();
        }
        ArrayList arrayList4 = views.widgetViews;
        if (arrayList4 != null) {
            arrayList4.clear();
        }
        sharedViews = views;
        // Every preference read below goes through this store, and getFontSize, getThemeColor and
        // getTypeface need it set before their first call.
        preferences = AppSettings.get().store;
        RelativeLayout relativeLayout = new RelativeLayout(this);
        dummyLayout = relativeLayout;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        relativeLayout.setLayoutParams(layoutParams);
        dummyLayout.setVisibility(8);
        // Badges default to on when the preference was never written.
        Launcher.instance.setNotificationEnabled(preferences.getBoolean(R.string.pref_key__notification_type, true));
        Launcher launcher = Launcher.instance;
        themeManager = new SideAppListPanel(launcher, launcher, preferences);
        ArrayList savedApps = database.getApps();
        this.appList = savedApps;
        // The database copy of the app list is used when it has entries; a null or empty result
        // falls back to loading apps directly.
        if (savedApps == null || savedApps.size() <= 0) {
            this.appList = new AppLoader().loadApps(Launcher.instance);
        }
        Log.d("Jordan", "On create, reload list:" + preferences.getBoolean(R.string.pref_key__reload_list, true)
                + ", size:" + AppSettings.get().data.packages.size());
        // Icons are reloaded when the reload flag is set (its default, and onDestroy sets it
        // again) or no packages are known; the flag is cleared after loading, so it runs once per
        // created activity.
        if (preferences.getBoolean(R.string.pref_key__reload_list, true) || AppSettings.get().data.packages.size() == 0) {
            Log.d("Jordan", "On create: Reloading list");
            IconLoader iconLoader = IconLoader.instance;
            if (iconLoader == null) {
                iconLoader = new IconLoader(this);
                IconLoader.instance = iconLoader;
            }
            iconLoader.load();
            preferences.putBoolean(R.string.pref_key__reload_list, false);
        }
        preferences.putBoolean(R.string.pref_key__show_ads_key, true);
        preferences.putBoolean(R.string.pref_key__show_test_ads, false);
        screenWidth = Launcher.instance.getResources().getDisplayMetrics().widthPixels;
        screenHeight = Launcher.instance.getResources().getDisplayMetrics().heightPixels;
        // One unit is one sixtieth of the width: 1080 px gives 18, 720 px gives 12.
        unitSize = screenWidth / 60;
        Launcher.instance.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        mainBackLayout = (RelativeLayout) findViewById(R.id.mainBackLauncher);
        // The semi-transparent "please wait" overlay is added hidden; onResume darkens the system
        // bars while it is visible.
        RelativeLayout loadingOverlay2 = AppUtils.createLoadingOverlay(screenWidth, unitSize, Launcher.instance.getResources().getString(R.string.please_wait), "#80000000", "#FFFFFF");
        loadingOverlay = loadingOverlay2;
        mainBackLayout.addView(loadingOverlay2);
        loadingOverlay.setVisibility(8);
        // resetPagerAnimation only animates while pagerZoomed is true, so it starts false here.
        LauncherState.pagerZoomed = false;
        if (Launcher.instance.packageName.equals(com.bumptech.glide.c_2.G("hPObaeeAwiGd27vo4oSViQ5MXnfagLBO1B9QwlVqmK950vs4whfFDH8TzoZXtvU+RBEhlxzCJd1GKtZKxcRFmo1noMBNDo+iGCwVa8gc4rCLLRNvkm/aMd6nW0DxkByDWXNfXfsqekE7NES0OuUE7jtwpxenKjXIlDGKIWFpeik="))) {
            AppUtils.setSystemBarColors("00000000", "02000000");
        } else {
            AppUtils.setSystemBarColors("000000000", "020000000");
        }
        // Runs once per fresh data install, since the first-time flag is cleared inside the block.
        // It seeds language, icon pack, rating counters, install time, version code, background,
        // the generated day minimum and maximum values and the three gesture shortcuts.
        if (preferences.getBoolean(R.string.pref_key__is_first_time_initialization, true)) {
            preferences.putString(R.string.pref_key__recent_apps, null);
            try {
                String language = Locale.getDefault().getLanguage();
                if (language != null && !language.equals("")) {
                    preferences.putString(R.string.pref_key__language_code, language);
                }
            } catch (Exception unused) {
            }
            PreferenceStore prefs4 = preferences;
            prefs4.getClass();
            prefs4.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
            AppUtils.refreshPanel(themeManager);
            themeManager.writeDefaults();
            PreferenceStore prefs5 = preferences;
            prefs5.getClass();
            prefs5.putBoolean(R.string.pref_key__is_first_time_initialization, false);
            preferences.putInt(R.string.pref_key__ads_count_value_key, -12);
            PreferenceStore prefs6 = preferences;
            prefs6.getClass();
            prefs6.putBoolean(R.string.pref_key__is_rating_done, false);
            preferences.putInt(R.string.pref_key__app_rater_running_index, 1);
            preferences.putInt(R.string.pref_key__app_rater_target_index, 8);
            long installTime = System.currentTimeMillis();
            preferences.putString(R.string.pref_key__app_install_time, String.valueOf(installTime));
            preferences.putInt(R.string.pref_key__app_store_version_code, AppUtils.getVersionCode());
            preferences.putBoolean(R.string.pref_key__is_language_changed, false);
            preferences.putString(R.string.pref_key__background, "defaultWall");
            PreferenceStore prefs7 = preferences;
            prefs7.getClass();
            prefs7.putInt(R.string.pref_key__day1_min, AppUtils.getRandomMin(7));
            PreferenceStore prefs8 = preferences;
            prefs8.getClass();
            prefs8.putInt(R.string.pref_key__day2_min, AppUtils.getRandomMin(7));
            PreferenceStore prefs9 = preferences;
            prefs9.getClass();
            prefs9.putInt(R.string.pref_key__day3_min, AppUtils.getRandomMin(7));
            PreferenceStore prefs10 = preferences;
            prefs10.getClass();
            prefs10.putInt(R.string.pref_key__day4_min, AppUtils.getRandomMin(7));
            PreferenceStore prefs11 = preferences;
            prefs11.getClass();
            prefs11.putInt(R.string.pref_key__day5_min, AppUtils.getRandomMin(7));
            PreferenceStore prefs12 = preferences;
            prefs12.getClass();
            prefs12.putInt(R.string.pref_key__day6_min, AppUtils.getRandomMin(7));
            PreferenceStore prefs13 = preferences;
            prefs13.getClass();
            prefs13.putInt(R.string.pref_key__day1_max, AppUtils.getRandomMax(7));
            PreferenceStore prefs14 = preferences;
            prefs14.getClass();
            prefs14.putInt(R.string.pref_key__day2_max, AppUtils.getRandomMax(7));
            PreferenceStore prefs15 = preferences;
            prefs15.getClass();
            prefs15.putInt(R.string.pref_key__day3_max, AppUtils.getRandomMax(7));
            PreferenceStore prefs16 = preferences;
            prefs16.getClass();
            prefs16.putInt(R.string.pref_key__day4_max, AppUtils.getRandomMax(7));
            PreferenceStore prefs17 = preferences;
            prefs17.getClass();
            prefs17.putInt(R.string.pref_key__day5_max, AppUtils.getRandomMax(7));
            PreferenceStore prefs18 = preferences;
            prefs18.getClass();
            prefs18.putInt(R.string.pref_key__day6_max, AppUtils.getRandomMax(7));
            preferences.putString(R.string.pref_key__swipe_down_shortcut, "QUICK_SEARCH");
            preferences.putString(R.string.pref_key__swipe_up_shortcut, "OPEN_SYSTEM_SETTING");
            preferences.putString(R.string.pref_key__double_tap_shortcut, "OPEN_SETTING");
            // The icon-size slider's default dot: six icons across the screen.
            preferences.putInt(R.string.pref_key__icon_base_width_per, 100 / 6);
            preferences.putString(R.string.pref_key__wallpaper_change_date, new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
        }
        // The stored version code only ever rises to the installed one; a lower installed version
        // leaves it unchanged.
        if (AppUtils.getVersionCode() > preferences.getInt(R.string.pref_key__app_store_version_code, 1)) {
            preferences.putInt(R.string.pref_key__app_store_version_code, AppUtils.getVersionCode());
        }
        AppUtils.initialize();
        themeColor = Launcher.instance.getThemeColor();
        KeyboardFactoryUpdateThemeColor.updateKeyboard(preferences.getKeyboardTheme(), Launcher.instance.getThemeColor());
        // The typeface field is filled here straight from the asset, default Alata, with
        // sans-serif as fallback; getTypeface then returns this value without loading, and its own
        // Lato fallback is not reached during this call.
        String fontName = preferences.getString(R.string.pref_key__font_name, "fonts/Alata-Regular.ttf");
        try {
            typeface = Typeface.createFromAsset(Launcher.instance.getAssets(), fontName);
        } catch (Exception unused4) {
            typeface = Typeface.create("sans-serif", 0);
        }
        accentColor = preferences.getAccentColor();
        fontColor = preferences.getString(R.string.pref_key__font_color, "ffffff");
        fontSize = Launcher.instance.getFontSize();
        // Icon width is a percentage of the screen and shape width a percentage of that. With the
        // first-run value 100/6 = 16 and 1080 px: 16*1080/100 = 172, and a shape percent of 100
        // keeps 172.
        int iconBaseWidth = preferences.getInt(R.string.pref_key__icon_base_width_per, 100) * screenWidth / 100;
        preferences.getString(R.string.pref_key__icon_shape_color, "ICON_DESIGN_NORMAL_STYLE");
        this.iconShapeWidth = preferences.getInt(R.string.pref_key__icon_shape_width_per, 100) * iconBaseWidth / 100;
        iconShapeNumber = preferences.getInt(R.string.pref_key__icon_shape_number, 1);
        preferences.applyIconSettings();
        preferences.getInt(R.string.pref_key__wallpaper_color_index, 0);
        headerHeight = screenHeight * 18 / 100;
        backgroundSettingLayout = (RelativeLayout) findViewById(R.id.backgroundSetting);
        backgroundSettingLayout.setVisibility(8);
        // LauncherClickListener modes 0 to 3 tell apart the background layer and the theme,
        // wallpaper and back settings entries.
        backgroundSettingLayout.setOnClickListener(new LauncherClickListener(this, 0));
        ((LinearLayout) findViewById(R.id.themeSetting)).setOnClickListener(new LauncherClickListener(this, 1));
        ((LinearLayout) findViewById(R.id.wallpaperSetting)).setOnClickListener(new LauncherClickListener(this, 2));
        ((LinearLayout) findViewById(R.id.backSetting)).setOnClickListener(new LauncherClickListener(this, 3));
        themeColorText = (TextView) findViewById(R.id.themeColorSettingTV);
        ColorFormat.setText(Launcher.instance, R.string.themeColor, themeColorText);
        AppUtils.styleText(themeColorText, 12, fontSize, "FFFFFF", typeface, 0);
        wallpaperText = (TextView) findViewById(R.id.wallpaperSettingTV);
        ColorFormat.setText(Launcher.instance, R.string.wallpaper, wallpaperText);
        AppUtils.styleText(wallpaperText, 12, fontSize, "FFFFFF", typeface, 0);
        editModeText = (TextView) findViewById(R.id.enableEditModeSettingTV);
        ColorFormat.setText(Launcher.instance, R.string.settings, editModeText);
        AppUtils.styleText(editModeText, 12, fontSize, "FFFFFF", typeface, 0);
        pager = (CustomViewPager) findViewById(R.id.pager);
        // The pager is exactly one screen wide and centred horizontally (rule 14).
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, -1);
        layoutParams2.addRule(14);
        pager.setLayoutParams(layoutParams2);
        // pagerSetUp is set only here. openShortcut, onActivityResult and onBackPressed skip their
        // pager visibility changes while it is null.
        LauncherState.pagerSetUp = new PhotoGridScreen(15);
        themeManager.getClass();
        themeManager.getClass();
        themeManager.getClass();
        themeManager.getClass();
        // The in-memory locked-app set is loaded from the table here; onActivityResult rebuilds it
        // the same way after a delete.
        LauncherState.lockedApps = database.getLockedApps();
        // The listener is registered on the root layout's view tree, so it is called after every
        // global layout pass.
        mainBackLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(2, this));
        showTermsDialog();
        HomePagerAdapter pagerAdapter2 = new HomePagerAdapter(this);
        Launcher.instance.pager.setAdapter(pagerAdapter2);
        // The pager keeps themeManager.spanCount pages on each side of the current one alive.
        Launcher.instance.pager.setOffscreenPageLimit(themeManager.spanCount);
        CustomViewPager homePager = Launcher.instance.pager;
        themeManager.getClass();
        homePager.setCurrentItem(0);
        // Page transformer 9 is the default, the same number resetAppSettings stores.
        Launcher.instance.pager.setPageTransformer(AppUtils.getPageTransformer(preferences.getInt(R.string.pref_key__pager_animation_number, 9)));
        Launcher.instance.pager.addOnPageChangeListener(new PagerChangeListener(this));
        try {
            // A failed registration is only logged; the activity then runs without receiving
            // package broadcasts.
            Launcher.instance.registerReceiver(packageReceiver, packageChangeFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Casey", "" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public final void onDestroy() {
        // Setting the reload flag makes the next onCreate reload icons. The static screen stack is
        // cleared here because it outlives this instance.
        preferences.putBoolean(R.string.pref_key__reload_list, true);
        Stack stack = screenHistory;
        if (!stack.isEmpty()) {
            stack.clear();
        }
        try {
            instance.unregisterReceiver(packageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onDetachedFromWindow() {
        isAttached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles the home intent that arrives while the launcher is already running. 4194304 is
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT; when that flag is absent and the current screen is not
        // dismissable, every open screen is closed and the pager shown again on page 0.
        if ("android.intent.action.MAIN".equals(intent.getAction())) {
            Stack stack = screenHistory;
            if ((intent.getFlags() & 4194304) != 4194304) {
                SideAppListPanel sideAppListPanel = themeManager;
                sideAppListPanel.getClass();
                GestureStateCheck gestureStateCheck = currentScreen;
                if (gestureStateCheck == null || !gestureStateCheck.isDismissable()) {
                    AppUtils.setSystemBarColors("00000000", "02000000");
                    if (!stack.isEmpty()) {
                        fragmentHolder.removeAllViews();
                        stack.clear();
                        clearAdvLayout();
                    }
                    AppUtils.refreshSystemUi();
                    CustomViewPager customViewPager = instance.pager;
                    if (customViewPager != null && customViewPager.getVisibility() != 0) {
                        instance.pager.setVisibility(0);
                    }
                    sideAppListPanel.getClass();
                    CustomViewPager homePager = instance.pager;
                    if (homePager != null) {
                        int currentItem = homePager.getCurrentItem();
                        sideAppListPanel.getClass();
                        if (currentItem != 0) {
                            CustomViewPager customViewPager2 = instance.pager;
                            sideAppListPanel.getClass();
                            customViewPager2.setCurrentItem(0);
                        }
                    }
                }
            }
            if (stack.isEmpty() && fragmentHolder.getChildCount() != 0) {
                fragmentHolder.removeAllViews();
                clearAdvLayout();
            }
            // Touch on the sliding panel is re-enabled on every home intent, whichever branch ran
            // above.
            SlidingUpPanelLayout slidingUpPanelLayout = slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setTouchEnabled(true);
            }
            clearAdvLayout();
        }
    }

    @Override
    public final void onPause() {
        // Stops the ticker while the activity is in the background; onResume runs it again.
        try {
            mainHandler.removeCallbacks(refreshTask);
        } catch (Exception unused) {
        }
        // Zero animations turn off the window transition when leaving the launcher.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        CustomViewPager customViewPager = instance.pager;
        // Puts the pager back on page 0 once creation finishes, after onCreate has set its adapter
        // and page.
        if (customViewPager != null) {
            themeManager.getClass();
            customViewPager.setCurrentItem(0);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 23 covers storage and audio read permissions. The grantResults length check
        // guards arrays of different lengths, and 0 is PERMISSION_GRANTED.
        if (requestCode == 23) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                permission.getClass();
                if ((permission.equals("android.permission.READ_EXTERNAL_STORAGE") || permission.equals("android.permission.READ_MEDIA_AUDIO"))
                        && grantResults.length > i && grantResults[i] == 0) {
                    themeManager.getClass();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        clearAdvLayout();
        if (!preferences.getBoolean(R.string.pref_key__is_term_condition_dialog_open, true)) {
            // The drawer collapses on resume only for dock or side theme list types whose rowCount
            // equals currentThemeIndex.
            if (themeManager.themeListType.equals("THEME_APP_LIST_TYPE_DOCK") && themeManager.rowCount == currentThemeIndex
                    || themeManager.themeListType.equals("THEME_APP_LIST_TYPE_SIDE") && themeManager.rowCount == currentThemeIndex) {
                DrawerController drawerController2 = drawerController;
                if (drawerController2 != null) {
                    SlidingPanel slidingPanel2 = drawerController2.panel;
                    if (slidingPanel2 != null && slidingPanel2.expanded) {
                        slidingPanel2.collapse();
                    }
                }
            }
            resetPagerAnimation();
            AppUtils.refreshSystemUi();
            // While the loading overlay is visible the bars are tinted 80 black, about half
            // opaque, to match it.
            if (loadingOverlay.getVisibility() == 0) {
                AppUtils.setSystemBarColors("80000000", "80000000");
            }
        } else {
            showTermsDialog();
        }
        // The ticker restarts on every resume, whether or not the terms dialog is pending.
        ClockTicker clockTicker = refreshTask;
        try {
            mainHandler.removeCallbacks(clockTicker);
        } catch (Exception unused) {
        }
        try {
            clockTicker.run();
        } catch (Exception unused2) {
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    @Override
    public final void onStart() {
        // Each widget reloads its data, and only widgets that are attached are invalidated to
        // redraw; missing widgets are skipped.
        overridePendingTransition(0, 0);
        ClockDisplay clockDisplay = sharedViews.clock;
        if (clockDisplay != null) {
            ClockWidget clockWidget = (ClockWidget) clockDisplay;
            clockWidget.updateTime();
            if (clockWidget.attached) {
                clockWidget.invalidate();
            }
        }
        DateDisplay dateDisplay = sharedViews.date;
        if (dateDisplay != null) {
            DateView dateView = (DateView) dateDisplay;
            dateView.updateDate();
            if (dateView.attached) {
                dateView.invalidate();
            }
        }
        BatteryDisplay batteryDisplay = sharedViews.battery;
        if (batteryDisplay != null) {
            BatteryWidgetView batteryWidgetView = (BatteryWidgetView) batteryDisplay;
            batteryWidgetView.updateBatteryStatus();
            if (batteryWidgetView.attached) {
                batteryWidgetView.invalidate();
            }
        }
        sharedViews.getClass();
        sharedViews.refreshAll();
        StorageDisplay storageDisplay = sharedViews.storage;
        if (storageDisplay != null) {
            StorageWidget storageWidget = (StorageWidget) storageDisplay;
            storageWidget.updateStorageInfo();
            if (storageWidget.attached) {
                storageWidget.invalidate();
            }
        }
        sharedViews.getClass();
        isWifiOn = AppUtils.isWifiEnabled();
        sharedViews.getClass();
        isMobileDataOn = AppUtils.isMobileDataEnabled();
        sharedViews.getClass();
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter returns null here, which counts as off.
        isBluetoothOn = defaultAdapter != null && defaultAdapter.isEnabled();
        sharedViews.getClass();
        isAirplaneModeOn = AppUtils.isAirplaneModeOn();
        sharedViews.getClass();
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Adds a zero-height, translucent red child when the holder is empty, so it takes no space but
     * gives refreshAdvLayout a child to work on. A holder that already has children goes to
     * refreshAdvLayout instead.
     */
    public final void showAdvPlaceholder() {
        RelativeLayout relativeLayout = adLayout;
        if (relativeLayout != null && relativeLayout.getChildCount() == 0) {
            RelativeLayout placeholder = new RelativeLayout(this);
            placeholder.setLayoutParams(new RelativeLayout.LayoutParams(-1, 0));
            placeholder.setBackgroundColor(Color.parseColor("#80FF0000"));
            adLayout.addView(placeholder);
        } else {
            refreshAdvLayout();
        }
    }

    /**
     * Pushes the current typeface to the widgets, weather views, font listeners, icons, drawer and
     * the three settings labels. The getters return their cached fields, so a new font must first
     * be stored with setFontName. Icons keep their old typeface when the value is null.
     */
    public final void refreshFonts() {
        typeface = instance.getTypeface();
        fontSize = instance.getFontSize();
        SharedViews views = Launcher.sharedViews;
        Typeface typeface3 = typeface;
        ClockDisplay clockDisplay = views.clock;
        if (clockDisplay != null) {
            ClockWidget clockWidget = (ClockWidget) clockDisplay;
            clockWidget.typeface = typeface3;
            if (clockWidget.attached) {
                clockWidget.invalidate();
            }
        }
        DateDisplay dateDisplay = views.date;
        if (dateDisplay != null) {
            DateView dateView = (DateView) dateDisplay;
            dateView.typeface = typeface3;
            if (dateView.attached) {
                dateView.invalidate();
            }
        }
        BatteryDisplay batteryDisplay = views.battery;
        if (batteryDisplay != null) {
            BatteryWidgetView batteryWidgetView = (BatteryWidgetView) batteryDisplay;
            batteryWidgetView.typeface = typeface3;
            if (batteryWidgetView.attached) {
                batteryWidgetView.invalidate();
            }
        }
        ArrayList arrayList = views.widgetViews;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((WeatherWidgetListener) it.next()).setTypeface(typeface3);
            }
        }
        StorageDisplay storageDisplay = views.storage;
        if (storageDisplay != null) {
            StorageWidget storageWidget = (StorageWidget) storageDisplay;
            storageWidget.typeface = typeface3;
            if (storageWidget.attached) {
                storageWidget.invalidate();
            }
        }
        ArrayList arrayList2 = views.fonts;
        if (arrayList2 != null) {
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                ((FontChangeListener) it2.next()).applyTypeface(typeface3);
            }
        }
        ArrayList arrayList3 = views.icons;
        if (arrayList3 != null) {
            Iterator it3 = arrayList3.iterator();
            while (it3.hasNext()) {
                AppIconView appIconView = (AppIconView) it3.next();
                if (typeface3 != null) {
                    appIconView.style.typeface = typeface3;
                }
                if (appIconView.attached) {
                    appIconView.invalidate();
                }
            }
        }
        // The drawer is refreshed and its panel, list, title and divider redrawn; the title gets
        // the typeface from getTypeface.
        DrawerController drawerController2 = views.drawer;
        if (drawerController2 != null) {
            drawerController2.refresh();
            View view = drawerController2.panel;
            if (view != null) {
                view.invalidate();
            }
            ListRefresher listRefresher = drawerController2.refresher;
            if (listRefresher != null) {
                listRefresher.refresh();
            }
            TextView textView = drawerController2.title;
            if (textView != null) {
                textView.setTypeface(instance.getTypeface());
                drawerController2.title.invalidate();
            }
            View view2 = drawerController2.divider;
            if (view2 != null) {
                view2.invalidate();
            }
        }
        instance.themeManager.getClass();
        instance.themeManager.getClass();
        instance.themeManager.getClass();
        TextView textView2 = themeColorText;
        if (textView2 != null) {
            textView2.setTypeface(typeface);
            themeColorText.invalidate();
        }
        TextView textView3 = wallpaperText;
        if (textView3 != null) {
            textView3.setTypeface(typeface);
            wallpaperText.invalidate();
        }
        TextView textView4 = editModeText;
        if (textView4 != null) {
            textView4.setTypeface(typeface);
            editModeText.invalidate();
        }
    }

    /**
     * Clears the language-changed flag, schedules a RefreshTask and re-runs AppUtils.initialize.
     */
    public final void finishLanguageChange() {
        preferences.putBoolean(R.string.pref_key__is_language_changed, false);
        scheduleRestart();
        AppUtils.initialize();
    }

    /**
     * Theme and accent colours both become the new value, which goes to the battery widget,
     * weather views, font listeners, icon styles, the drawer and the keyboard theme. No preference
     * is written here, so after a restart getThemeColor reads whatever colour was last stored.
     */
    public final void setThemeColor(String str) {
        this.themeColor = str;
        this.accentColor = str;
        SharedViews views = Launcher.sharedViews;
        BatteryDisplay batteryDisplay = views.battery;
        if (batteryDisplay != null) {
            BatteryWidgetView batteryWidgetView = (BatteryWidgetView) batteryDisplay;
            batteryWidgetView.colorCode = str;
            if (batteryWidgetView.attached) {
                batteryWidgetView.invalidate();
            }
        }
        ArrayList arrayList = views.widgetViews;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((WeatherWidgetListener) it.next()).refresh();
            }
        }
        ArrayList arrayList2 = views.fonts;
        if (arrayList2 != null) {
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                ((FontChangeListener) it2.next()).setThemeColor(str);
            }
        }
        ArrayList arrayList3 = views.icons;
        if (arrayList3 != null) {
            Iterator it3 = arrayList3.iterator();
            while (it3.hasNext()) {
                AppIconView appIconView = (AppIconView) it3.next();
                appIconView.style.accentColor = str;
                if (appIconView.attached) {
                    appIconView.invalidate();
                }
            }
        }
        DrawerController drawerController2 = views.drawer;
        if (drawerController2 != null) {
            drawerController2.refresh();
            View view = drawerController2.panel;
            if (view != null) {
                view.invalidate();
            }
        }
        instance.themeManager.getClass();
        instance.themeManager.getClass();
        KeyboardFactoryUpdateThemeColor.updateKeyboard(preferences.getKeyboardTheme(), instance.getThemeColor());
    }
}
