package app.observer;

/**
 * Marker for objects kept in an event listener's subscriber set.
 */
public interface Subscriber {
}
