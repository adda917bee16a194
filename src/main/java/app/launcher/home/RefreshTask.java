/*
 * A Runnable that does one refresh step, chosen by kind. kind selects both the action and the type
 * that target is cast to. Kind 11 reads a ClockTicker's change flags and updates each shared
 * widget that exists. Each widget's data is updated whether or not it is shown, but it is
 * invalidated only when it is attached to a window.
 */
package app.launcher.home;

import app.ui.SharedViews;
import app.widget.BatteryWidgetView;
import app.widget.ClockWidget;
import app.widget.DateView;
import app.widget.StorageWidget;
import app.widget.WeatherWidget;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * Launcher tasks run on the UI thread: 11 refreshes the live widgets after a ClockTicker tick,
 * 12 restarts the launcher, 18-20 refresh the clock, storage and weather widget shortly after it
 * is attached.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    /**
     * A ClockTicker, Launcher, ClockWidget, StorageWidget or WeatherWidget, depending on kind. If
     * the type does not match, the cast in run throws a ClassCastException.
     */
    public final Object target;

    public RefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                ClockTicker ticker = (ClockTicker) target;
                SharedViews views = Launcher.sharedViews;
                // The clock, battery and storage widgets update on a minute change. The date
                // updates only on an hour or day change. The null checks skip widgets that were
                // never created.
                if (ticker.minuteChanged && views.clock != null) {
                    ClockWidget clockWidget = (ClockWidget) views.clock;
                    clockWidget.updateTime();
                    // Redrawing a detached widget is skipped, but its updated state is still kept
                    // for when it is shown.
                    if (clockWidget.attached) {
                        clockWidget.invalidate();
                    }
                }
                if ((ticker.hourChanged || ticker.dayChanged) && views.date != null) {
                    DateView dateView = (DateView) views.date;
                    dateView.updateDate();
                    if (dateView.attached) {
                        dateView.invalidate();
                    }
                }
                if (ticker.minuteChanged && views.battery != null) {
                    BatteryWidgetView batteryView = (BatteryWidgetView) views.battery;
                    batteryView.updateBatteryStatus();
                    if (batteryView.attached) {
                        batteryView.invalidate();
                    }
                }
                if (ticker.minuteChanged && views.storage != null) {
                    StorageWidget storageWidget = (StorageWidget) views.storage;
                    storageWidget.updateStorageInfo();
                    if (storageWidget.attached) {
                        storageWidget.invalidate();
                    }
                }
                // From the fifth tick on, the status views follow the system toggles ClockTicker
                // has just read.
                if (Launcher.tickCount >= 5) {
                    // Until the fifth tick this step is skipped, even when the flags above are
                    // set.
                    views.refreshAll();
                }
                return;
            }
            case 12:
                // onCreate of the new instance reloads the apps and icons (reload_list is set
                // again in onDestroy).
                ((Launcher) target).recreate();
                return;
            case 18: {
                ClockWidget clockWidget = (ClockWidget) target;
                clockWidget.updateTime();
                if (clockWidget.attached) {
                    clockWidget.invalidate();
                }
                return;
            }
            case 19: {
                StorageWidget storageWidget = (StorageWidget) target;
                storageWidget.updateStorageInfo();
                if (storageWidget.attached) {
                    storageWidget.invalidate();
                }
                return;
            }
            // Catches kind 20 and any other kind not listed above, always as a WeatherWidget.
            default:
                ((WeatherWidget) target).refresh();
                return;
        }
    }
}
