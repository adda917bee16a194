package app.iconpack;

/**
 * Icon-pack state.
 */
public final class IconPackState {
    /** Package of the icon pack IconPackPage applies. */
    public static String packageName;
    /** Cleared by IconPackPage before each reload. */
    public static boolean b;
}
