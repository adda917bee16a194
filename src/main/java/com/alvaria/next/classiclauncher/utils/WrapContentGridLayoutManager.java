/*
 * Passes the column count straight to GridLayoutManager and adds no behaviour of its own.
 */
package com.alvaria.next.classiclauncher.utils;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the folder and album lists, whose RecyclerViews wrap their height around the rows.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(int spanCount) {
        super(spanCount);
    }
}
