/*
 * A plain record of one app's label, package and activity, with no behaviour of its own.
 */
package app.model;

/**
 * Launch record of one app.
 */
public class LaunchRecord {
    public boolean d;
    /** App name. */
    public String label;
    /** Package name. */
    public String packageName;
    /** Activity name. */
    public String className;
}
