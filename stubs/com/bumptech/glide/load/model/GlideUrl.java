// Stand-in for Glide's GlideUrl: a URL model; equal URL texts are equal models.
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.Key;

public class GlideUrl implements Key {
    public final String url;

    public GlideUrl(String url) {
        // Glide's constructor throws on a null or empty URL; this one accepts both.
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideUrl && url.equals(((GlideUrl) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
