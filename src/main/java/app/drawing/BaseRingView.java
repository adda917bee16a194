/*
 * Abstract View for the ring wallpapers. Subclasses supply their palettes, a default brightness
 * and a brightness setter, and may override the tick and release hooks. The static alpha helper
 * formats a number for use as a colour's alpha digits.
 */
package app.drawing;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Locale;

/**
 * Base of the ring wallpapers (BlurredRingView, DialView): a palette list, a brightness and an
 * optional tick and release hook.
 */
public abstract class BaseRingView extends View {

    public BaseRingView(Context context) {
        super(context);
    }

    public abstract void setBrightness(int brightness);

    public abstract int getDefaultBrightness();

    /** Each entry is one palette of "#RRGGBB" or "#AARRGGBB" strings. */
    public abstract List<String[]> getPossibleColorList();

    /** Called on each animation tick; nothing by default. */
    public void onTick() {
    }

    /** value as the two decimal digits of a colour's alpha byte, kept within 00 to 99. */
    public static String alpha(int value) {
        // Locale.ROOT keeps ASCII digits whatever the device language. Examples: 7 gives "07", 150
        // gives "99", −5 gives "00". A colour parser reads these digits as hex, so "99" is 0x99.
        return String.format(Locale.ROOT, "%02d", Math.max(0, Math.min(99, value)));
    }

    /** Frees held resources; nothing by default. */
    public void releaseResources() {
    }
}
