package action;

/**
 * Marker for the launcher's action classes; it declares nothing.
 */
public interface ActionCallback {
}
