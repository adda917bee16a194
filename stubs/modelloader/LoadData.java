// Stand-in for Glide's ModelLoader.LoadData: a load's key and the fetcher that gets its data (only
// the fetcher is read).
package modelloader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public class LoadData {
    public final DataFetcher fetcher;

    public LoadData(Key sourceKey, DataFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
