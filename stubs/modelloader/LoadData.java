// Stand-in for Glide's ModelLoader.LoadData: the key of a load and the fetcher that gets its data.
package modelloader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public class LoadData {
    public final Key sourceKey;
    public final DataFetcher fetcher;

    public LoadData(Key sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
