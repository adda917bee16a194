// Stand-in for Glide's ObjectKey: a load's key made from its model (nothing here compares keys).
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    /**
     * The object is ignored; Glide's ObjectKey keeps it and compares keys by it.
     */
    public ObjectKey(Object object) {
    }
}
