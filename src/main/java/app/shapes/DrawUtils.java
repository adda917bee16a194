/*
 * Static helpers that each make one Path or Paint call with a computed coordinate or colour, so
 * that drawing code can nest them inside expressions. The helpers that return a float give the
 * caller the next x. No state is kept.
 */
package app.shapes;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

/**
 * Single path and colour steps of the drawn views. Offsets here are subtracted (c - a/b);
 * app.drawing.PathUtils holds the adding and multiplying forms.
 */
public final class DrawUtils {

    private DrawUtils() {
    }

    /** lineTo(x, h - a/b). */
    public static void lineToFromBottom(float a, float b, float h, Path path, float x) {
        // a and b are floats, so this is real division: a 3, b 2 and h 100 give y 98.5.
        path.lineTo(x, h - a / b);
    }

    /** moveTo(x, h - a/b). */
    public static void moveToFromBottom(float a, float b, float h, Path path, float x) {
        path.moveTo(x, h - a / b);
    }

    /** moveTo(x, c - a/b). */
    public static void moveToAbove(float a, float b, float c, Path path, float x) {
        path.moveTo(x, c - a / b);
    }

    /** lineTo(x, c - a/b). */
    public static void lineToAbove(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a / b);
    }

    /** lineTo(x, y), then returns the next x: w - u*k. */
    public static float lineToAndInset(Path path, float x, float y, int u, int k, int w) {
        path.lineTo(x, y);
        // The line is added before the return, so when this call is nested as another call's
        // argument, its segment comes first. With u 10, k 2 and w 400 it returns 380.
        return w - u * k;
    }

    /** lineTo(x, c + a*b). */
    public static void extendPath(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c + a * b);
    }

    /** d + a*b/c. */
    public static float addScaled(float a, float b, float c, float d) {
        // Multiplies before dividing: a 3, b 4, c 2 and d 1 give 7.
        return d + a * b / c;
    }

    /** Colour from a "#..." string and the stroke width. */
    public static void applyColor(String color, Paint paint, float strokeWidth) {
        // If parseColor throws, the stroke width is left unchanged.
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(strokeWidth);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** Text colour from prefix + hex. */
    public static void applyTextColor(StringBuilder prefix, String hex, TextView view) {
        // append changes prefix itself, so reusing one builder would make the string longer on
        // each call. Callers must pass a fresh one.
        view.setTextColor(Color.parseColor(prefix.append(hex).toString()));
    }
}
