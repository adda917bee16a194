// Stand-in for androidx.core.view.ViewCompat: only its map of running view animators is read.
package compat;

import java.util.WeakHashMap;

public class ViewCompat {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
