/*
 * Builds the dialog's view tree by hand in the constructor, sizing every part from the screen
 * width, and sends every choice through answer. answer is the only exit: it stops the fade,
 * dismisses, and reports a result to the callback only when that result is not null. callback.kind
 * fixes the layout once at construction, and nothing rebuilds it afterwards.
 */
package dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.loader.MultiTypeHandler;

import com.alvaria.next.classiclauncher.R;

/**
 * A small dialog that hands its answer to callback (MultiTypeHandler as app.tasks.TaskCallback).
 * For kind 12, the shape slot of IconPackPage, it offers a palette of icon colours and answers
 * with the chosen hex; for any other kind it asks for a yes or no and answers "yes". The caller
 * shows dialog; animator fades the content in and may be cancelled.
 */
public final class ConfirmDialog {
    /** The palette: the page's four presets first, then more colours. */
    public static final String[] COLORS = {"FF0000", "FFCD02", "0BD318", "ffffff", "FF9500",
            "5AC8FB", "1D62F0", "C644FC", "FF2D55", "8E8E93"};
    public final Dialog dialog;
    public final Animator animator;
    public final MultiTypeHandler callback;

    public ConfirmDialog(Activity host, MultiTypeHandler callback) {
        this.callback = callback;
        int width = host.getResources().getDisplayMetrics().widthPixels;
        // For a 1080 px screen: gap 27, swatches 135 px in rows of five.
        int gap = width / 40;
        int swatch = width / 8;
        LinearLayout content = new LinearLayout(host);
        content.setOrientation(LinearLayout.VERTICAL);
        // The same gap pads the box, rounds its corners and separates the title from the choices,
        // so the whole dialog scales with the screen width.
        content.setPadding(gap, gap, gap, gap);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.parseColor("#282828"));
        box.setCornerRadius(gap);
        content.setBackground(box);

        TextView title = new TextView(host);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, gap);
        content.addView(title);
        LinearLayout row = null;
        // Kind 12 gets the palette; every other kind value gets the yes/no pair.
        if (callback.kind == 12) {
            title.setText(R.string.icon_color);
            for (int i = 0; i < COLORS.length; i++) {
                // A new centred row starts at indices 0 and 5, so the ten colours fill two rows of
                // five; because the loop starts at 0, row is set before the first addView.
                if (i % 5 == 0) {
                    row = new LinearLayout(host);
                    row.setGravity(Gravity.CENTER);
                    content.addView(row);
                }
                View colorView = new View(host);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatch, swatch);
                // gap / 2 is integer division, giving 13 px per side at 1080 px, so a row is 5 ×
                // (135 + 26) = 805 px inside the 27 px box padding.
                params.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
                colorView.setLayoutParams(params);
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                // parseColor needs the leading "#", which the palette entries lack; a six-digit
                // value is read as fully opaque.
                dot.setColor(Color.parseColor("#" + COLORS[i]));
                dot.setStroke(2, Color.GRAY);
                colorView.setBackground(dot);
                // The click lambda needs an effectively final value, so each swatch captures its
                // own hex string.
                String color = COLORS[i];
                colorView.setOnClickListener(v -> answer(color));
                row.addView(colorView);
            }
        } else {
            title.setText(R.string.are_you_sure);
            row = new LinearLayout(host);
            row.setGravity(Gravity.CENTER);
            content.addView(row);
            // No sits on the left and yes on the right; only yes reaches the callback, and it
            // carries the literal "yes".
            row.addView(button(host, R.string.no, gap, null));
            row.addView(button(host, R.string.yes, gap, "yes"));
        }

        dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // The transparent window background lets the rounded GradientDrawable show without the
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Alpha runs from 0 to 1 over 200 ms, and the show listener restarts it each time the
        // dialog appears.
        animator = ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f).setDuration(200);
        dialog.setOnShowListener(d -> animator.start());
    }

    /** A text button; a null answer only closes the dialog. */
    public final TextView button(Activity host, int text, int gap, String answer) {
        TextView button = new TextView(host);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        // Horizontal padding is twice the vertical: 54 by 27 px at a 1080 px width.
        button.setPadding(gap * 2, gap, gap * 2, gap);
        button.setOnClickListener(v -> answer(answer));
        return button;
    }

    public final void answer(String result) {
        // Cancelling first keeps an unfinished fade from writing alpha to the content after
        // dismissal.
        animator.cancel();
        dialog.dismiss();
        // The dialog is dismissed before the callback runs, so whatever the callback opens does
        // not appear under this dialog.
        if (result != null) {
            callback.onTaskComplete(result);
        }
    }
}
