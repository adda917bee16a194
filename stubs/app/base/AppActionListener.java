// Stand-in for kotlin.jvm.internal.Intrinsics (its null checks), as a base class that can be
// extended.
package app.base;

import java.util.Objects;

public abstract class AppActionListener {
    /** A non-null parameter was given null. */
    public static void checkParameter(Object value, String name) {
        Objects.requireNonNull(value, name);
    }

    /** A platform call returned null where a value must be. */
    public static void checkExpressionValue(Object value, String expression) {
        Objects.requireNonNull(value, expression);
    }
}
