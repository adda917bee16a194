/*
 * Holds the icon, title and subtitle views of one two-line app row and passes taps on the row to
 * AppRowOwner.onItemClick with the owner and the package name from its tag.
 */
package app.launcher.click;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.next.classiclauncher.R;

public final class DoubleTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    // $ Views
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    // $ Adapter
    public final AppRowOwner owner;

    public DoubleTextHolder(AppRowOwner owner, AppRowLayout view)
    {
        super(view);
        this.owner = owner;

        icon = (ImageView) view.getChildAt(0);
        // The second child must be a LinearLayout whose first child is the title TextView and
        // whose second child is the subtitle TextView.
        title = (TextView) ((LinearLayout) view.getChildAt(1)).getChildAt(0);
        subtitle = (TextView) ((LinearLayout) view.getChildAt(1)).getChildAt(1);

        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // The tag under R.string.TAG_CLICK must hold a String, or this cast throws; a missing tag
        // gives null.
        String packageName = (String) v.getTag(R.string.TAG_CLICK);
        AppRowOwner.onItemClick(owner, packageName);
    }
}
