/*
 * Abstract base implementing ActionCallback without adding any members.
 */
package app.launcher.home;

import action.ActionCallback;

public abstract class LauncherActionBase implements ActionCallback {

}
