// Stand-in for Glide's RequestManager: load(Uri) starts a request for the image at a Uri.
package com.bumptech.glide;

import android.net.Uri;

public final class RequestManager {
    /** A request for the image at uri. */
    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(uri);
    }
}
