/*
 * Handles a click by branching on an action id fixed at construction. Most ids start a VIEW intent
 * for a URI built from c_2.G's result, read either from a constant or from a field of
 * Launcher.instance. Id 3 pops the launcher screen, and ids 6 and 7 add an item view to the panel
 * while its limiter allows. Ids 2 and 8 do nothing.
 */
package app.launcher.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.c_2;
import com.alvaria.next.classiclauncher.Launcher;

public final class ClickActions implements View.OnClickListener {
    /**
     * Picks the switch branch on every click. Any value outside 0 to 10 goes to the default link.
     */
    public final int actionId;
    /**
     * Provides the context used to start activities, plus the item container and limiter used by
     * ids 6 and 7.
     */
    public final LinksPage panel;

    public ClickActions(LinksPage panel, int actionId) {
        this.actionId = actionId;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // The URI is built inside the try, so a failure in c_2.G or in startActivity is
                // only printed and the click is dropped. Android's startActivity throws
                // ActivityNotFoundException when no app can handle the intent.
                try {
                    panel.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(c_2.G("jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c="))));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 1:
                try {
                    panel.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(c_2.G("NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M="))));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 2:
                return;
            case 3:
                // This branch has no try, so a null Launcher.instance would throw out of onClick.
                Launcher.instance.popScreen();
                return;
            case 4:
                try {
                    // The field is read from the launcher on each click, so a changed value
                    // applies to the next click.
                    panel.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(c_2.G(Launcher.instance.encodedKeyB))));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 5:
                try {
                    panel.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(c_2.G(Launcher.instance.encodedKeyA))));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 6:
                // When canAdd returns false, the click adds nothing. The cast assumes
                // itemContainer is a LinearLayout, and any other type throws ClassCastException.
                if (panel.itemLimiter.canAdd()) {
                    ((LinearLayout) panel.itemContainer).addView(panel.createItemView());
                    return;
                }
                return;
            // Behaves the same as id 6.
            case 7:
                if (panel.itemLimiter.canAdd()) {
                    ((LinearLayout) panel.itemContainer).addView(panel.createItemView());
                    return;
                }
                return;
            case 8:
                return;
            case 9:
                try {
                    panel.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(c_2.G("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4="))));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 10:
                try {
                    // Opens the same URI as id 9.
                    panel.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(c_2.G("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4="))));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            default:
                try {
                    panel.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(c_2.G("pw+j44nqtVSauA3lsYEEatwniogCBvBOrppNdU5mHHc4SHmW++4LvQw4HUwZQDoYvctFMNjEjHuocLcldOR4VNBCUJc4L7DAj1EmDR/a6RveI6mLxBT7yoam6Z0xkPOSRiXyj39aqUiCb+gAk3x8+EfEcKZM6ILC2M+KRTo5CaE="))));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
        }
    }
}
