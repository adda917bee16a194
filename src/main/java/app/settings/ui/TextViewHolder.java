/*
 * Minimal RecyclerView holder whose textView field the constructor leaves null for callers to
 * assign.
 */
package app.settings.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    
    public TextViewHolder(View itemView) {
        super(itemView);
    }
    
    public TextView textView;
}
