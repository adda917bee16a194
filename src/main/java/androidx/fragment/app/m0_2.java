package androidx.fragment.app;

/**
 * Icon-pack state (an app class that R8 placed in a library package).
 */
public final class m0_2 {
    /** Package of the icon pack in use. */
    public static String a;
    /** Set once the pack's icons are loaded; cleared before each reload. */
    public static boolean b;
}
