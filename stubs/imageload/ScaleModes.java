// Stand-in for the DownsampleStrategy constants of Glide: PRESET is CENTER_OUTSIDE, the strategy
// of a centre crop (m_2 always samples that way).
package imageload;

public final class ScaleModes {
    public static final ScaleMode PRESET = new ScaleMode();
}
