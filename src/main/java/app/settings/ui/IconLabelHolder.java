/*
 * Binds an ItemLayout row whose child 0 is an icon and child 1 a label, and registers itself as
 * the row's click listener. A click passes the row's tagged string and the adapter to
 * NotificationSettingsAdapter.onItemClick.
 */
package app.settings.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import widget.ItemLayout;
import widget.NotificationSettingsAdapter;

import com.alvaria.next.classiclauncher.R;

public final class IconLabelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView iconView;
    public final TextView labelView;
    public final NotificationSettingsAdapter adapter;

    public IconLabelHolder(NotificationSettingsAdapter adapter, ItemLayout view) {
        super(view);
        this.adapter = adapter;
        // Child order is assumed rather than checked, so a layout that puts the label first fails
        // on these casts.
        iconView = (ImageView) view.getChildAt(0);
        labelView = (TextView) view.getChildAt(1);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag stored under R.string.TAG_CLICK tells the adapter which row was hit; null is
        // passed on unchanged when no tag was set.
        String tag = (String) v.getTag(R.string.TAG_CLICK);
        NotificationSettingsAdapter.onItemClick(this.adapter, tag);
    }
}
