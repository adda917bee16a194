// Stand-in for Glide's signature.ObjectKey: a key equal when the wrapped objects are equal.
package keys;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectKey && object.equals(((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
