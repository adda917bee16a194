/*
 * Holds one pack's three strings, fixed at construction. A click saves the activity name in the
 * page's theme settings and then hands the package and xml names to the page's static apply step.
 */
package handlers;

import android.view.View;

import app.iconpreview.IconPackPage;

import com.alvaria.next.classiclauncher.R;

/**
 * A tile of an installed icon pack: stores the pack's activity and applies the pack.
 */
public final class IconPackClickListener implements View.OnClickListener {
    public final IconPackPage page;
    public final String packageName;
    public final String xmlName;
    public final String activityName;

    public IconPackClickListener(IconPackPage page, String packageName, String xmlName, String activityName) {
        this.page = page;
        this.packageName = packageName;
        this.xmlName = xmlName;
        this.activityName = activityName;
    }

    @Override
    public final void onClick(View view) {
        // The activity is saved before the pack is applied, so the stored value is already current
        // when applyIconPack runs.
        page.theme.putString(R.string.pref_key__pack_activity_name, activityName);
        IconPackPage.applyIconPack(page, packageName, xmlName);
    }
}
