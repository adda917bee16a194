// Stand-in for Glide's ModelCache: an LRU of model keys to models (250 entries, Glide's default).
package loading;

import cache.SimpleLruCache;

public class ModelCache {
    public final SimpleLruCache cache = new SimpleLruCache(250);
}
