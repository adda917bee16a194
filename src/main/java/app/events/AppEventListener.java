/*
 * Empty listener interface; implementing it adds no methods.
 */
package app.events;

public interface AppEventListener {
}
