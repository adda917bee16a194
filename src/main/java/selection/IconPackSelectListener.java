/*
 * Keeps a pack's package and XML names and passes them with the page to IconPackPage.applyIconPack
 * on each tap; the kind argument is not stored.
 */
package selection;

import android.view.View;

import app.iconpreview.IconPackPage;

/**
 * Kind 5 is a built-in pack tile of IconPackPage (white, line or system icons): it applies that
 * pack.
 */
public final class IconPackSelectListener implements View.OnClickListener {
    public final IconPackPage page;
    public final String packageName;
    public final String xmlName;

    public IconPackSelectListener(IconPackPage page, String packageName, String xmlName, int kind) {
        this.page = page;
        this.packageName = packageName;
        this.xmlName = xmlName;
    }

    @Override
    public final void onClick(View view) {
        IconPackPage.applyIconPack(page, packageName, xmlName);
    }
}
