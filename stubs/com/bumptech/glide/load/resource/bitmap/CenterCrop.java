// Stand-in for Glide's CenterCrop transformation: the image fills its view and the overflow is cut
// off evenly on both sides.
package com.bumptech.glide.load.resource.bitmap;

/**
 * Empty here, unlike Glide's CenterCrop, which scales and crops the bitmap.
 */
public class CenterCrop {
}
