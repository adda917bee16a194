// Stand-in for Glide's CenterCrop transformation: the image fills its view and the overflow is cut
// off evenly on both sides.
package imageload;

public class ImageTransformation {
}
