/*
 * Runs about once per second while the launcher is attached. Each run compares the current minute,
 * hour and day with the static last-seen values on Launcher and sets the three change flags. After
 * five runs it also polls night mode, location, Bluetooth and keyboard state. When anything
 * changed, or the poll ran, it hands a RefreshTask that reads these flags to the UI thread, then
 * reposts launcher.refreshTask for the next whole-second boundary.
 */
package app.launcher.home;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.util.Log;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

import java.util.Calendar;

public final class ClockTicker implements Runnable {

    public final Launcher launcher;
    public boolean dayChanged;

    public boolean hourChanged;

    public boolean minuteChanged;

    public ClockTicker(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If the launcher is detached, nothing is reposted, so the per-second loop stops until
        // something posts it again.
        if (launcher.isAttached) {
            Log.d("MyThread: ", "Running");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int minute = calendar.get(12);
            // The flags are reset on every run so the RefreshTask sees only the changes found in
            // this tick.
            this.minuteChanged = false;
            this.hourChanged = false;
            this.dayChanged = false;
            // Hour and day are compared only when the minute has changed, because neither can
            // change otherwise; fields 12, 11 and 5 are Calendar.MINUTE, HOUR_OF_DAY and
            // DAY_OF_MONTH.
            if (minute != Launcher.lastMinute) {
                Launcher.lastMinute = minute;
                this.minuteChanged = true;
                int hourOrDay = calendar.get(11);
                if (Launcher.lastHour != hourOrDay) {
                    Launcher.lastHour = hourOrDay;
                    this.hourChanged = true;
                    hourOrDay = calendar.get(5);
                } else {
                    hourOrDay = calendar.get(5);
                }
                if (Launcher.lastDay != hourOrDay) {
                    Launcher.lastDay = hourOrDay;
                    this.dayChanged = true;
                }
            }
            // This method never resets tickCount, so from the fifth run on the status poll and the
            // UI refresh happen on every tick.
            Launcher.tickCount++;
            if (Launcher.tickCount >= 5) {
                Launcher.nightModeEnabled = AppUtils.isNightModeEnabled();
                Launcher.isLocationOn = AppUtils.isGpsEnabled();
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                // getDefaultAdapter returns null on devices without Bluetooth, which is read as
                // Bluetooth off.
                Launcher.isBluetoothOn = defaultAdapter == null ? false : defaultAdapter.isEnabled();
                Launcher.keyboardVisible = AppUtils.isKeyboardVisible();
            }
            if (this.minuteChanged || this.hourChanged || this.dayChanged || Launcher.tickCount >= 5) {
                Activity activity = Launcher.instance;
                if (activity != null) {
                    activity.runOnUiThread(new RefreshTask(11, this));
                }
            }
            // Schedule the next run at the start of the next whole second.
            long uptimeMillis = SystemClock.uptimeMillis();
            // Example: an uptime of 12345 ms gives 1000 - 345 = 655, so the next run is at 13000;
            // an uptime of exactly 13000 schedules 14000.
            Launcher.mainHandler.postAtTime(launcher.refreshTask, (1000 - (uptimeMillis % 1000)) + uptimeMillis);
            return;
        }
        Log.d("MyThread: ", "Not allowed");
    }
}
