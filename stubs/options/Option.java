// Stand-in for Glide's load.Option: a named load option with a default. of(default, key) is
// Option.memory(key, default) with the arguments the other way round.
package options;

public final class Option {
    final Object defaultValue;

    Option(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static Option of(Object defaultValue, String key) {
        return new Option(defaultValue);
    }
}
