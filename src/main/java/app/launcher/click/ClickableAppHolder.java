/*
 * Holds the icon and title views of one app row and passes taps on the row, with the package name
 * from its tag, to AppRowOwner.onItemClick with the owner.
 */
package app.launcher.click;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaria.next.classiclauncher.R;

public final class ClickableAppHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    // $ Views
    public final ImageView icon;
    public final TextView title;

    // $ Adapter
    public final AppRowOwner owner;

    public ClickableAppHolder(AppRowOwner owner, AppRowLayout view)
    {
        super(view);
        this.owner = owner;

        // Children are read by position, so the row must hold the ImageView at index 0 and the
        // TextView at index 1, or these casts throw.
        icon = (ImageView) view.getChildAt(0);
        title = (TextView) view.getChildAt(1);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // The package name is read from the tag keyed by R.string.TAG_CLICK; if no tag was set
        // under that key, getTag returns null.
        String packageName = (String) view.getTag(R.string.TAG_CLICK);
        AppRowOwner.onItemClick(owner, packageName);
    }
}
