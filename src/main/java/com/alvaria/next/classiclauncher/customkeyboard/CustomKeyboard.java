/*
 * An on-screen keyboard bound to one EditText. The constructor builds a hidden KeyboardView of the
 * chosen style. registerEditText blocks the system keyboard, ties the view's visibility to focus
 * and clicks, and adds the view to the activity content once the field attaches. onKey then edits
 * the field's text at its selection, so registerEditText must run before any key arrives, since
 * onKey reads editText.
 */
package com.alvaria.next.classiclauncher.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.ui.AppConfig;

/**
 * The launcher's own keyboard for the search field (an XML Keyboard such as qwerty_layout). Its
 * view, of the style AppConfig.getKeyboardTheme() picks, sits at the bottom of the activity's
 * content while the registered field is on screen and shows while the field has focus. Keys type
 * into the field at the cursor; DEL deletes, DONE hides the keyboard.
 */
public final class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    public final Activity activity;
    public final KeyboardView keyboardView;
    /**
     * Set by registerEditText; only the last registered field receives keys.
     */
    public EditText editText;

    public CustomKeyboard(Activity activity, Context context, int xmlRes) {
        this.activity = activity;
        // Theme 1 picks the filled style; every other value falls to the outlined one.
        keyboardView = AppConfig.instance.getKeyboardTheme() == 1 ? new FilledKeyboardView(context, null) : new OutlinedKeyboardView(context, null);
        keyboardView.setKeyboard(new Keyboard(context, xmlRes));
        // The view starts hidden, and attach or focus shows it later.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * The system keyboard stays closed for the field. The keyboard view joins the activity's
     * content when the field is attached and leaves it when the field's screen is closed.
     */
    public final CustomKeyboard registerEditText(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        // Focus shows or hides the view; the click listener reopens it after DONE hid it while
        // focus stayed on the field.
        editText.setOnFocusChangeListener((v, hasFocus) -> keyboardView.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
        editText.setOnClickListener(v -> keyboardView.setVisibility(View.VISIBLE));
        editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                attach();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // While the window itself is torn down its views are detached in a loop that a
                // removal here would break; the keyboard then goes with the window.
                if (!activity.isDestroyed()) {
                    ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
                }
            }
        });
        // A field that is already on screen gets no attach callback, so it is attached here
        // directly.
        if (editText.isAttachedToWindow()) {
            attach();
        }
        return this;
    }

    public final void attach() {
        // The view is added only once, so repeated attaches never add it twice; it sits at the
        // bottom over the content frame.
        if (keyboardView.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(keyboardView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = editText.getText();
        // The selection ends can come reversed, or as -1 when there is no selection. Ordering them
        // and clamping at 0 gives a valid range: start 5 and end 2 become 2..5.
        int start = Math.max(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
        int end = Math.max(Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Deletes the selection, or else the character before the cursor.
                if (end > start) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            case Keyboard.KEYCODE_DONE:
                keyboardView.setVisibility(View.GONE);
                break;
            default:
                // Any other code is typed as the char it equals, replacing the selection or
                // inserting at the cursor.
                text.replace(start, end, String.valueOf((char) primaryCode));
                break;
        }
    }

    /**
     * Draws the keys of view over black: each key a rounded box in colorHex (outlined, or filled
     * translucent with white labels), its label centred.
     */
    public static void drawKeys(KeyboardView view, Canvas canvas, Paint paint, String colorHex, boolean filled) {
        // colorHex needs six hex digits, otherwise parseColor throws.
        int color = Color.parseColor("#" + colorHex);
        canvas.drawColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // Keys are inset by a twelfth of their height, with corners of twice that.
            float inset = key.height / 12f;
            float left = view.getPaddingLeft() + key.x;
            float top = view.getPaddingTop() + key.y;
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(inset / 3);
            // Filled keys keep the RGB and take a fixed alpha byte, the same translucency the
            // "#4D" prefix gives elsewhere.
            paint.setColor(filled ? (color & 0xFFFFFF) | 0x4D000000 : color);
            // Worked: a 120 px high key gets an inset of 10, a stroke of about 3.3 and a corner
            // radius of 20.
            canvas.drawRoundRect(left + inset, top + inset, left + key.width - inset, top + key.height - inset, inset * 2, inset * 2, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(filled ? Color.WHITE : color);
            paint.setTextSize(key.height / 3f);
            // The baseline sits a ninth of the key height below the centre; every key needs a
            // label here, because label.toString() is called on each one.
            canvas.drawText(key.label.toString(), left + key.width / 2f, top + key.height / 2f + key.height / 9f, paint);
        }
    }

    /**
     * Only onKey acts on input; this and the callbacks below do nothing.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
