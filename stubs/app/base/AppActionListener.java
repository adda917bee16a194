// Stand-in for kotlin.jvm.internal.Intrinsics (its null checks), as a base class that can be
// extended.
package app.base;

public abstract class AppActionListener {
    /** A non-null parameter was given null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** A platform call returned null where a value must be. */
    public static void checkExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
