/*
 * Click handler for two buttons of a folder, chosen by kind. Kind 0 opens the system details of
 * the cell's app; any other kind starts the app picker for that cell.
 */
package app.folder;

import android.view.View;

import app.icon.AppIconView;

import menu.ActionClickListener;

/**
 * Kind 0: app info of an app in a folder (its menu row). Kind 1: the add-apps button of a folder,
 * which starts the app picker for the folder icon (request 1002).
 */
public final class AppActionListener implements View.OnClickListener {
    public final AppIconView appView;
    public final int kind;

    public AppActionListener(AppIconView appView, int kind) {
        this.appView = appView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // getPkgName is null when the cell has no app set.
                ActionClickListener.openAppDetails(appView.getPkgName());
                return;
            // Every kind other than 0 takes this branch, not just 1.
            default:
                ActionClickListener.pickApp(appView, 1002);
                return;
        }
    }
}
