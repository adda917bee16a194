package app.icons;

/**
 * Marks the icon views held in SharedViews.icons; callers cast each to AppIconView.
 */
public interface IconDisplay {
}
