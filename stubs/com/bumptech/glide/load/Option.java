// Stand-in for Glide's Option: a named load option with a default.
package com.bumptech.glide.load;

public final class Option {
    final Object defaultValue;

    Option(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static Option memory(String key, Object defaultValue) {
        // The key is dropped here; Glide keeps it and compares options by it.
        return new Option(defaultValue);
    }
}
