// Stand-in for Glide's HttpUrlFetcher: an HTTP GET of the URL with the given connect and read
// timeout; the response body is the data.
package com.bumptech.glide.load.data;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlFetcher implements DataFetcher {
    final GlideUrl url;
    final int timeout;

    public HttpUrlFetcher(GlideUrl url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public void loadData(DataCallback callback) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // No status check here; Glide's fetcher fails non-success responses with an
            // HttpException.
            callback.onDataReady(connection.getInputStream());
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }
}
