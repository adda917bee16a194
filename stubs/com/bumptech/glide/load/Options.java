// Stand-in for Glide's Options: the option values of one load. No caller sets an option, so each
// has its default.
package com.bumptech.glide.load;

public final class Options {
    public Object get(Option option) {
        // Always the default here; Glide returns a value set on the Options first.
        return option.defaultValue;
    }
}
