/*
 * A one-method callback that receives the dialog's result as a string.
 */
package app.tasks;

/**
 * Receives the choice made in a ConfirmDialog: a colour hex for the shape picker, "yes" for a
 * confirmation.
 */
public interface TaskCallback {
    void onTaskComplete(String result);
}
