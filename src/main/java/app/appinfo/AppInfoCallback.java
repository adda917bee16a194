/*
 * Callback that receives one AppInfo whose app-info view should open.
 */
package app.appinfo;

import app.model.AppInfo;

public interface AppInfoCallback {
    void openAppInfo(AppInfo appInfo);
}
