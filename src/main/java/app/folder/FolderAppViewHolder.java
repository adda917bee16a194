/*
 * Holds one app icon inside an open folder and handles its taps. A tap reads the label, package
 * and activity tags set by FolderAdapter.onBindViewHolder and launches that app. A long press
 * builds a dark overlay with a snapshot of the icon, the app's name and two actions, and stores
 * the overlay in the FolderView so the folder can remove it before closing.
 */
package app.folder;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.icon.AppIconView;
import app.model.LaunchRecord;
import app.ui.AppUtils;
import app.ui.GridConfig;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import app.common.ColorFormat;
import app.dialog.DialogFrame;
import app.iconpack.RemoveFromFolderListener;
import app.widget.ButtonRow;

public final class FolderAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The owning adapter, used for its root layout, FolderView, folder icon and grid sizes when
     * the menu is built.
     */
    public final FolderAdapter adapter;
    public final AppIconView appView;

    // Shows the menu for an app inside the folder
    @Override
    public final boolean onLongClick(View view) {
        AppUtils.performHapticFeedback();
        FolderAdapter adapter = this.adapter;
        // The adapter's container, extra and listType fields are cast to their folder-mode types.
        // This holds because FolderAdapter creates this holder only in mode 0.
        RelativeLayout rootLayer = (RelativeLayout) adapter.container;
        FolderView folderView = (FolderView) adapter.extra;
        AppIconView appView = (AppIconView) view;
        AppIconView appIcon = (AppIconView) adapter.listType;
        AppUtils.setSystemBarColors("D9000000", "D9000000");
        Launcher launcher = Launcher.instance;
        int fontSize = launcher.getFontSize();
        int screenWidth = Launcher.instance.screenWidth;
        // Sizes follow the screen width. At 1080 pixels the padding is 27, the dialog is 900 by
        // 855, and each menu row is 720 by 128.
        int smallPadding = screenWidth / 40;
        int containerWidth = screenWidth - (screenWidth / 6);
        int containerHeight = containerWidth * 95 / 100;
        int menuItemWidth = containerWidth - (containerWidth / 5);
        int menuItemHeight = containerWidth / 7;
        // The overlay fills its parent and is kept in folderView.overlay. FolderView.isLocked and
        // removeOverlay detect it by checking that its parent is the root layer.
        ColorFormat.setLayoutSize(-1, -1, folderView.overlay = new RelativeLayout(launcher));
        folderView.overlay.setBackgroundColor(Color.parseColor("#D9000000"));
        folderView.overlay.setOnClickListener(new FolderBackgroundClickListener(folderView, 1));
        DialogFrame dialogFrame = new DialogFrame(launcher, containerWidth, containerHeight,
                Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogFrame.setLayoutParams(frameParams);
        dialogFrame.setClickable(true);
        dialogFrame.setBackgroundColor(Color.TRANSPARENT);
        ImageView imgApp = new ImageView(launcher);
        GridConfig gridConfig = adapter.config;
        RelativeLayout.LayoutParams imgAppLayout = new RelativeLayout.LayoutParams(gridConfig.cellWidth + smallPadding, gridConfig.cellWidth + smallPadding);
        imgAppLayout.setMargins(0, smallPadding * 2, 0, 0);
        imgAppLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imgApp.setLayoutParams(imgAppLayout);
        // The bitmap is created while the drawing cache is enabled, and the cache is turned off
        // only afterwards, so the menu shows the icon as it is currently drawn.
        appView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = Bitmap.createBitmap(appView.getDrawingCache());
        appView.setDrawingCacheEnabled(false);
        imgApp.setImageBitmap(drawingCache);
        dialogFrame.addView(imgApp);
        TextView tvAppName = new TextView(launcher);
        RelativeLayout.LayoutParams tvLayout = new RelativeLayout.LayoutParams(-1, -2);
        tvLayout.setMargins(smallPadding, gridConfig.cellWidth + (smallPadding * 4),
                smallPadding, smallPadding);
        tvAppName.setLayoutParams(tvLayout);
        tvLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvAppName.setText(appView.getAppName());
        tvAppName.setGravity(Gravity.CENTER);
        AppUtils.styleText(tvAppName, 16, fontSize, "FFFFFF", Launcher.instance.getTypeface(), 1);
        dialogFrame.addView(tvAppName);
        ButtonRow btnRemoveFromFolder = FolderView.createMenuItem(launcher, smallPadding,
                containerWidth, menuItemWidth, menuItemHeight, R.drawable.ic_delete,
                launcher.getResources().getString(R.string.remove_from_folder));
        // Rows are placed up from the dialog's bottom. With the sizes above, remove sits at y 427
        // and app info at y 609, 182 apart (one row plus 54), both inside the 855 frame.
        btnRemoveFromFolder.setY(containerHeight - (menuItemHeight * 2.5f) - (smallPadding * 4));
        dialogFrame.addView(btnRemoveFromFolder);
        ButtonRow btnAppInfo = FolderView.createMenuItem(launcher, smallPadding, containerWidth,
                menuItemWidth, menuItemHeight, R.drawable.ic_appinfo,
                launcher.getResources().getString(R.string.appInfo));
        btnAppInfo.setY(containerHeight - (menuItemHeight * 1.5f) - (smallPadding * 2));
        dialogFrame.addView(btnAppInfo);
        // Removing needs the FolderView, the pressed icon and the folder's own icon.
        btnRemoveFromFolder.setOnClickListener(new RemoveFromFolderListener(folderView, appView, appIcon));
        btnAppInfo.setOnClickListener(new AppActionListener(appView, 0));
        // The overlay appears only once it is added to the root layer, which happens after the
        // dialog is complete.
        folderView.overlay.addView(dialogFrame);
        rootLayer.addView(folderView.overlay);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public final void onClick(View view) {
        String appName = (String) view.getTag(R.string.TAG_APP_NAME);
        String packageName = (String) view.getTag(R.string.TAG_APP_PACKAGE_NAME);
        String activityName = (String) view.getTag(R.string.TAG_APP_ACTIVITY_NAME);
        AppUtils.performHapticFeedback();
        // The open folder screen is closed before the launch request is built and sent.
        AppUtils.closeOpenScreen();
        LaunchRecord appInfo = new LaunchRecord();
        appInfo.label = appName;
        appInfo.packageName = packageName;
        appInfo.className = activityName;
        appInfo.d = false;
        AppUtils.openApp(appInfo, Launcher.instance.pager);
    }

    /**
     * The holder registers itself as both the click and the long-click listener of the icon. The
     * icon is also the holder's itemView, so the tags onClick reads are the ones bound to this
     * view.
     */
    public FolderAppViewHolder(FolderAdapter adapter, AppIconView appView) {
        super(appView);
        this.adapter = adapter;
        this.appView = appView;
        appView.setOnClickListener(this);
        appView.setOnLongClickListener(this);
    }
}
