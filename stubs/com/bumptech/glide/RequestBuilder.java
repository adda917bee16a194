// Stand-in for Glide's RequestBuilder: into(ImageView) decodes the local image at the view's size
// and shows it, centre-cropped when CenterCrop was asked for.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RequestBuilder extends BaseRequestOptions {
    /** Decoding runs off the main thread; the threads don't keep the process alive. */
    static final Executor DECODER = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image-decode");
        thread.setDaemon(true);
        return thread;
    });
    final Uri uri;

    RequestBuilder(Uri uri) {
        this.uri = uri;
    }

    /**
     * Decodes the local image at the view's size and shows it. The image's header is read here, its
     * pixels off the main thread. The view is tagged with this request, so a recycled view that has
     * been given a newer request ignores this one's result.
     */
    public void into(ImageView view) {
        view.setTag(this);
        view.setImageDrawable(null);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = params != null && params.width > 0 ? params.width : view.getWidth();
        int height = params != null && params.height > 0 ? params.height : view.getHeight();
        // Only the path is read, so only file URIs load here; Glide also loads content and network
        // URIs.
        String path = uri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The largest power-of-two sample size that keeps both sides at least the view's size.
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Handler main = new Handler(Looper.getMainLooper());
        DECODER.execute(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            main.post(() -> {
                if (bitmap != null && view.getTag() == this) {
                    // The view's scale type is switched instead of the bitmap being cropped, as
                    // Glide's CenterCrop does.
                    if (transformation instanceof CenterCrop) {
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }
}
