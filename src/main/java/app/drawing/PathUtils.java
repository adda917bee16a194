/*
 * Small static steps for building paths. They move to or draw lines to y positions given as
 * offsets or bottom-relative scales, compute integer percentages and widths, and finish a path
 * while returning the next x. The colour pair works in order: drawAndBuildColor draws the path and
 * hands back a fresh prefix builder, then setColorAndReset appends the hex, sets the paint and
 * clears the path for the next shape.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Single path steps of the drawn views. Offsets here are added (a/b + c) and the
 * "ScaledFromBottom" steps multiply (h - a*b); app.shapes.DrawUtils holds the subtracting forms.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** lineTo(x, a/b + c). */
    public static void lineToOffset(float a, float b, float c, Path path, float x) {
        // Float division: b of 0 gives an infinite or NaN y, not an exception.
        path.lineTo(x, a / b + c);
    }

    /** moveTo(x, a/b + c). */
    public static void moveToOffset(float a, float b, float c, Path path, float x) {
        path.moveTo(x, a / b + c);
    }

    /** h - a/b - c, the mirror of a/b + c from the bottom edge. */
    public static float insetFrom(float a, float b, float h, float c) {
        return h - a / b - c;
    }

    /** lineTo(x, h - a*b). */
    public static void lineToScaledFromBottom(float a, float b, float h, Path path, float x) {
        path.lineTo(x, h - a * b);
    }

    /** moveTo(x, h - a*b). */
    public static void moveToScaledFromBottom(float a, float b, float h, Path path, float x) {
        path.moveTo(x, h - a * b);
    }

    /** h*p/d + u, in integers. */
    public static int percentOffset(int h, int p, int d, int u) {
        // Multiplying before dividing keeps precision, and the division truncates toward zero.
        // Example: h 1920, p 25, d 100, u 10 gives 490. A d of 0 throws ArithmeticException.
        return h * p / d + u;
    }

    /** h*p/d - u, in integers. */
    public static int percentInset(int h, int p, int d, int u) {
        return h * p / d - u;
    }

    /** d - a*b/c. */
    public static float subtractScaled(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    /** d - a*b/c, in integers. */
    public static int computeWidth(int a, int b, int c, int d) {
        // Integer a*b/c truncates. Example: a 7, b 3, c 2, d 100 gives 100 − 10 = 90.
        return d - a * b / c;
    }

    /** Draws the path and returns a builder holding prefix, for the next colour. */
    public static StringBuilder drawAndBuildColor(Canvas canvas, Path path, Paint paint, String prefix) {
        canvas.drawPath(path, paint);
        // A new builder is returned so the hex appended by setColorAndReset never changes the
        // caller's prefix string.
        return new StringBuilder(prefix);
    }

    /** Paint colour from prefix + hex, and an empty path for the next shape. */
    public static void setColorAndReset(StringBuilder prefix, String hex, Paint paint, Path path) {
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
        // Resetting here gives the next shape an empty path, so it is not drawn again with the new
        // colour.
        path.reset();
    }

    /** Draws and resets the path, then returns the next x: w - u*k. */
    public static float drawAndRestartAt(Canvas canvas, Path path, Paint paint, int u, int k, int w) {
        canvas.drawPath(path, paint);
        path.reset();
        // Example: u 12, k 3, w 200 gives 164.
        return w - u * k;
    }

    /** Starts a new contour at (x, y), then returns the next x: w - u*k. */
    public static float moveToAndInset(Path path, float x, float y, int u, int k, int w) {
        path.moveTo(x, y);
        return w - u * k;
    }

    /** lineTo(x, y), then returns the next x: w - u/k. */
    public static float lineToAndStep(Path path, float x, float y, int u, int k, int w) {
        path.lineTo(x, y);
        // u/k is integer division. Example: u 10, k 3, w 200 gives 197, not 196.67.
        return w - u / k;
    }

    /** lineTo(x, y), then returns the next x: base + u/k. */
    public static float lineToAndShift(Path path, float x, float y, int u, int k, int base) {
        path.lineTo(x, y);
        // The same integer division applies here. Example: u 10, k 3, base 50 gives 53.
        return base + u / k;
    }
}
