package app.launcher.click;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppInfo;
import app.ui.AppUtils;
import app.ui.IconLoader;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import java.util.List;

/**
 * A list of apps (AppInfo): icon and label rows (ClickableAppHolder), or with withPackage icon,
 * label and package rows (DoubleTextHolder). A tap starts the app of the row's package.
 */
public final class LauncherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final boolean withPackage;
    public final String textHex;

    public LauncherAdapter(List items, boolean withPackage, String textHex) {
        this.items = items;
        this.withPackage = withPackage;
        this.textHex = textHex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        int width = Launcher.instance.screenWidth;
        EditIconClickListener row = new EditIconClickListener(Launcher.instance, width, width / 6, withPackage);
        return withPackage ? new DoubleTextHolder(this, row) : new ClickableAppHolder(this, row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppInfo app = (AppInfo) items.get(position);
        holder.itemView.setTag(R.string.TAG_CLICK, app.packageName);
        Launcher launcher = Launcher.instance;
        if (holder instanceof DoubleTextHolder) {
            DoubleTextHolder row = (DoubleTextHolder) holder;
            row.icon.setImageDrawable(IconLoader.loadIcon(launcher, app.className, app.packageName));
            row.title.setText(app.label);
            row.subtitle.setText(app.packageName);
            AppUtils.styleText(row.title, 14, launcher.getFontSize(), textHex, launcher.getTypeface(), 1);
            AppUtils.styleText(row.subtitle, 11, launcher.getFontSize(), textHex, launcher.getTypeface(), 0);
        } else {
            ClickableAppHolder row = (ClickableAppHolder) holder;
            row.icon.setImageDrawable(IconLoader.loadIcon(launcher, app.className, app.packageName));
            row.title.setText(app.label);
            AppUtils.styleText(row.title, 14, launcher.getFontSize(), textHex, launcher.getTypeface(), 0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static void onItemClick(LauncherAdapter adapter, String packageName) {
        AppUtils.launchPackage(packageName);
    }
}
