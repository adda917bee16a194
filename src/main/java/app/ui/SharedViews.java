/*
 * Static singleton holding the views that react to theme, font and time changes. It keeps untyped
 * lists for icons, font listeners and widgets, plus single slots for the clock, date, battery,
 * storage and drawer. Callers add entries and walk the lists when a change arrives.
 */
package app.ui;

import app.battery.BatteryDisplay;
import app.clock.ClockDisplay;
import app.date.DateDisplay;
import app.storage.StorageDisplay;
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
    /** app.icons.IconDisplay entries (AppIconView). */
    public ArrayList icons = new ArrayList();
    /** FontChangeListener entries. */
    public ArrayList fonts = new ArrayList();
    /** WeatherWidgetListener entries. */
    public ArrayList widgetViews = new ArrayList();
    public ClockDisplay clock;
    public DateDisplay date;
    public BatteryDisplay battery;
    public StorageDisplay storage;
    public DrawerController drawer;

    public void refreshAll() {
        // Each entry is cast to WeatherWidgetListener, so any other object placed in widgetViews
        // throws a ClassCastException here.
        for (Object widget : widgetViews) {
            ((WeatherWidgetListener) widget).refresh();
        }
    }

    public void register(FontChangeListener listener) {
        fonts.add(listener);
    }
}
