// Stand-in for Glide's BaseRequestOptions: applyTransformation is transform(Transformation).
package imagerequest;

import imageload.ImageTransformation;

public class ImageRequestOptions {
    public ImageTransformation transformation;

    public ImageRequestOptions applyTransformation(ImageTransformation transformation) {
        this.transformation = transformation;
        return this;
    }
}
