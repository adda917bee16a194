/*
 * Callback that receives one AppInfo whose app-list dialog should show.
 */
package app.applist;

import app.model.AppInfo;

public interface AppListCallback {
    void showAppListDialog(AppInfo appInfo);
}
