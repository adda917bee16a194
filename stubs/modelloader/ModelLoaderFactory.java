// Stand-in for Glide's ModelLoaderFactory (without teardown(), as its implementers declare it).
package modelloader;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory factory);
}
