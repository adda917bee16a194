/*
 * Builds the icon-pack settings screen inside a scroll view under a header: a preview row of up to
 * eight current app icons, a grid of three built-in packs, a row of shape swatches, a grid of
 * installed third-party packs found through launcher theme intents, and an icon-size preview.
 * createView must run first, because it fills colors and shortcuts and creates loadingLayout,
 * which createShapeRow, getPreviewIcons and applyIconPack then read. Given the page and a choice,
 * applyIconPack stores that choice, shows the loading overlay and reloads the shared icon loader.
 * While loading is true, isDismissable and isLocked return true. Otherwise they detach the loader
 * listener that createView installed.
 */
package app.iconpreview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.iconpack.IconPackState;
import app.launcher.click.BaseHeader;
import app.loader.MultiTypeHandler;
import app.ui.AppSettings;
import app.ui.AppUtils;
import app.ui.GestureStateCheck;
import app.ui.IconLoader;

import click.PageClickListener;
import app.common.ColorFormat;
import dialog.ConfirmDialog;
import handlers.IconPackClickListener;
import app.model.AppInfo;
import selection.IconPackSelectListener;
import views.IconShapeView;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IconPackPage extends BaseHeader implements GestureStateCheck {
    /**
     * Optional dialog whose animator isDismissable cancels when it runs while loading is false; it
     * may be null.
     */
    public ConfirmDialog loadTask;
    /**
     * AppInfo entries copied from the launcher's app list in createView; getPreviewIcons reads it
     * and returns nothing while it is null.
     */
    public ArrayList shortcuts;
    /**
     * Icon row built from getPreviewIcons when the screen is created.
     */
    public IconRowView previewView;
    /**
     * Hex color strings without a leading '#'; createShapeRow reads indexes 0 to 3 for its four
     * swatches, so at least four entries must be present first.
     */
    public final ArrayList colors;
    /**
     * Set true by applyIconPack; while true, isDismissable and isLocked return true without
     * touching the loader listener.
     */
    public boolean loading;
    public RelativeLayout loadingLayout;
    /**
     * Holds the built-in pack list at index 0, the shape row at 1 and the third-party list at 2.
     */
    public LinearLayout optionsLayout;

    public IconPackPage() {
        colors = new ArrayList();
        loading = false;
    }

    /**
     * Shows the loading overlay and sets loading before the reload starts, so isDismissable and
     * isLocked return true while icons are rebuilt. If either name is null, the stored prefs stay
     * as they are and the current pack is reloaded.
     */
    public static void applyIconPack(IconPackPage page,String packageName, String className) {
        page.loadingLayout.setVisibility(View.VISIBLE);
        page.loading = true;
        IconPackState.b = false;
        if ((packageName != null) && (className != null)) {
            IconPackState.packageName = packageName;
            page.theme.putString(R.string.pref_key__icon_pack_name, packageName);
            page.theme.putString(R.string.pref_key__iconpack_xml_name, className);
        }
        // The cache is emptied before reload so icons resolved under the previous pack are not
        // reused.
        AppSettings.getInstance().iconLoader.cache.clear();
        AppSettings.getInstance().iconLoader.reload();
    }

    /**
     * Appends one grid entry. widgetPrefsKey lands in iconName: createThemeList fills it with the
     * pack's activity name and later passes it on as the click code, while the built-in entries
     * pass an empty string.
     */
    public static void addIconPackItem(ArrayList list, String label, String packageName, String className, Drawable icon, String widgetPrefsKey) {
        IconItem item = new IconItem();
        item.label = label;
        item.packageName = packageName;
        item.className = className;
        item.icon = icon;
        item.iconName = widgetPrefsKey;
        list.add(item);
    }

    /**
     * With a reload in progress this returns true and changes nothing. Otherwise it cancels any
     * dialog animation, drops the MultiTypeHandler that createView attached to the shared loader,
     * runs AppUtils.onExit and returns false.
     */
    @Override
    public final boolean isDismissable() {
        if (loading) {
            return true;
        }
        if (loadTask != null) {
            loadTask.animator.cancel();
        }
        AppSettings.getInstance().iconLoader.listener = null;
        AppUtils.onExit();
        return false;
    }

    /**
     * Collects at most eight drawables from shortcuts, in list order. An entry with missing names,
     * or whose loader lookup yields null, is skipped without counting, so the scan goes on to
     * later shortcuts. For example, if the third of ten shortcuts lacks a className, the icons
     * come from shortcuts 1, 2 and 4 to 9.
     */
    public final ArrayList getPreviewIcons() {
        ArrayList icons = new ArrayList();
        if (shortcuts != null) {
            for (int i = 0; i < shortcuts.size() && icons.size() < 8; i++) {
                Drawable drawable;
                if (((AppInfo) shortcuts.get(i)).type.equals("FOLDER")) {
                    // A folder is previewed by the icon of its first item
                    if ((((AppInfo) shortcuts.get(i)).children == null) || (((AppInfo) shortcuts.get(i)).children.get(0) == null) || (((AppInfo) ((AppInfo) shortcuts.get(i)).children.get(0)).packageName == null) ||
                            (((AppInfo) ((AppInfo) shortcuts.get(i)).children.get(0)).className == null)) {
                        drawable = null;
                    } else {
                        drawable = AppSettings.getInstance().iconLoader.getIcon(((AppInfo) ((AppInfo) shortcuts.get(i)).children.get(0)).packageName, ((AppInfo) ((AppInfo) shortcuts.get(i)).children.get(0)).className);
                    }
                } else {
                    // Any non-folder entry needs both packageName and className before the loader
                    // is asked.
                    if ((((AppInfo) shortcuts.get(i)).packageName == null) || (((AppInfo) shortcuts.get(i)).className == null)) {
                        drawable = null;
                    } else {
                        drawable = AppSettings.getInstance().iconLoader.getIcon(((AppInfo) shortcuts.get(i)).packageName, ((AppInfo) shortcuts.get(i)).className);
                    }
                }
                if (drawable != null) {
                    icons.add(drawable);
                }
            }
        }
        return icons;
    }

    /**
     * Unlike isDismissable, the non-loading path here only clears the loader listener; it neither
     * cancels loadTask nor calls onExit.
     */
    @Override
    public final boolean isLocked() {
        if (loading) {
            return true;
        }
        AppSettings.getInstance().iconLoader.listener = null;
        return false;
    }

    public final LinearLayout createShapeRow() {
        // The row spans the screen minus ten margins and is split into five square slots, each
        // shape inset by three margins. With screenWidth 1080 and margin 10, the row is 980 wide,
        // each slot 196 and each shape 166 pixels.
        int width = screenWidth - (margin * 10);
        int size = width / 5;
        int width2 = size - (margin * 3);
        LinearLayout itemshape1 = new LinearLayout(launcher);
        ViewGroup.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(width, size);
        itemshape1.setLayoutParams(itemLayoutParams);
        itemshape1.setBackgroundColor(Color.TRANSPARENT);
        ((ViewGroup.MarginLayoutParams) itemLayoutParams).setMargins(margin * 5, 0, 0, 0);
        // The row is shown only when the stored pack name equals this literal package name;
        // otherwise it is GONE and takes no space.
        if (theme.getIconPackName().equals("com.alvaria.next.classiclauncher")) {
            itemshape1.setVisibility(View.VISIBLE);
        } else {
            itemshape1.setVisibility(View.GONE);
        }
        for (int k = 0; k < 5; k++) {
            RelativeLayout.LayoutParams iconrelparams;
            RelativeLayout lit1 = new RelativeLayout(launcher);
            RelativeLayout.LayoutParams itrel = new RelativeLayout.LayoutParams(size, size);
            lit1.setLayoutParams(itrel);
            lit1.setBackgroundColor(Color.TRANSPARENT);
            IconShapeView icon1 = new IconShapeView(launcher, width2, width2, themeColor, theme);
            iconrelparams = new RelativeLayout.LayoutParams(width2, width2);
            iconrelparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            icon1.setLayoutParams(iconrelparams);
            icon1.setBackgroundColor(Color.TRANSPARENT);
            lit1.addView(icon1);
            // Slots 0 to 3 are filled from colors by index, and each click listener receives that
            // slot index with the value 1.
            if (k < 4) {
                AppUtils.applyShape(icon1, (String) colors.get(k), "00000000", margin);
                icon1.setOnClickListener(new PageClickListener(k, 1, this));
            } else {
                // The last slot opens the full shape picker
                int pad = margin * 2;
                ImageView addIcon = new ImageView(launcher);
                itrel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addIcon.setLayoutParams(itrel);
                addIcon.setPadding(pad, pad, pad, pad);
                itrel.addRule(RelativeLayout.CENTER_IN_PARENT);
                addIcon.setImageResource(R.drawable.add);
                icon1.addView(addIcon);
                icon1.setOnClickListener(new SettingsClickListener(this, 1));
            }
            itemshape1.addView(lit1);

        }
        return itemshape1;
    }

    public final View createView() {
        initialize();
        // A copy is taken, so the preview works from the app list as it stood when the page was
        // built.
        shortcuts = new ArrayList(Launcher.instance.appList);
        theme.load();
        // The stored shape number is reset to 1 every time the page is built.
        theme.putInt(R.string.pref_key__icon_shape_number, 1);
        int xoffset = screenWidth / 6 * 110 / 100;
        theme.getClass();
        // These four entries feed the four shape swatches by index and must be present before
        // createShapeRow runs further down.
        colors.add("FF0000");
        colors.add("FFCD02");
        colors.add("0BD318");
        colors.add("ffffff");

        RelativeLayout masterLayout = new RelativeLayout(launcher);
        masterLayout.setLayoutParams(rootLayout.getLayoutParams());
        // Content begins barHeight below the top and ends one margin above the bottom.
        masterLayout.setPadding(0, barHeight, 0, margin);
        rootLayout.addView(masterLayout);

        // Prefixing BF as the alpha byte makes the overlay a partly transparent version of the
        // primary color. It is added to rootLayout after masterLayout, so it draws above the page,
        // and it stays GONE until applyIconPack shows it.
        loadingLayout = AppUtils.createLoadingOverlay(screenWidth, margin, launcher.getResources().getString(R.string.please_wait), "#BF" + primaryColorHex, "#" + titleColor);
        rootLayout.addView(loadingLayout);
        loadingLayout.setVisibility(View.GONE);

        Launcher.instance.currentScreen = this;

        ScrollView pageScroller = new ScrollView(launcher);
        pageScroller.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        masterLayout.addView(pageScroller);

        LinearLayout contentLayout = new LinearLayout(launcher);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        pageScroller.addView(contentLayout);

        buildHeader(launcher.getResources().getString(R.string.icon_pack));

        RelativeLayout previewLayout = new RelativeLayout(launcher);
        // The preview band is one third of the screen high.
        RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(screenWidth, this.screenHeight / 3);
        previewLayout.setLayoutParams(previewLayoutParams);

        RelativeLayout contentWrapper = new RelativeLayout(launcher);
        previewLayoutParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        contentWrapper.setLayoutParams(previewLayoutParams);
        contentWrapper.setBackgroundColor(Color.TRANSPARENT);
        previewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        this.previewView = new IconRowView(launcher, titleColor, screenWidth, getPreviewIcons());
        // The icon row is three quarters of the screen wide plus three margins, and -1 makes it
        // match the parent's height. For 1080 and margin 10 that gives 840.
        previewLayoutParams = new RelativeLayout.LayoutParams((((screenWidth * 3) / 4) + (margin * 3)), -1);
        this.previewView.setLayoutParams(previewLayoutParams);
        previewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentWrapper.addView(this.previewView);
        this.previewView.setBackgroundColor(Color.TRANSPARENT);
        previewLayout.addView(contentWrapper);

        // setY shifts only the drawn position, by 15% of barHeight, and leaves the layout slot in
        // place.
        previewLayout.setY(barHeight * 15 / 100.0f);
        contentLayout.addView(previewLayout);

        optionsLayout = new LinearLayout(launcher);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        optionsLayout.setLayoutParams(mLayoutParams);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        this.optionsLayout.addView(this.createIconPackList(), 0);
        this.optionsLayout.addView(this.createShapeRow(), 1);
        this.optionsLayout.addView(this.createThemeList(), 2);
        contentLayout.addView(this.optionsLayout);
        // The icon-size preview and its slider sit under the options, a quarter of the screen high.
        IconSizePreview sizePreview = new IconSizePreview(launcher, screenWidth, screenHeight / 4, screenHeight / 4);
        sizePreview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight / 4));
        sizePreview.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(sizePreview);
        this.createThemeList();

        backIcon.setOnClickListener(new SettingsClickListener(this, 0));
        // The loader listener is installed last. isDismissable and isLocked set it back to null
        // whenever they run while loading is false.
        AppSettings.getInstance().iconLoader.listener = new MultiTypeHandler(11, this);
        return rootLayout;
    }

    public final RelativeLayout createIconPackList() {
        ArrayList appList = new ArrayList();
        String xmlName;
        String iconPackName;
        // Two bundled packs share Launcher.instance.packageName and differ only in xml name; the
        // third uses the package marker SYSTEM with appfilter.xml.
        xmlName = launcher.getResources().getString(R.string.default_icon);
        iconPackName = Launcher.instance.packageName;
        theme.getClass();
        addIconPackItem(appList, xmlName, iconPackName, "white_appfilter", launcher.getResources().getDrawable(R.drawable.ic_icon_pack_white), "");

        xmlName = launcher.getResources().getString(R.string.line_icon);
        iconPackName = Launcher.instance.packageName;
        theme.getClass();
        addIconPackItem(appList, xmlName, iconPackName, "line_appfilter", launcher.getResources().getDrawable(R.drawable.icon_lineiconpack), "");

        addIconPackItem(appList, launcher.getResources().getString(R.string.system_icon), "SYSTEM", "appfilter.xml", launcher.getResources().getDrawable(R.drawable.ic_default_icon_pack), "");
        RelativeLayout iconListLayout = new RelativeLayout(launcher);
        RelativeLayout.LayoutParams listHeaderLayoutParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // itemEnd first gives the block a top gap of three margins, then is reused inside the loop
        // as the half-margin gap between icon and title.
        int itemEnd = margin * 3;
        iconListLayout.setBackgroundColor(Color.TRANSPARENT);
        listHeaderLayoutParams.setMargins(0, itemEnd, 0, 0);
        iconListLayout.setLayoutParams(listHeaderLayoutParams);

        // Cells are a third of the screen wide and a fifth of it plus two margins high; the icon
        // is a tenth of the width. For 1080 and margin 10, that gives cells of 360 by 236, a 108
        // icon, a title 75 high starting at 113, and a 54-square check mark starting at 167.
        int size = screenWidth / 10;
        int k = 0;
        int width1 = screenWidth;
        int height = (width1 / 5) + (margin * 2);
        // With three items the outer loop runs for i = 0 and 1. k walks 0 to 2 and fills the first
        // row; in the second pass k runs 3 to 5, so the bound check adds no cells to that row.
        for (int i = 0; i < appList.size()-1; i++) {
            LinearLayout iconLayout = new LinearLayout(launcher);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconLayout.setLayoutParams(iconLayoutParams);
            iconLayout.setBackgroundColor(Color.TRANSPARENT);
            iconLayout.setOrientation(LinearLayout.HORIZONTAL);
            iconListLayout.addView(iconLayout);

            int width = screenWidth;
            int w3 = width / 3;
            int j = 0;
            while (j < 3) {
                if (k < (appList.size())) {
                    String packageName = ((IconItem) appList.get(k)).packageName;
                    String className = ((IconItem) appList.get(k)).className;
                    RelativeLayout appLayout = new RelativeLayout(launcher);
                    RelativeLayout.LayoutParams appLayoutParams = new RelativeLayout.LayoutParams(w3, height);
                    appLayout.setLayoutParams(appLayoutParams);
                    iconLayout.addView(appLayout);
                    appLayout.setBackgroundColor(Color.TRANSPARENT);
                    ImageView appIcon = new ImageView(launcher);
                    appLayoutParams = new RelativeLayout.LayoutParams(size, size);
                    appIcon.setLayoutParams(appLayoutParams);
                    appLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    appLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    appIcon.setImageDrawable(((IconItem) appList.get(k)).icon);
                    appLayout.addView(appIcon);
                    TextView appTitle = new TextView(launcher);
                    appLayoutParams = new RelativeLayout.LayoutParams(w3, ((size * 70) / 100));
                    appLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    itemEnd = margin / 2;
                    appLayoutParams.setMargins(0, size + itemEnd, 0, 0);
                    appTitle.setLayoutParams(appLayoutParams);
                    appTitle.setText(((IconItem) appList.get(k)).label);
                    appTitle.setGravity(Gravity.CENTER);
                    appLayout.addView(appTitle);
                    AppUtils.styleText(appTitle, 11, titleStyle, titleColor, typeface, 0);
                    ImageView selectIcon = new ImageView(launcher);
                    int i3 = size / 2;
                    appLayoutParams = new RelativeLayout.LayoutParams(i3, i3);
                    appLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    appLayoutParams.setMargins(0, size + itemEnd + i3, 0, 0);
                    selectIcon.setLayoutParams(appLayoutParams);
                    selectIcon.setImageResource(R.drawable.right_check);
                    ColorFormat.applyTint(new StringBuilder("#"), titleColor, selectIcon);
                    // Both the pack name and the xml name must match, because the two bundled
                    // packs share one package name and differ only in xml name.
                    if ((packageName.equals(theme.getIconPackName())) && className.equals(theme.getIconPackXml())) {
                        selectIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectIcon.setVisibility(View.INVISIBLE);
                    }
                    appLayout.addView(selectIcon);
                    // The listener receives this page, the entry's package and xml names, and the
                    // fixed value 5.
                    appLayout.setOnClickListener(new IconPackSelectListener(this, packageName, className, 5));
                }
                j++;
                k++;
            }
        }
        return iconListLayout;
    }

    /**
     * Finds installed packs by querying activities that answer three launcher theme actions. It
     * merges the results and builds one entry per distinct package-and-activity pair, laid out
     * three to a row. When none are found, it shows a message and a tappable label instead.
     */
    public final RelativeLayout createThemeList() {
        RelativeLayout themeListLayout = new RelativeLayout(launcher);
        RelativeLayout.LayoutParams htmListLayoutParams = new RelativeLayout.LayoutParams(screenWidth, -2);
        themeListLayout.setBackgroundColor(0);
        themeListLayout.setLayoutParams(htmListLayoutParams);
        ArrayList themeList = new ArrayList();
        Context context = launcher;
        HashMap packageMap = new HashMap();
        // Installed icon packs announce themselves through these launcher theme actions
        Intent mainIntent = new Intent("org.adw.launcher.THEMES");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
        mainIntent = new Intent("com.gau.go.launcherex.themeObject");
        List<ResolveInfo> pkgAppsList1 = pm.queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
        mainIntent = new Intent("com.teslacoilsw.launcher.THEME");
        List<ResolveInfo> pkgAppsList2 = pm.queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
        // The three results are concatenated, so an activity registered under several actions
        // appears once per action at this point.
        ArrayList<ResolveInfo> pkgAppsList3 = new ArrayList<>(pkgAppsList);
        pkgAppsList3.addAll(pkgAppsList1);
        pkgAppsList3.addAll(pkgAppsList2);
        for (Object objectPkgAppsList3 : pkgAppsList3) {
            ResolveInfo ri = (ResolveInfo) objectPkgAppsList3;
            IconPackState pInfo = new IconPackState();
            ApplicationInfo applicationInfo;
            try {
                // A package that can't be resolved is left out of the map; its stack trace is
                // printed and the loop moves on.
                applicationInfo = pm.getApplicationInfo(ri.activityInfo.packageName, PackageManager.GET_META_DATA);
                String name = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
                // Keying by package and activity joined with ## collapses the duplicates from the
                // merged lists; only the keys are read below.
                packageMap.put(ri.activityInfo.packageName + "##" + ri.activityInfo.name, pInfo);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // HashMap iteration order is unspecified, so the order of packs in the grid need not
        // follow the query order.
        Iterator iterator = packageMap.entrySet().iterator();
        PackageManager packageManager = launcher.getPackageManager();
        while (iterator.hasNext()) {
            String[] packageData = ((Map.Entry) iterator.next()).getKey().toString().split("##");
            if (packageData.length >= 2) {
                String app_package_name = packageData[0];
                String app_package_main = packageData[1];
                ApplicationInfo appInfo = null;
                try {
                    appInfo = packageManager.getApplicationInfo(app_package_name.split("##")[0], 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                // If the second lookup fails, the label falls back to (unknown).
                final String appname = String.valueOf((appInfo != null) ? packageManager.getApplicationLabel(appInfo) : "(unknown)");
                // The icon comes from the shared loader under the current pack; when that yields
                // null, IconLoader.loadIcon is asked with the activity and package names.
                Drawable drawable = AppSettings.getInstance().iconLoader.getIcon(app_package_name, app_package_main);
                if (drawable == null) {
                    drawable = IconLoader.loadIcon(launcher, app_package_main, app_package_name);
                }
                // Each third-party entry gets appfilter.xml as its class name, and the activity
                // name is carried in iconName.
                addIconPackItem(themeList, appname, app_package_name, "appfilter.xml", drawable, app_package_main);
            }
        }
        LinearLayout appListLayout = new LinearLayout(launcher);
        LinearLayout.LayoutParams appListLayoutParams = new LinearLayout.LayoutParams(screenWidth, -2);
        appListLayout.setLayoutParams(appListLayoutParams);
        appListLayout.setOrientation(LinearLayout.VERTICAL);
        appListLayout.setBackgroundColor(Color.TRANSPARENT);
        themeListLayout.addView(appListLayout);
        // Cell geometry matches createIconPackList: a third of the width by a fifth plus two
        // margins, with an icon a tenth of the width.
        int size = screenWidth / 10;
        int k = 0;
        // One row is created per entry, but each row takes three entries, so only the first
        // ceil(n/3) rows get cells. With four packs, row 0 holds three, row 1 holds one, and rows
        // 2 and 3 stay empty.
        for (int i = 0; i < themeList.size(); i++) {
            LinearLayout iconLayout = new LinearLayout(launcher);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(screenWidth, -2);
            iconLayout.setLayoutParams(iconLayoutParams);
            iconLayout.setBackgroundColor(0);
            iconLayout.setOrientation(LinearLayout.HORIZONTAL);
            appListLayout.addView(iconLayout);
            int width = screenWidth;
            int w3 = width / 3;
            int h = width / 5;
            h += (margin * 2);
            for (int j = 0; j < 3; j++) {
                if (k < (themeList.size())) {
                    String packageName = ((IconItem) themeList.get(k)).packageName;
                    String code = ((IconItem) themeList.get(k)).iconName;
                    String className = ((IconItem) themeList.get(k)).className;
                    RelativeLayout appLayout = new RelativeLayout(launcher);
                    RelativeLayout.LayoutParams appLayoutParams = new RelativeLayout.LayoutParams(w3, h);
                    appLayout.setLayoutParams(appLayoutParams);
                    iconLayout.addView(appLayout);
                    appLayout.setBackgroundColor(Color.TRANSPARENT);
                    ImageView appIcon = new ImageView(launcher);
                    appLayoutParams = new RelativeLayout.LayoutParams(size, size);
                    appIcon.setLayoutParams(appLayoutParams);
                    appLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    appLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    appIcon.setImageDrawable(((IconItem) themeList.get(k)).icon);
                    appLayout.addView(appIcon);
                    TextView appTitle = new TextView(launcher);
                    appLayoutParams = new RelativeLayout.LayoutParams(w3, ((size * 70) / 100));
                    appLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    appLayoutParams.setMargins(0, size + (margin / 2), 0, 0);
                    appTitle.setLayoutParams(appLayoutParams);

                    appTitle.setText(((IconItem) themeList.get(k)).label);
                    appTitle.setGravity(Gravity.CENTER);
                    appLayout.addView(appTitle);
                    AppUtils.styleText(appTitle, 11, titleStyle, titleColor, typeface, 0);
                    ImageView selectIcon = new ImageView(launcher);
                    int i4 = size / 2;
                    appLayoutParams = new RelativeLayout.LayoutParams(i4, i4);
                    appLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    appLayoutParams.setMargins(0, size + (margin / 2) + i4, 0, 0);
                    selectIcon.setLayoutParams(appLayoutParams);
                    selectIcon.setImageResource(R.drawable.right_check);
                    ColorFormat.applyTint(new StringBuilder("#"), titleColor, selectIcon);
                    // Only the package name is compared here, so the check shows on every cell
                    // whose package matches the stored pack, whatever its activity.
                    if (packageName.equals(theme.getIconPackName())) {
                        selectIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectIcon.setVisibility(View.INVISIBLE);
                    }
                    appLayout.addView(selectIcon);
                    // The click listener receives the package, appfilter.xml and the activity name
                    // as the code.
                    appLayout.setOnClickListener(new IconPackClickListener(this, packageName, className, code));
                }
                k++;
            }

        }
        // With no packs found, two lines fill the list area: the no_iconpack message, then a
        // single-line underlined label.
        if (themeList.size() == 0) {
            TextView appTitle = new TextView(launcher);
            RelativeLayout.LayoutParams appTitleLayoutParams = new RelativeLayout.LayoutParams(screenWidth, -2);
            appTitle.setLayoutParams(appTitleLayoutParams);
            // Side and top padding is a fifteenth of the width, which is 72 pixels on a 1080-wide
            // screen.
            int padding = screenWidth / 15;
            appTitle.setPadding(padding, padding, padding, 0);
            ColorFormat.setText(launcher, R.string.no_iconpack, appTitle);
            // Adds 10dp of extra line spacing and scales line height by 0.8.
            appTitle.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, launcher.getResources().getDisplayMetrics()), 0.8F);
            appTitle.setTextColor(Color.parseColor("#" + titleColor));
            appTitle.setBackgroundColor(Color.TRANSPARENT);
            appTitle.setEllipsize(TextUtils.TruncateAt.END);
            appTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            appListLayout.addView(appTitle);
            AppUtils.styleText(appTitle, 12, titleStyle, titleColor, typeface, 0);
            // The message may wrap over any number of lines, unlike the single-line label below.
            appTitle.setMaxLines(Integer.MAX_VALUE);

            appTitle = new TextView(launcher);
            // The second label reuses the first label's layout params object.
            appTitle.setLayoutParams(appTitleLayoutParams);
            int width = screenWidth;
            padding = width / 15;
            // Its top padding is a twenty-fifth of the width (43 for 1080), smaller than the first
            // label's top padding.
            appTitle.setPadding(padding, width / 25, padding, 0);
            appTitle.setText(launcher.getResources().getString(R.string.iconpack));
            appTitle.setBackgroundColor(Color.TRANSPARENT);
            appTitle.setEllipsize(TextUtils.TruncateAt.END);
            appTitle.setMaxLines(1);
            appTitle.setPaintFlags(appTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            appTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            appListLayout.addView(appTitle);
            AppUtils.styleText(appTitle, 12, titleStyle, titleColor, typeface, 1);
            // Uses the same SettingsClickListener type as the back icon (0) and the add-shape slot
            // (1), here with 2.
            appTitle.setOnClickListener(new SettingsClickListener(this, 2));
        }
        return themeListLayout;
    }
}
