/*
 * A KeyboardView whose onDraw replaces the stock drawing with CustomKeyboard.drawKeys in filled
 * mode, using a colour held in a static field.
 */
package com.alvaria.next.classiclauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * Keyboard style 1: keys filled translucent in the theme colour, with white labels, on black. The
 * colour (six hex digits, no "#") is shared by every instance.
 */
public final class FilledKeyboardView extends KeyboardView {
    public static String color = "00FF00";
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FilledKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the new value; nothing here redraws, so views already on screen change at their
     * next draw.
     */
    public static void setColor(String hex6) {
        color = hex6;
    }

    @Override
    public void onDraw(Canvas canvas) {
        CustomKeyboard.drawKeys(this, canvas, paint, color, true);
    }
}
