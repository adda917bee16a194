/*
 * Ends one path segment on a canvas and gives the x where the next segment starts.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a finished path and starts the next one.
 */
public final class PathDrawer {

    private PathDrawer() {
    }

    /** Draws and resets the path, then returns the next x: u*k. */
    public static float drawAndRestart(Canvas canvas, Path path, Paint paint, int u, int k) {
        canvas.drawPath(path, paint);
        path.reset();
        // u*k is multiplied in int and then widened to float. Example: u 12, k 3 gives 36.
        return u * k;
    }
}
