// Stand-in for Glide's ModelLoader: turns a model (URL, Uri, File) into the data a load needs.
package modelloader;

import options.LauncherAdapter;

public interface ModelLoader {
    LoadData buildLoadData(Object model, int width, int height, LauncherAdapter options);

    boolean handles(Object model);
}
