/*
 * Plain mutable record of one list item's texts, flags and count.
 */
package app.launcher.click;

public final class ItemInfo
{
    public String title;
    public String subtitle;
    public boolean enabled;
    public int count;
    public boolean hidden;
}
