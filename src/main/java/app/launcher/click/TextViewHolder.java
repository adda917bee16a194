package app.launcher.click;

import app.list.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

/**
 * The constructor leaves label unassigned; callers must set it before use.
 */
public final class TextViewHolder extends BaseViewHolder
{
    public TextView label;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
