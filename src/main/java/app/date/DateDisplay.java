package app.date;

/**
 * Marks the date widget held in SharedViews.date; callers cast it to DateView.
 */
public interface DateDisplay {
}
