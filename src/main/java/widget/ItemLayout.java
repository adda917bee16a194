/*
 * Builds a fixed-size horizontal row holding a square icon and a label that takes the rest of the
 * width, then draws a divider itself. Construction lays out the children once; bind only changes
 * their content, so a recycled row can be bound again.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

/**
 * A settings list row: child 0 is the icon, child 1 the label (the holders read them by index),
 * and a 3 px divider is drawn along the bottom in dividerHex (six hex digits, no "#").
 */
public final class ItemLayout extends LinearLayout {
    public final ImageView icon;
    public final TextView label;
    public final String dividerHex;
    public final Paint paint = new Paint();

    public ItemLayout(Context context, int width, int height, String dividerHex) {
        super(context);
        this.dividerHex = dividerHex;
        setLayoutParams(new RecyclerView.LayoutParams(width, height));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout skips onDraw by default, and the divider is drawn there.
        setWillNotDraw(false);
        // The icon is a square of the row height with a quarter of it as padding, as in the
        // pages' back buttons.
        icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        icon.setPadding(height / 4, height / 4, height / 4, height / 4);
        addView(icon);
        label = new TextView(context);
        // Width 0 with weight 1 gives the label everything to the right of the icon.
        label.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
        label.setGravity(Gravity.CENTER_VERTICAL);
        addView(label);
    }

    /**
     * Shows one row: the icon tinted iconHex and the title in textHex.
     */
    public void bind(int iconRes, String title, String iconHex, String textHex, Typeface typeface, int fontSize) {
        icon.setImageResource(iconRes);
        icon.setColorFilter(Color.parseColor("#" + iconHex));
        label.setText(title);
        AppUtils.styleText(label, 14, fontSize, textHex, typeface, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A divider value that isn't six hex digits throws here on every draw.
        paint.setColor(Color.parseColor("#" + dividerHex));
        // onDraw runs before the children are drawn, so a child with a background reaching the
        // bottom 3 px would cover the divider.
        canvas.drawRect(0, getHeight() - 3, getWidth(), getHeight(), paint);
    }
}
