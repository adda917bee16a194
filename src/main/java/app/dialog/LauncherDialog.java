/*
 * Builds and tracks the launcher's modal dialogs. createRoot registers the instance as
 * Launcher.currentScreen, darkens the bars and returns a dimmed full-screen root with a centred
 * DialogFrame. createAppListDialog fills that frame with a title and two rows. Each row pops the
 * screen and restores the home bar colours. The launcher asks isLocked whether back may close the
 * dialog.
 */
package app.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.folder.FolderView;
import app.model.LaunchRecord;
import app.ui.AppUtils;
import app.ui.GestureStateCheck;

import base.DismissClickListener;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import menu.ActionClickListener;

/**
 * State of the launcher's dialogs: 12 the app-list dialog of one app, 13 the icon menu, 14 the
 * delete-folder dialog, 15 the terms dialog. Back closes 12-14 and puts back the home bar colours;
 * the terms dialog stays until "continue". Home always clears them.
 */
public final class LauncherDialog implements GestureStateCheck {
    /**
     * Dialog kind, 12 to 15, as listed above; it decides only the back behaviour here.
     */
    public final int kind;

    public LauncherDialog(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isLocked() {
        if (kind == 15) {
            return true;
        }
        AppUtils.setSystemBarColors("00000000", "02000000");
        return false;
    }

    @Override
    public final boolean isDismissable() {
        return false;
    }

    /**
     * The app-list dialog for one app: its name and two rows, open and app info. Registers this
     * as the current screen; the caller shows the returned view.
     */
    public final View createAppListDialog(String packageName, String label, String className) {
        Launcher launcher = Launcher.instance;
        // Sizes as in the icon menu: for a 1080 px screen, margin 27, box 900 wide, rows 720x128.
        int margin = launcher.screenWidth / 40;
        int popupWidth = launcher.screenWidth - (launcher.screenWidth / 6);
        int actionWidth = popupWidth - (popupWidth / 5);
        int actionHeight = popupWidth / 7;
        int popupHeight = actionHeight * 5;
        RelativeLayout root = createRoot(popupWidth, popupHeight);
        // createRoot always adds the frame as the root's first child, so the cast holds.
        DialogFrame frame = (DialogFrame) root.getChildAt(0);

        TextView name = new TextView(launcher);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionHeight);
        nameParams.setMargins(margin, margin, margin, 0);
        name.setLayoutParams(nameParams);
        name.setGravity(Gravity.CENTER);
        name.setText(label);
        AppUtils.styleText(name, 16, launcher.getFontSize(), "FFFFFF", launcher.getTypeface(), 1);
        frame.addView(name);

        View openRow = FolderView.createMenuItem(launcher, margin, popupWidth, actionWidth, actionHeight, R.drawable.apps, launcher.getString(R.string.open_app));
        openRow.setY(popupHeight - (2.5f * actionHeight) - (margin * 2));
        // The dialog is popped and the bars reset before the launch, so the home state is back
        // when the app's window comes up. The record is built from the values captured when the
        // dialog was made.
        openRow.setOnClickListener(v -> {
            launcher.popScreen();
            AppUtils.setSystemBarColors("00000000", "02000000");
            LaunchRecord app = new LaunchRecord();
            app.label = label;
            app.packageName = packageName;
            app.className = className;
            AppUtils.openApp(app, null);
        });
        frame.addView(openRow);

        View infoRow = FolderView.createMenuItem(launcher, margin, popupWidth, actionWidth, actionHeight, R.drawable.ic_appinfo, launcher.getString(R.string.appInfo));
        infoRow.setY(popupHeight - (1.5f * actionHeight) - margin);
        // Here the details screen is requested first and the dialog popped after.
        infoRow.setOnClickListener(v -> {
            ActionClickListener.openAppDetails(packageName);
            launcher.popScreen();
            AppUtils.setSystemBarColors("00000000", "02000000");
        });
        frame.addView(infoRow);
        return root;
    }

    /**
     * Registers this as the current screen and darkens the bars. Returns a dimmed root, which a
     * tap closes, holding a centred DialogFrame of width by height as child 0.
     */
    public final RelativeLayout createRoot(int width, int height) {
        Launcher launcher = Launcher.instance;
        // Setting the current screen here means any dialog built on this root is registered the
        // moment it is made, before the caller shows it.
        launcher.currentScreen = this;
        AppUtils.setSystemBarColors("D9000000", "D9000000");
        RelativeLayout root = new RelativeLayout(launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // The dim matches the bar colour set above, so the bars blend into the backdrop.
        root.setBackgroundColor(Color.parseColor("#D9000000"));
        root.setOnClickListener(new DismissClickListener(3, this));
        DialogFrame frame = new DialogFrame(launcher, width, height, launcher.getThemeColor());
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(width, height);
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frame.setLayoutParams(frameParams);
        // A clickable frame consumes taps inside it, so only taps on the dimmed area reach the
        // root's dismiss listener.
        frame.setClickable(true);
        frame.setBackgroundColor(Color.TRANSPARENT);
        root.addView(frame);
        return root;
    }
}
