// Stand-in for Glide's ModelLoaderFactory (without teardown(), as its implementers declare it).
package com.bumptech.glide.load.model;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory factory);
}
