package app.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.folder.FolderAdapter;
import app.icon.AppIconView;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

/**
 * One app cell of the quick-search grid. A tap closes the search screen and launches the app named
 * by the tags FolderAdapter sets on each bind, as a folder cell does.
 */
public final class GridItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppIconView appView;

    public GridItemViewHolder(FolderAdapter adapter, AppIconView appView) {
        super(appView);
        this.appView = appView;
        appView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        com.bumptech.glide.k_2 appInfo = new com.bumptech.glide.k_2();
        appInfo.e = (String) view.getTag(R.string.TAG_APP_NAME);
        appInfo.f = (String) view.getTag(R.string.TAG_APP_PACKAGE_NAME);
        appInfo.g = (String) view.getTag(R.string.TAG_APP_ACTIVITY_NAME);
        AppUtils.performHapticFeedback();
        AppUtils.closeOpenScreen();
        AppUtils.openApp(appInfo, Launcher.instance.pager);
    }
}
