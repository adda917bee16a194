// Stand-in for Glide's Key: what identifies a load's source (equal keys mean the same data).
package com.bumptech.glide.load;

/**
 * Glide's Key also declares updateDiskCacheKey; this one declares nothing.
 */
public interface Key {
}
