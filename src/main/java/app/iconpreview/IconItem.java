/*
 * Mutable holder for one entry's label, package and class names, icon name and drawable.
 */
package app.iconpreview;

import android.graphics.drawable.Drawable;

public final class IconItem {
    public String label;
    public String packageName;
    public String className;
    public String iconName;
    public Drawable icon;
}
