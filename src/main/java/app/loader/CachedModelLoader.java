/*
 * Builds Glide load data for a GlideUrl model: the URL is first looked up in an optional
 * ModelCache, so equal URLs share the first instance stored, and is then wrapped in an
 * HttpUrlFetcher that uses the timeout from the options.
 */
package app.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelCache.ModelKey;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.util.ArrayDeque;

public final class CachedModelLoader implements ModelLoader {
    /**
     * Option.memory yields 2500 when the request options hold no value for this key.
     */
    public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache cache;

    public CachedModelLoader(ModelCache modelCache) {
        this.cache = modelCache;
    }

    @Override // ModelLoader
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) model;
        ModelCache modelCache = this.cache;
        if (modelCache != null) {
            ModelKey key = ModelKey.obtain(url);
            Object cached = modelCache.cache.get(key);
            // The lookup key is handed back to the static shared queue, so offer runs under that
            // queue's lock.
            ArrayDeque arrayDeque = ModelKey.queue;
            synchronized (arrayDeque) {
                arrayDeque.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                // A new key is obtained here because the lookup key has already been returned to
                // the queue.
                ModelKey newKey = ModelKey.obtain(url);
                modelCache.cache.put(newKey, url);
            } else {
                url = cachedUrl;
            }
        }
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }

    @Override // ModelLoader
    public boolean handles(Object model) {
        return true;
    }
}
