package app.ui;

import app.battery.BatteryCallback;
import app.clock.ClockWidgetListener;
import app.date.DateCallback;
import app.storage.StorageWidgetListener;
import app.theme.FontChangeListener;
import app.weather.WeatherWidgetListener;

import drawer.DrawerController;

import java.util.ArrayList;

/**
 * Registry of the live views that follow font, colour and time changes (Launcher.sharedViews).
 * Launcher.onCreate empties the lists, so views of an earlier activity stop getting updates.
 */
public class SharedViews {
    public static SharedViews instance = new SharedViews();
    /** app.icons.IconView entries (AppIconView). */
    public ArrayList icons = new ArrayList();
    /** FontChangeListener entries. */
    public ArrayList fonts = new ArrayList();
    /** WeatherWidgetListener entries. */
    public ArrayList themes = new ArrayList();
    public ClockWidgetListener clock;
    public DateCallback date;
    public BatteryCallback battery;
    public StorageWidgetListener storage;
    public DrawerController drawer;

    public void refreshAll() {
        for (Object widget : themes) {
            ((WeatherWidgetListener) widget).refresh();
        }
    }

    public void register(FontChangeListener listener) {
        fonts.add(listener);
    }
}
