/*
 * Static helpers that turn a prefix builder plus hex digits into a colour for a Paint or an
 * ImageView tint, set string-resource text, replace a view's layout params, and give circle
 * coordinates. The colour helpers append to the caller's builder, so each builder is good for one
 * colour only.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Static colour, text and layout helpers. Hex colours come without '#'; the caller passes the
 * prefix ("#", "#4D", "#30") in a StringBuilder.
 */
public final class ColorFormat {

    private ColorFormat() {
    }

    /** Paint colour from prefix + hex. */
    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        // The append changes the caller's builder, so after this call it holds prefix + hex, and
        // reusing it would stack a second hex string. parseColor throws IllegalArgumentException
        // unless the result is "#RRGGBB" or "#AARRGGBB".
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
    }

    /** Tints an image with prefix + hex. */
    public static void applyTint(StringBuilder prefix, String hex, ImageView view) {
        view.setColorFilter(Color.parseColor(prefix.append(hex).toString()));
    }

    /** Sets a string resource as the text. */
    public static void setText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }

    /** Gives the view RelativeLayout params of the given size (a parent of another kind converts them). */
    public static void setLayoutSize(int width, int height, View view) {
        // Any params the view had, with their margins and rules, are replaced by new ones of only
        // this size.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    /** prefix + n + suffix, e.g. "#" + 20 + "ffffff". */
    public static String build(int n, StringBuilder prefix, String suffix) {
        return prefix.append(n).append(suffix).toString();
    }

    /** x of the point at angle rad (radians) on a circle of radius r about cx. */
    public static double polarX(double rad, double r, double cx) {
        // Angles start on the +x axis. Example: rad 0, r 10, cx 50 gives 60.
        return cx + r * Math.cos(rad);
    }

    /** y of the point at angle rad (radians) on a circle of radius r about cy. */
    public static double polarY(double rad, double r, double cy) {
        // Canvas y grows downward, so a growing rad turns clockwise on screen. Example: rad π/2, r
        // 10, cy 50 gives 60, which is below the centre.
        return cy + r * Math.sin(rad);
    }
}
