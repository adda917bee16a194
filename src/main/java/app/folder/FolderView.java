/*
 * Builds and runs the open-folder screen: a full-screen layer holding an editable folder name, a
 * four-column list of the folder's apps and an add-apps button. The content slides up when shown
 * and down when closed. buildFolderView registers this object as the launcher's current screen,
 * creates the views and listeners, and hands the apps to a FolderAdapter in folder mode. The
 * static closing flag is set when the close animation starts and cleared by
 * FolderAnimationListener when it ends. Each isLocked call checks that flag and the overlay field,
 * so an open app menu is dismissed before the folder itself closes, and the close starts only
 * once.
 */
package app.folder;

import android.content.ContentValues;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.icon.AppIconView;
import app.ui.AppSettings;
import app.ui.AppUtils;
import app.ui.GestureStateCheck;
import app.ui.GridConfig;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import com.alvaria.next.classiclauncher.utils.WrapContentGridLayoutManager;

import app.common.ColorFormat;
import app.data.DatabaseHelper;
import app.touch.FolderTouchListener;
import app.model.AppInfo;
import app.widget.ButtonRow;

import java.util.List;

public final class FolderView implements GestureStateCheck {
    /**
     * Shared by all folders. It is true from the start of the close animation until it ends, which
     * stops isLocked from starting the animation again.
     */
    public static boolean closing;
    public RelativeLayout rootLayer;
    /**
     * The long-press menu layer built by FolderAppViewHolder; it counts as shown only while its
     * parent is rootLayer.
     */
    public RelativeLayout overlay;
    public FolderNameEditText nameEditText;
    public ImageView editIcon;
    /**
     * The folder's apps as read from the folder icon. The first entry's folder id identifies the
     * folder when the name is saved.
     */
    public List apps;
    public FolderAdapter adapter;
    public AppIconView appView;

    // Stores the edited folder name for the folder the given app belongs to
    public static void saveFolderName(FolderView folderView, AppInfo appInfo, FolderNameEditText nameEditText) {
        // Every TAB_APP_INFO row whose FOLDER_ID equals this app's folder id gets the field's text
        // as its APP_NAME.
        String str = appInfo.folderId;
        String trim = nameEditText.getText().toString();
        DatabaseHelper instance = DatabaseHelper.instance;
        ContentValues contentValues = new ContentValues();
        contentValues.put("APP_NAME", trim);
        instance.db.update("TAB_APP_INFO", contentValues, "FOLDER_ID=?", new String[]{String.valueOf(str)});
    }

    public final RelativeLayout buildFolderView(AppIconView appView) {
        // Set before any view is built, making this folder the launcher's current screen.
        Launcher.instance.currentScreen = this;
        this.appView = appView;
        this.apps = appView.getFolderList();
        String appName = appView.getAppName();
        Launcher instance = Launcher.instance;
        AppUtils.restoreSystemBarColors();
        int screenWidth = Launcher.instance.screenWidth;
        // At a 1080-pixel screen: unit is 27, toolbar height 183, folder width 945 and spacing 47.
        // Cell width is 177, the width left after five spacings split into four, and cell height
        // is 300.
        int unit = screenWidth / 40;
        int toolbarHeight = (screenWidth - (unit * 6)) / 5;
        int folderWidth = screenWidth - (screenWidth / 8);
        int itemSpacing = (folderWidth * 5) / 100;
        int[] layoutRules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        int cellWidth = (folderWidth - (itemSpacing * 5)) / 4;
        int cellHeight = (cellWidth * 170) / 100;

        // The root layer fills the screen, and its click listener receives taps that land outside
        // the folder content.
        ColorFormat.setLayoutSize(-1, -1, this.rootLayer = new RelativeLayout(instance));
        this.rootLayer.setOnClickListener(new FolderBackgroundClickListener(this, 0));

        RelativeLayout appFolderLayout = new RelativeLayout(instance);
        RelativeLayout.LayoutParams rlFolderLayout = new RelativeLayout.LayoutParams(-1, -1);
        rlFolderLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlFolderLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appFolderLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        appFolderLayout.setLayoutParams(rlFolderLayout);
        // Margins are set on params that are already attached. The layout uses that same object,
        // so the top gap of a third of the toolbar height and the bottom gap of one unit still
        // apply.
        rlFolderLayout.setMargins(0, toolbarHeight / 3, 0, unit);
        this.rootLayer.addView(appFolderLayout);

        LinearLayout toolBarContainer = new LinearLayout(instance);
        RelativeLayout.LayoutParams rlToolBarLayout = new RelativeLayout.LayoutParams(-2, -2);
        rlToolBarLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlToolBarLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        toolBarContainer.setOrientation(LinearLayout.VERTICAL);
        toolBarContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        // The name bar and app list sit this far above the bottom, 265 at a 1080 screen, which
        // matches the side of the square add-apps button below them.
        int toolbarBottomMargin = (int) (cellWidth * 1.5f);
        rlToolBarLayout.setMargins(0, 0, 0, toolbarBottomMargin);
        toolBarContainer.setLayoutParams(rlToolBarLayout);
        appFolderLayout.addView(toolBarContainer);

        RelativeLayout toolBarLayout = new RelativeLayout(instance);
        toolBarLayout.setLayoutParams(new RelativeLayout.LayoutParams(folderWidth, toolbarHeight));
        toolBarContainer.addView(toolBarLayout);

        int fieldHeight = screenWidth / 10;
        this.nameEditText = new FolderNameEditText(this, instance);
        RelativeLayout.LayoutParams rlEditTextLayout = new RelativeLayout.LayoutParams(-1, fieldHeight);
        rlEditTextLayout.addRule(RelativeLayout.ALIGN_LEFT);
        rlEditTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.nameEditText.setLayoutParams(rlEditTextLayout);
        this.nameEditText.setText(appName);
        this.nameEditText.setPadding((unit * 3) / 2, 0, 0, 0);
        this.nameEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.nameEditText.setBackgroundColor(Color.TRANSPARENT);
        this.nameEditText.setSingleLine(true);
        this.nameEditText.setMaxLines(1);
        this.nameEditText.setLines(1);
        this.nameEditText.clearFocus();
        FolderNameEditText nameEditText = this.nameEditText;
        int fontSize = Launcher.instance.getFontSize();
        Launcher launcher = Launcher.instance;
        AppUtils.styleText(nameEditText, 24, fontSize, launcher.fontColor, launcher.getTypeface(), 0);
        toolBarLayout.addView(this.nameEditText);
        // The field starts unfocusable, and FolderNameEditText restores that state when the Back
        // key cancels a rename. The field cannot take keyboard input until it is made focusable
        // again.
        this.nameEditText.setFocusable(false);
        this.nameEditText.hasFocus();
        this.nameEditText.setOnTouchListener(new FolderTouchListener(this, 2));

        this.editIcon = new ImageView(instance);
        RelativeLayout.LayoutParams rlEditImgLayout = new RelativeLayout.LayoutParams(fieldHeight, fieldHeight);
        rlEditImgLayout.setMargins(0, 0, (unit * 3) / 2, 0);
        this.editIcon.setLayoutParams(rlEditImgLayout);
        this.editIcon.setImageResource(R.drawable.edit);
        rlEditImgLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlEditImgLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Hidden until renaming begins; the editor action and the Back key both hide it again.
        this.editIcon.setVisibility(View.INVISIBLE);
        toolBarLayout.addView(this.editIcon);

        editIcon.setOnClickListener(new EditIconClickListener(this, appView, screenWidth, fieldHeight, instance));

        // The focus listener, the editor action and FolderNameEditText all hold this FolderView,
        // so they work on the same nameEditText and editIcon fields.
        this.nameEditText.setOnFocusChangeListener(new FolderFocusChangeListener(this, screenWidth, fieldHeight));
        this.nameEditText.setOnEditorActionListener(new FolderNameEditorAction(this, appView, instance));

        RecyclerView recyclerView = new RecyclerView(instance, null);
        // The list takes the folder width and the height of its own content.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(folderWidth, -2));
        toolBarContainer.addView(recyclerView);

        LinearLayout toolbar2Container = new LinearLayout(instance);
        // The button is a square of toolbarBottomMargin at the bottom of the folder, holding the
        // add icon (70% of the cell width) above its label. Tapping it runs AppActionListener with
        // the folder icon and mode 1.
        RelativeLayout.LayoutParams rlToolbar2Layout = new RelativeLayout.LayoutParams(toolbarBottomMargin, toolbarBottomMargin);
        rlToolbar2Layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlToolbar2Layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        toolbar2Container.setLayoutParams(rlToolbar2Layout);
        toolbar2Container.setOrientation(LinearLayout.VERTICAL);
        toolbar2Container.setGravity(Gravity.CENTER);
        appFolderLayout.addView(toolbar2Container);

        toolbar2Container.setOnClickListener(new AppActionListener(appView, 1));
        ImageView addCircleImageView = new ImageView(instance);
        LinearLayout.LayoutParams llAddCircleViewLayout = new LinearLayout.LayoutParams((cellWidth * 70) / 100, (cellWidth * 70) / 100);
        addCircleImageView.setLayoutParams(llAddCircleViewLayout);
        addCircleImageView.setImageResource(R.drawable.ic_add_circle);
        addCircleImageView.setPadding(unit, unit, unit, unit);
        toolbar2Container.addView(addCircleImageView);

        TextView addAppTextView = new TextView(instance);
        LinearLayout.LayoutParams textLayout1 = new LinearLayout.LayoutParams(-1, -2);
        addAppTextView.setLayoutParams(textLayout1);
        addAppTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        AppUtils.styleText(addAppTextView, 14, Launcher.instance.getFontSize(), "FFFFFF", Launcher.instance.getTypeface(), 0);
        addAppTextView.setText(R.string.add_apps);
        toolbar2Container.addView(addAppTextView);

        GridConfig gridConfig = new GridConfig();
        gridConfig.cellWidth = cellWidth;
        gridConfig.cellHeight = cellHeight;
        gridConfig.unit = Launcher.instance.unitSize;
        gridConfig.iconWidthPercent = 90;
        gridConfig.iconHeightPercent = 90;
        // Icon scale comes from the saved preferences, while labels use the launcher's font size,
        // text color and typeface.
        gridConfig.iconWidthPer = AppSettings.getInstance().preferences.getWidthPer();
        gridConfig.iconHeightPer = AppSettings.getInstance().preferences.getHeightPer();
        gridConfig.fontSize = Launcher.instance.getFontSize();
        gridConfig.textColor = Launcher.instance.fontColor;
        gridConfig.typeface = Launcher.instance.getTypeface();
        gridConfig.accentColor = Launcher.instance.accentColor;
        gridConfig.showLabels = true;
        gridConfig.marginStart = 0;
        gridConfig.marginTop = 0;
        gridConfig.iconPadding = 0;
        gridConfig.layoutRules = layoutRules;
        gridConfig.longClickable = true;
        gridConfig.showBadge = false;

        // Folder mode of FolderAdapter: half the spacing becomes each cell's left margin, 23 at a
        // 1080 screen. The root layer, the folder icon and this view are passed on for the
        // long-press menu.
        FolderAdapter adapter = new FolderAdapter(instance, apps, gridConfig, itemSpacing / 2, appView, rootLayer, this);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // Four columns, matching the four-way split used for the cell width above.
        LinearLayoutManager linearLayoutManager = new WrapContentGridLayoutManager(4);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the content layer slides up; the full-screen root layer stays in place behind it.
        appFolderLayout.startAnimation(AnimationUtils.loadAnimation(instance, R.anim.bottom_up));
        return rootLayer;
    }

    // Removes the app menu if it is shown, otherwise starts closing the folder
    @Override
    public final boolean isLocked() {
        // The overlay counts as shown only while rootLayer is its parent, and in that case this
        // call only removes it.
        if (this.rootLayer != null && this.overlay != null && this.overlay.getParent() == this.rootLayer) {
            removeOverlay();
            return true;
        }
        // While closing is set, the close animation is already running, so nothing new starts.
        // Either way the call returns true.
        if (!closing) {
            animateClose();
        }
        return true;
    }

    public final void removeOverlay() {
        // Does nothing if the overlay was never built or is already detached, so repeated calls
        // are harmless.
        if (rootLayer != null && overlay != null && overlay.getParent() == rootLayer) {
            // Undoes the system bar colors set when the menu opened.
            AppUtils.restoreSystemBarColors();
            rootLayer.removeView(overlay);
        }
    }

    public final void animateClose() {
        // Runs only while the root layer is visible, so a hidden folder sets no flag and starts no
        // animation.
        if (rootLayer != null && rootLayer.getVisibility() == View.VISIBLE) {
            closing = true;
            AppUtils.hideKeyboard();
            Animation downAnimation = AnimationUtils.loadAnimation(Launcher.instance, R.anim.bottom_down);
            // Fill-after keeps the folder at its end position once it has slid down, until
            // FolderAnimationListener closes the screen.
            downAnimation.setFillAfter(true);
            this.rootLayer.startAnimation(downAnimation);
            downAnimation.setAnimationListener(new FolderAnimationListener());
        }
    }

    @Override
    public final boolean isDismissable() {
        // Closes the folder screen at once, without the slide-down animation, and reports false.
        AppUtils.closeOpenScreen();
        return false;
    }

    // Builds an icon-and-label row for the app menu
    public static ButtonRow createMenuItem(Launcher activity, int padding, int width,
                                           int itemWidth, int itemHeight, int resId, String text) {
        // The row is built with the theme color, while the icon is filtered white and the label is
        // styled white.
        String textColor = Launcher.instance.getThemeColor();
        ButtonRow menuItem = new ButtonRow(activity, textColor);

        LinearLayout.LayoutParams menuItem2 = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        menuItem.setLayoutParams(menuItem2);
        menuItem.setOrientation(LinearLayout.HORIZONTAL);
        // Centres the row horizontally in the menu: with width 900 and itemWidth 720 it sits at x
        // 90.
        menuItem.setX((width / 2) - (itemWidth / 2));
        menuItem.setGravity(Gravity.CENTER_VERTICAL);
        menuItem.setBackgroundColor(Color.TRANSPARENT);

        ImageView imgIcon = new ImageView(activity);
        // The icon square is the row height less padding, 101 for a 128 row with padding 27, and
        // the same padding then becomes its left inset.
        RelativeLayout.LayoutParams imgIconLayout = new RelativeLayout.LayoutParams(itemHeight - padding, itemHeight - padding);
        imgIconLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        imgIcon.setLayoutParams(imgIconLayout);
        imgIcon.setImageResource(resId);

        menuItem.addView(imgIcon);

        imgIcon.setPadding(padding, 0, 0, 0);
        int whiteColor = activity.getColor(R.color.white);
        imgIcon.setColorFilter(whiteColor);

        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(-1, itemHeight);
        textView.setLayoutParams(textLayout);
        textView.setText(text);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, 0, 0, 0);
        AppUtils.styleText(textView, 14, Launcher.instance.getFontSize(), "FFFFFF", Launcher.instance.getTypeface(), 1);
        menuItem.addView(textView);

        return menuItem;
    }
}
