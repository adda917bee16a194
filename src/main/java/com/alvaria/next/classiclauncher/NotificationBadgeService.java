/*
 * Tracks active notifications per package in a static map. On connect it replays the current
 * notifications as posts. Each post adds the notification key to its package's set, and each
 * removal drops the key, and the package once its set is empty. Every change asks the launcher to
 * redraw overlays if a launcher instance exists.
 */
package com.alvaria.next.classiclauncher;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The launcher's notification listener (enabled from the notification listener settings that the
 * notifications page opens): keeps the keys of the active notifications by package, so that an
 * icon shows its badge only while its app has one, and refreshes the icons on every change.
 */
public class NotificationBadgeService extends NotificationListenerService {
    /** Packages with active notifications, each with the keys of those notifications. */
    public static final HashMap<String, HashSet<String>> active = new HashMap<>();

    @Override
    public void onListenerConnected() {
        for (StatusBarNotification notification : getActiveNotifications()) {
            onNotificationPosted(notification);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        // Keys are kept in a set, so a repeated post for an updated notification adds nothing.
        active.computeIfAbsent(notification.getPackageName(), p -> new HashSet<>()).add(notification.getKey());
        refresh();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        HashSet<String> keys = active.get(notification.getPackageName());
        // The package is removed only when this removal empties its set; an unknown key leaves the
        // map as it is.
        if (keys != null && keys.remove(notification.getKey()) && keys.isEmpty()) {
            active.remove(notification.getPackageName());
        }
        refresh();
    }

    private static void refresh() {
        if (Launcher.instance != null) {
            Launcher.refreshOverlays();
        }
    }
}
