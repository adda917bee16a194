package app.settings.ui;

import recycler.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends BaseViewHolder {
    
    public TextViewHolder(View itemView) {
        super(itemView);
    }
    
    /**
     * Left null by the constructor, so it must be assigned before use.
     */
    public TextView textView;
}
