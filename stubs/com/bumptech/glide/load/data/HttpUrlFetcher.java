// Stand-in for Glide's HttpUrlFetcher: an HTTP GET of the URL with the given timeout, following up
// to five redirects.
package com.bumptech.glide.load.data;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import modelloader.GlideUrl;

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
            URL target = new URL(url.url);
            for (int redirects = 0; ; redirects++) {
                HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setUseCaches(false);
                connection.setInstanceFollowRedirects(false);
                int status = connection.getResponseCode();
                if (status / 100 == 2) {
                    callback.onDataReady(connection.getInputStream());
                    return;
                }
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (status / 100 != 3 || location == null || redirects == 5) {
                    throw new IOException("Failed to load " + target + ": HTTP " + status);
                }
                target = new URL(target, location);
            }
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }
}
