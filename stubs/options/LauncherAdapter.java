// Stand-in for Glide's load.Options: the option values of one load; an option not set has its
// default.
package options;

import java.util.HashMap;

public final class LauncherAdapter {
    final HashMap values = new HashMap();

    public LauncherAdapter set(Option option, Object value) {
        values.put(option, value);
        return this;
    }

    public Object get(Option option) {
        return values.containsKey(option) ? values.get(option) : option.defaultValue;
    }
}
