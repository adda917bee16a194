/*
 * A plain mutable holder with no behaviour. Grid builders fill its public fields and pass it to
 * icon-view code such as createAppView, which reads the cell size and position from it.
 */
package app.ui;

import android.graphics.Typeface;

/**
 * Style of one icon cell, filled by the grid builders (folder, search grid, side panel slots).
 */
public class GridConfig {
    public int cellWidth;
    public int cellHeight;
    /** The launcher's unit size. */
    public int unit;
    /** The icon shape's size in percent of the cell. */
    public int iconWidthPercent;
    public int iconHeightPercent;
    /** The icon's size in percent of the shape (AppConfig.getWidthPer() / getHeightPer()). */
    public int iconWidthPer;
    public int iconHeightPer;
    /** Added to the label's text size (sp). */
    public int fontSize;
    public String textColor;
    public Typeface typeface;
    public String accentColor;
    public boolean showLabels;
    /**
     * Pixel position of the cell, applied by createAppView through setX and setY.
     */
    public int marginStart;
    public int marginTop;
    public int iconPadding;
    /** RelativeLayout rules, e.g. 12 = ALIGN_PARENT_BOTTOM. */
    public int[] layoutRules;
    public boolean longClickable;
    public boolean showBadge;
}
