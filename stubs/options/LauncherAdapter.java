// Stand-in for Glide's load.Options: the option values of one load. No caller sets an option, so
// each has its default.
package options;

public final class LauncherAdapter {
    public Object get(Option option) {
        return option.defaultValue;
    }
}
