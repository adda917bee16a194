/*
 * Wraps one list row; the constructor leaves label null until other code assigns it.
 */
package app.launcher.click;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends RecyclerView.ViewHolder
{
    public TextView label;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
