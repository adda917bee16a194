package app.ui;

import android.graphics.Typeface;

/**
 * Style of one icon cell, filled by the grid builders (folder, search grid, side panel slots).
 */
public class GridConfig {
    public int cellWidth;
    public int cellHeight;
    /** The launcher's unit size. */
    public int labelVisibility;
    public int iconWidthPercent;
    public int iconHeightPercent;
    /** AppConfig.getWidthPer() / getHeightPer() on the home grids. */
    public int iconStyle;
    public int iconBackground;
    public int textSize;
    public String textColor;
    public Typeface typeface;
    public String accentColor;
    public boolean clickable;
    public int marginStart;
    public int marginTop;
    public int iconPadding;
    /** RelativeLayout rules, e.g. 12 = ALIGN_PARENT_BOTTOM. */
    public int[] layoutRules;
    public boolean longClickable;
    public boolean showBadge;
}
