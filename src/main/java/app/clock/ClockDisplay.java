package app.clock;

/**
 * Marks the clock widget held in SharedViews.clock; callers cast it to ClockWidget.
 */
public interface ClockDisplay {
}
