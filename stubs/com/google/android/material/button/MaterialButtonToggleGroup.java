// Stand-in for Material's MaterialButtonToggleGroup: a row of toggle buttons (only its type is
// used).
package com.google.android.material.button;

import android.content.Context;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {
    /**
     * Lays out its children only; Material's group also tracks which buttons are checked.
     */
    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }
}
