package app.launcher.click;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row view of LauncherAdapter's app list; ClickableAppHolder and DoubleTextHolder take it under
 * this name. Child 0 is the icon; child 1 the label, or with a subtitle a vertical LinearLayout of
 * label and subtitle.
 */
public final class EditIconClickListener extends LinearLayout {

    public EditIconClickListener(Context context, int width, int height, boolean withSubtitle) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(width, height));
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        icon.setPadding(height / 6, height / 6, height / 6, height / 6);
        addView(icon);
        TextView title = new TextView(context);
        if (withSubtitle) {
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(title);
            texts.addView(new TextView(context));
            addView(texts);
        } else {
            addView(title);
        }
    }
}
