package app.battery;

/**
 * Marks the battery widget held in SharedViews.battery; callers cast it to BatteryWidgetView.
 */
public interface BatteryDisplay {
}
