/*
 * Declares two boolean queries, isLocked and isDismissable, for implementers to answer.
 */
package app.ui;

public interface GestureStateCheck {
    boolean isLocked();
    boolean isDismissable();
}
