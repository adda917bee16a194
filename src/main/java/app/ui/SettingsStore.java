/*
 * One shared instance whose isEnabled always answers true, so callers checking it never see the
 * popup off.
 */
package app.ui;

/**
 * Settings of the settings pages; the popup behind the notification-screen title is always on.
 */
public class SettingsStore {
    public static SettingsStore instance = new SettingsStore();

    public boolean isEnabled() {
        return true;
    }
}
