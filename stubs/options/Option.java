// Stand-in for Glide's load.Option: a named load option with a default. of(default, key) is
// Option.memory(key, default) with the arguments the other way round.
package options;

public final class Option {
    final Object defaultValue;
    final String key;

    Option(Object defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public static Option of(Object defaultValue, String key) {
        return new Option(defaultValue, key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Option && key.equals(((Option) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
