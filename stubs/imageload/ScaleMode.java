// Stand-in for Glide's DownsampleStrategy (only used as a type).
package imageload;

public class ScaleMode {
}
