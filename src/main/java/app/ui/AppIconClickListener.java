/*
 * Handles taps and long presses on launcher icon views, choosing what to do from the view's icon
 * type string. A tap on a "FOLDER" view that has a folder list sets the system bar colors, hides
 * the pager and shows the folder contents as a dialog. A tap on any other view with a package name
 * builds a LaunchRecord and passes it to AppUtils.openApp. A long press on an "ICON" view opens a
 * popup with a snapshot of the icon, its name and three action rows. A long press on a folder
 * opens a yes/no prompt. Both long-press dialogs store a LauncherDialog in
 * Launcher.instance.currentScreen before AppUtils.showDialog displays them.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.DialogFrame;
import app.dialog.LauncherDialog;
import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import base.DismissClickListener;
import handler.ConfirmClickListener;
import menu.ActionClickListener;
import app.folder.ButtonClickListener;
import app.folder.FolderView;
import app.widget.ButtonRow;
import app.icon.AppIconView;
import app.model.LaunchRecord;

public final class AppIconClickListener implements View.OnLongClickListener, View.OnClickListener {

    /**
     * Read from Launcher.instance when the listener is built. Only onClick uses this field;
     * onLongClick reads Launcher.instance directly or through a local of the same name.
     */
    public final Launcher launcher;

    public AppIconClickListener() {
        // Launcher.instance must already be set when this listener is constructed. Otherwise the
        // field stays null and a folder tap fails at getWindow.
        launcher = Launcher.instance;
    }

    @Override
    public final void onClick(View view) {
        // While LauncherState.pagerZoomed is set, taps on icons are ignored entirely.
        if(LauncherState.pagerZoomed)
            return;

        // A null view is ignored without any action.
        if(view == null)
            return;

        // The cast assumes the listener is attached only to AppIconView instances; any other view
        // type throws ClassCastException here.
        AppIconView appIconView = (AppIconView) view;

        // A "FOLDER" view whose folder list is null does nothing. It never falls through to the
        // package branch, because the else-if is not evaluated once this test passes.
        if(appIconView.getIconType() != null && appIconView.getIconType().equals("FOLDER")) {

            if (appIconView.getFolderList() != null) {
                Window window = launcher.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(Color.parseColor("#33000000"));
                window.setStatusBarColor(Color.parseColor("#33000000"));

                // The pager is hidden only when LauncherState.pagerSetUp and the pager are both
                // non-null, so a tap made before setup still opens the folder.
                if (LauncherState.pagerSetUp != null && Launcher.instance.pager != null)
                    Launcher.instance.pager.setVisibility(View.INVISIBLE);

                AppUtils.showDialog(new FolderView().buildFolderView(appIconView), "DIALOG_FOLDER_LIST");
            }
        }
        else if(appIconView.getPkgName() != null){
            // Label, package and activity names are copied from the view into a new record, d is
            // set to false, and the pager is passed to openApp along with it.
            LaunchRecord appInfo = new LaunchRecord();
            appInfo.label=appIconView.getAppName();
            appInfo.packageName=appIconView.getPkgName();
            appInfo.className=appIconView.getActivityName();
            appInfo.d = false;
            AppUtils.openApp(appInfo, Launcher.instance.pager);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true still consumes the long press while zoomed, so the framework does not go
        // on to deliver onClick when the finger lifts.
        if(LauncherState.pagerZoomed)
            return true;

        // Long press is ignored while panelSlideOffset is anything other than 0 or 1.
        if(Launcher.instance.panelSlideOffset!=0.0f && Launcher.instance.panelSlideOffset!=1.0f)
            return true;

        AppIconView appIconView = (AppIconView) view;
        // The app popup needs a name, a package and the exact type "ICON". Folders go to the
        // second branch. Any other view gets no dialog but is still consumed.
        if (appIconView.getAppName() != null && appIconView.getPkgName() != null && appIconView.getIconType()!=null &&
                appIconView.getIconType().equals("ICON")) {
            // The same dialog object becomes Launcher.instance.currentScreen and is also handed to
            // the background's DismissClickListener.
            LauncherDialog screenAdapter = new LauncherDialog(13);
            Launcher.instance.currentScreen = screenAdapter;

            AppUtils.setSystemBarColors("D9000000", "D9000000");
            Launcher launcher = Launcher.instance;
            // All sizes come from the screen width. At 1080px this gives a margin of 27, a popup
            // width of 900 (1080 − 180), a height of 990 (110%), an action row width of 720 and a
            // row height of 128 (900/7 truncated by integer division).
            int parentMargin = launcher.screenWidth / 40;
            int popupWidth = launcher.screenWidth - (launcher.screenWidth / 6);
            int iconWidth = launcher.iconShapeWidth;
            int popupHeight = (popupWidth * 110) / 100;
            int actionWidth = popupWidth - (popupWidth / 5);
            int actionHeight = popupWidth / 7;
            RelativeLayout mainparent = new RelativeLayout(launcher);
            mainparent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mainparent.setBackgroundColor(Color.parseColor("#D9000000"));
            mainparent.setOnClickListener(new DismissClickListener(3, screenAdapter));

            DialogFrame frameLayout = new DialogFrame(launcher,popupWidth,popupHeight, Launcher.instance.getThemeColor());

            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
            frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            frameLayout.setLayoutParams(frameParams);
            // Making the frame clickable stops taps inside the popup from reaching the
            // background's dismiss listener.
            frameLayout.setClickable(true);
            frameLayout.setBackgroundColor(Color.TRANSPARENT);

            ImageView appIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconWidth+parentMargin, iconWidth+parentMargin);
            imageParams.setMargins(0,2 * parentMargin,0,0);
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            appIcon.setLayoutParams(imageParams);
            // The tapped view is rendered through its drawing cache, and the result is passed to
            // Bitmap.createBitmap before caching is turned off again. The popup therefore shows
            // the icon as it currently looks.
            appIconView.setDrawingCacheEnabled(true);
            Bitmap bitmapCache = Bitmap.createBitmap(appIconView.getDrawingCache());
            appIconView.setDrawingCacheEnabled(false);
            appIcon.setImageBitmap(bitmapCache);
            frameLayout.addView(appIcon);

            TextView appNameTv = new TextView(launcher);
            RelativeLayout.LayoutParams nametextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nametextParams.setMargins(parentMargin,parentMargin * 3+ iconWidth,parentMargin,parentMargin);
            appNameTv.setLayoutParams(nametextParams);
            nametextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            appNameTv.setText(appIconView.getAppName());
            appNameTv.setGravity( Gravity.CENTER);
            AppUtils.styleText(appNameTv, 16, Launcher.instance.getFontSize(), "FFFFFF", Launcher.instance.getTypeface(), 1);
            frameLayout.addView(appNameTv);

            View changeAppLayout = FolderView.createMenuItem(launcher,parentMargin,popupWidth,actionWidth,actionHeight, R.drawable.ic_change_app,launcher.getResources().getString(R.string.changeApp));
            // The rows are positioned upward from the popup's bottom edge. At 1080px they sit at Y
            // 380, 562 and 744 (990 − 448 − 162, 990 − 320 − 108 and 990 − 192 − 54).
            changeAppLayout.setY(popupHeight-(3.5f*actionHeight)-(parentMargin*6));
            frameLayout.addView(changeAppLayout);

            View createFolderLayout = FolderView.createMenuItem(launcher,parentMargin,popupWidth,actionWidth,actionHeight, R.drawable.ic_create_folder,launcher.getResources().getString(R.string.create_folder));
            createFolderLayout.setY(popupHeight-(2.5f*actionHeight)-(parentMargin*4));
            frameLayout.addView(createFolderLayout);

            View infoLayout = FolderView.createMenuItem(launcher,parentMargin,popupWidth,actionWidth,actionHeight, R.drawable.ic_appinfo,launcher.getResources().getString(R.string.appInfo));
            infoLayout.setY(popupHeight-(1.5f*actionHeight)-(2 * parentMargin));
            frameLayout.addView(infoLayout);

            // The indices 0, 1 and 2 follow the rows from top to bottom. Each listener receives
            // the long-pressed view.
            changeAppLayout.setOnClickListener(new ActionClickListener(appIconView,0));
            createFolderLayout.setOnClickListener(new ActionClickListener(appIconView,1));
            infoLayout.setOnClickListener(new ActionClickListener(appIconView,2));

            mainparent.addView(frameLayout);

            AppUtils.showDialog(mainparent, "BIND_APP_DIALOG");
        }
        else if( appIconView.getIconType() != null &&  appIconView.getIconType().equals("FOLDER") && appIconView.getFolderList() != null)
        {
            // Uses the same layout pattern as the app popup, but with dialog id 14 and a
            // ButtonClickListener(0) on the background instead of a dismiss listener.
            LauncherDialog screenAdapter = new LauncherDialog(14);
            Launcher launcher = Launcher.instance;
            launcher.currentScreen = screenAdapter;

            AppUtils.setSystemBarColors("D9000000", "D9000000");
            Launcher launcherInstance = Launcher.instance;
            // At 1080px this gives a margin of 27, a popup width of 972 (1080 − 108), a height of
            // 729 (75%) and a half width of 486. Button height is 121 (972/8 truncated) and button
            // width is 365 (486 − 121).
            int parentMargin = launcherInstance.screenWidth / 40;
            int finalPopupWidth = launcherInstance.screenWidth - (4*parentMargin);

            int finalPopupHeight = (finalPopupWidth * 75) / 100;

            int tvWidth = finalPopupWidth/2;
            int btWidth = tvWidth - (finalPopupWidth/8);
            int btHeight = finalPopupWidth/8;
            int iconWidth = launcherInstance.iconShapeWidth;
            RelativeLayout mainparent = new RelativeLayout(launcher);
            mainparent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mainparent.setBackgroundColor(Color.parseColor("#D9000000"));
            mainparent.setOnClickListener(new ButtonClickListener(0));

            DialogFrame frameLayout = new DialogFrame(launcher, finalPopupWidth,finalPopupHeight, Launcher.instance.getThemeColor());

            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(finalPopupWidth, finalPopupHeight);
            frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            frameLayout.setLayoutParams(frameParams);
            frameLayout.setClickable(true);
            frameLayout.setBackgroundColor(Color.TRANSPARENT);

            ImageView appIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconWidth+parentMargin, iconWidth+parentMargin);
            imageParams.setMargins(0,2 * parentMargin,0,0);
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            appIcon.setLayoutParams(imageParams);
            appIconView.setDrawingCacheEnabled(true);
            Bitmap bitmapCache = Bitmap.createBitmap(appIconView.getDrawingCache());
            appIconView.setDrawingCacheEnabled(false);
            appIcon.setImageBitmap(bitmapCache);
            frameLayout.addView(appIcon);

            TextView appNameTv = new TextView(launcher);
            RelativeLayout.LayoutParams nametextParams = new RelativeLayout.LayoutParams((80*finalPopupWidth)/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nametextParams.setMargins(parentMargin,parentMargin * 5+ iconWidth,parentMargin,parentMargin);
            appNameTv.setLayoutParams(nametextParams);
            nametextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            appNameTv.setText(launcher.getResources().getString(R.string.delete_folder));
            appNameTv.setGravity( Gravity.CENTER);
            appNameTv.setPadding(5,0,5,0);
            AppUtils.styleText(appNameTv, 16, Launcher.instance.getFontSize(), "FFFFFF", Launcher.instance.getTypeface(), 1);
            // With no line limit, the delete_folder text wraps onto as many lines as it needs
            // inside 80% of the popup width.
            appNameTv.setMaxLines(Integer.MAX_VALUE);
            frameLayout.addView(appNameTv);

            ButtonRow cancelLayout = new ButtonRow(launcher, Launcher.instance.getThemeColor());
            cancelLayout.setLayoutParams(new LinearLayout.LayoutParams(btWidth, btHeight));
            cancelLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Both buttons share this Y; at 1080px it is 729 − 181.5 − 54 = 493.5.
            cancelLayout.setY(finalPopupHeight - (1.5f*btHeight)-(2 * parentMargin));

            // The buttons sit on either side of the popup's horizontal middle, each one margin
            // away from it. Cancel ends at tvWidth − margin and delete starts at tvWidth + margin,
            // which puts them at X 94 and 513 at 1080px.
            cancelLayout.setX(tvWidth-btWidth-parentMargin);
            cancelLayout.setGravity(Gravity.CENTER_VERTICAL);
            cancelLayout.setBackgroundColor(Color.TRANSPARENT);
            frameLayout.addView(cancelLayout);

            TextView cancelTv = new TextView(launcher);
            cancelTv.setLayoutParams(new RelativeLayout.LayoutParams(btWidth, btHeight));
            cancelTv.setText(launcher.getResources().getString(R.string.no));
            cancelTv.setGravity(Gravity.CENTER);
            AppUtils.styleText(cancelTv, 16, Launcher.instance.getFontSize(), "FFFFFF", Launcher.instance.getTypeface(), 1);
            cancelLayout.addView(cancelTv);
            cancelTv.setOnClickListener(new ButtonClickListener(1));

            ButtonRow deleteLayout = new ButtonRow(launcher, Launcher.instance.getThemeColor());
            deleteLayout.setLayoutParams(new LinearLayout.LayoutParams(btWidth, btHeight));
            deleteLayout.setOrientation(LinearLayout.HORIZONTAL);
            deleteLayout.setY(finalPopupHeight - (1.5f*btHeight)-(2 * parentMargin));
            deleteLayout.setX(tvWidth+parentMargin);
            deleteLayout.setGravity(Gravity.CENTER_VERTICAL);
            deleteLayout.setBackgroundColor(Color.TRANSPARENT);
            frameLayout.addView(deleteLayout);

            TextView deleteTv = new TextView(launcher);
            deleteTv.setLayoutParams(new RelativeLayout.LayoutParams(btWidth, btHeight));
            deleteTv.setText(launcher.getResources().getString(R.string.yes));
            deleteTv.setGravity(Gravity.CENTER);
            AppUtils.styleText(deleteTv, 16, Launcher.instance.getFontSize(), "FFFFFF", Launcher.instance.getTypeface(), 1);
            deleteLayout.addView(deleteTv);
            // Only the "yes" text receives the dialog object and the folder view, through
            // ConfirmClickListener with index 1; "no" gets ButtonClickListener(1).
            deleteTv.setOnClickListener(new ConfirmClickListener(screenAdapter,1, appIconView));
            mainparent.addView(frameLayout);

            AppUtils.showDialog(mainparent,"DELETE_FOLDER_DIALOG");
        }
        // Every path returns true, so a long press on these views is consumed even when no dialog
        // was built.
        return true;
    }
}
