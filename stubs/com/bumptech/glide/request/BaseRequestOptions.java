// Stand-in for Glide's BaseRequestOptions: transform takes the one transformation callers pass,
// CenterCrop.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class BaseRequestOptions {
    public CenterCrop transformation;

    public BaseRequestOptions transform(CenterCrop transformation) {
        // Only stored here; Glide applies it when loading.
        this.transformation = transformation;
        return this;
    }
}
