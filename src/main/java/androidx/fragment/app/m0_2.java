package androidx.fragment.app;

/**
 * Icon-pack state (an app class that R8 placed in a library package).
 */
public final class m0_2 {
    /** Package of the icon pack IconPackPage applies. */
    public static String a;
    /** Cleared by IconPackPage before each reload. */
    public static boolean b;
}
