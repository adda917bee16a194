/*
 * Turns gestures on a widget into launcher actions. Flings, swipes and double taps each run a
 * fixed gesture shortcut. A single tap inside a hit area opens either the app chosen in settings
 * or a system screen, and a long press opens a chooser dialog for that app. The mode picks the
 * widget: 0 battery, 1 clock, anything else storage. The view passed in must be of the matching
 * class, because each branch casts it.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.ui.AppSettings;
import app.ui.AppUtils;
import app.ui.SwipeGestureListener;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

public final class WidgetTouchListener extends SwipeGestureListener {

    public final RelativeLayout view;
    public final int width;
    public final int height;
    public final Context context;
    /**
     * Changes only onSingleTap and onLongPress. The fling, swipe and double-tap handlers behave
     * the same in every mode.
     */
    public final int mode;

    /**
     * The first context goes to the superclass. The last one, c, is kept and used to launch
     * activities.
     */
    public WidgetTouchListener(RelativeLayout view, Context context, int width, int height, Context c, int mode) {
        super(context);
        this.mode=mode;
        this.view = view;
        this.width=width;
        this.height=height;
        this.context=c;

    }

    @Override
    public void onFlingDown() {
        // Every branch runs the same shortcut, so mode has no effect here. The numbers are 1
        // for swipe down, 2 for swipe up, 3 and 4 for sideways swipes and 5 for double tap.
        // Launcher.instance must be non-null.
        switch (mode){
            case 0:
                Launcher.instance.runGestureShortcut(1);
                break;
            case 1:
                Launcher.instance.runGestureShortcut(1);
                break;
            default:
                Launcher.instance.runGestureShortcut(1);
                break;
        }

    }

    @Override
    public void onFlingUp() {
        switch (mode){
            case 0:
                Launcher.instance.runGestureShortcut(2);
                break;
            case 1:
                Launcher.instance.runGestureShortcut(2);
                break;
            default:
                Launcher.instance.runGestureShortcut(2);
                break;
        }
    }

    @Override
    public void onSwipeDown() {
        switch (mode){
            case 0:
                Launcher.instance.runGestureShortcut(3);
                break;
            case 1:
                Launcher.instance.runGestureShortcut(3);
                break;
            default:
                Launcher.instance.runGestureShortcut(3);
                break;
        }
    }

    @Override
    public void onSwipeUp() {
        switch (mode){
            case 0:
                Launcher.instance.runGestureShortcut(4);
                break;
            case 1:
                Launcher.instance.runGestureShortcut(4);
                break;
            default:
                Launcher.instance.runGestureShortcut(4);
                break;
        }
    }

    @Override
    public void onDoubleTap() {
        switch (mode){
            case 0:
                Launcher.instance.runGestureShortcut(5);
                break;
            case 1:
                Launcher.instance.runGestureShortcut(5);
                break;
            default:
                Launcher.instance.runGestureShortcut(5);
                break;
        }
    }

    /**
     * Each branch acts only on ACTION_DOWN and stores the x position on the widget before testing
     * the hit area.
     */
    @Override
    public void onSingleTap(MotionEvent event) {
        switch (mode){
            case 0:
                BatteryWidgetView batteryView=(BatteryWidgetView)view;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((BatteryWidgetView) view).touchX=event.getX();
                    float tY=event.getY();
                    // The battery hit area is the left half of the width and the top three
                    // quarters of the height. With width 600 and height 400 that is x below 300
                    // and y below 300, which covers the ring.
                    if(((BatteryWidgetView) view).touchX>0 && ((BatteryWidgetView) view).touchX<width/2.0F && tY>0 && tY<(float) height-height/4.0F){
                        // Once a user has picked an app, its stored package is launched. Without a
                        // stored package the default is "".
                        if(AppSettings.getInstance().preferences.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
                            final String activityPkg = AppSettings.getInstance().preferences.getString(
                                    R.string.pref_key__default_battery_activity_pkg, "");
                            AppUtils.launchPackage(activityPkg);
                        } else {
                            Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Without an activity that can handle the intent, the tap does
                            // nothing.
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ClockWidget) view).touchX=event.getX();
                    float tY=event.getY();
                    // For the clock, the whole widget area counts as a hit.
                    if(((ClockWidget) view).touchX>0 && ((ClockWidget) view).touchX<width && tY>0 && tY<height){
                        if(AppSettings.getInstance().preferences.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            final String activityPkg = AppSettings.getInstance().preferences.getString(
                                    R.string.pref_key__default_clock_activity_pkg, "");
                            AppUtils.launchPackage(activityPkg);
                        } else {
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((StorageWidget) view).touchX=event.getX();
                    float tY=event.getY();
                    // For storage, the hit area starts labelOffset pixels left of a third of the
                    // width and runs to the right edge.
                    if(((StorageWidget) view).touchX>width/3.0F-((StorageWidget) view).labelOffset && ((StorageWidget) view).touchX<width && tY>0 && tY<height){
                        if(AppSettings.getInstance().preferences.getBoolean(R.string.pref_key__is_default_memory_changed, false)) {
                            final String activityPkg = AppSettings.getInstance().preferences.getString(
                                    R.string.pref_key__default_memory_activity_pkg, "");
                            AppUtils.launchPackage(activityPkg);
                        } else {
                            // Any exception while resolving or starting the storage screen falls
                            // back to the general settings screen through Launcher.instance.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.INTERNAL_STORAGE_SETTINGS");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                                Intent intent = new Intent("android.settings.SETTINGS");
                                Launcher.instance.startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }

    }

    /**
     * Each mode opens the same chooser type with its own key: BATTERY, CLOCK or MEMORY. The cast
     * fails if the view does not match the mode.
     */
    @Override
    public void onLongPress() {
        switch (mode){
            case 0:
                BatteryWidgetView batteryView=    (BatteryWidgetView)view;
                AppUtils.showDialog(new WidgetAppChooser(1).createView("BATTERY"), "BIND_VIEW");
                break;
            case 1:
                ClockWidget clockWidget=    (ClockWidget)view;
                AppUtils.showDialog(new WidgetAppChooser(1).createView("CLOCK"), "BIND_VIEW");
                break;
            default:
                StorageWidget  storageWidget =    (StorageWidget )view;
                AppUtils.showDialog(new WidgetAppChooser(1).createView("MEMORY"), "BIND_VIEW");
                break;
        }

    }
}
