/*
 * Supplies RecyclerView item views for three app lists. The constructor used fixes the mode for
 * the adapter's lifetime in viewType: 0 for the apps inside an open folder, 1 for a grid list, and
 * 2 for rows that pair an app with a lock or unlock image. onCreateViewHolder builds the view for
 * that mode, and onBindViewHolder copies an AppInfo's label, package and class name into view
 * tags, which click handlers such as FolderAppViewHolder.onClick read back. Several fields hold a
 * different kind of object in each mode and are cast back to match.
 */
package app.folder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.icon.AppIconView;
import app.launcher.click.FramedRowLayout;
import app.ui.GridConfig;
import app.ui.LauncherState;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import app.common.ColorFormat;
import app.grid.GridItemViewHolder;
import app.grid.GridTypeHost;
import app.model.AppInfo;
import app.lock.LockItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class FolderAdapter extends RecyclerView.Adapter {
    /**
     * Set only by the constructors, to 0, 1 or 2. This field, not the view type RecyclerView
     * passes in, chooses how views are built and bound.
     */
    public final int viewType;
    public final Context context;
    /**
     * Holds the left cell margin in mode 0, the screen width in mode 1 and the row width in mode
     * 2.
     */
    public final int padding;
    /**
     * Holds the folder's own icon view in mode 0, the string "GRID_TYPE" in mode 1 and the
     * Launcher in mode 2; mode 1 casts it to String when creating views.
     */
    public final Object listType;
    public final List items;
    public final GridConfig config;
    /**
     * Holds the root RelativeLayout in modes 0 and 1, where FolderAppViewHolder adds its menu
     * overlay, but the config's text color string in mode 2, where it tints the lock image.
     */
    public final Object container;
    /**
     * Holds the FolderView in mode 0, a GridTypeHost in mode 1, and in mode 2 a string handed to
     * each FramedRowLayout.
     */
    public final Object extra;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                Launcher launcher = Launcher.instance;
                AppIconView appView = LauncherState.newIconView(launcher, config, launcher.iconShapeNumber);
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(config.cellWidth, config.cellHeight);
                // setMargins runs after setLayoutParams, but on the same params object the view
                // now holds, so the left margin of padding still applies when the view is laid
                // out.
                appView.setLayoutParams(params);
                ((RelativeLayout.LayoutParams) params).setMargins(padding, 0, 0, 0);
                return new FolderAppViewHolder(this, appView);
            }
            case 1: {
                AppIconView appIconView = LauncherState.newIconView(this.context, this.config, Launcher.instance.iconShapeNumber);
                appIconView.setListType((String) this.listType);
                // Grid cells use a fixed left margin of 20 rather than padding, because in this
                // mode padding holds the screen width.
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(this.config.cellWidth, this.config.cellHeight);
                ((RelativeLayout.LayoutParams) params).setMargins(20, 0, 0, 0);
                appIconView.setLayoutParams(params);
                return new GridItemViewHolder(this, appIconView);
            }
            default: {
                Context context = this.context;
                // Row size derives from padding and the cell height. With padding 1000 and
                // cellHeight 200 the row is 960 by 270, and setX shifts it right by 20, or 2% of
                // 1000, which centres it in the 1000 width.
                FramedRowLayout iconView = new FramedRowLayout(context, (this.padding * 96) / 100,
                        (int) (this.config.cellHeight * 1.35f), (String) this.extra);
                LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(
                        (this.padding * 96) / 100, (int) (this.config.cellHeight * 1.35f));
                iconView.setLayoutParams(iconViewParams);
                iconView.setOrientation(LinearLayout.HORIZONTAL);
                iconView.setGravity(Gravity.CENTER);
                iconView.setX(((this.padding * 2) / 100.0f));
                iconView.setBackgroundColor(Color.TRANSPARENT);
                AppIconView appView = LauncherState.newIconView(context, this.config, Launcher.instance.iconShapeNumber);
                appView.setListType("LIST_TYPE");
                // The app view takes 78% of padding (780 of 1000) and the lock image an 11% square
                // (110), which together fit inside the 960 row.
                appView.setLayoutParams(new RelativeLayout.LayoutParams(
                        (int) (this.padding * 0.78), this.config.cellHeight));
                appView.setBackgroundColor(Color.TRANSPARENT);
                iconView.addView(appView);
                int imgLockWidth = (this.padding * 11) / 100;
                ImageView imgLock = new ImageView(context);
                imgLock.setLayoutParams(new LinearLayout.LayoutParams(imgLockWidth, imgLockWidth));
                iconView.addView(imgLock);
                return new LockItemViewHolder(this, iconView);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                // The bound position is checked against the list. Out of range, the view keeps
                // whatever it showed before.
                final int pos = position;
                if (items != null && pos >= 0 && pos < items.size()) {
                    AppInfo item = (AppInfo) items.get(pos);

                    FolderAppViewHolder folderViewHolder = (FolderAppViewHolder) holder;
                    folderViewHolder.appView.setConfiguredApp(item);
                    View holderView = holder.itemView;
                    // FolderAppViewHolder.onClick reads exactly these three keys to build its
                    // launch request, so they must stay in step with it.
                    holderView.setTag(R.string.TAG_APP_NAME, ((AppInfo) items.get(pos)).label);
                    holderView.setTag(R.string.TAG_APP_PACKAGE_NAME, ((AppInfo) items.get(pos)).packageName);
                    holderView.setTag(R.string.TAG_APP_ACTIVITY_NAME, ((AppInfo) items.get(pos)).className);
                }
                break;
            }
            case 1: {
                GridItemViewHolder appItemHolder = (GridItemViewHolder) holder;
                final int pos = position;
                // Same range check as the folder case: a stale position leaves the view unchanged.
                if (items != null && pos >= 0 && pos < items.size()) {
                    AppInfo item = (AppInfo) items.get(pos);

                    appItemHolder.appView.setConfiguredApp(item);
                    View viewholder = appItemHolder.itemView;
                    viewholder.setTag(R.string.TAG_APP_NAME, ((AppInfo) items.get(pos)).label);
                    viewholder.setTag(R.string.TAG_APP_PACKAGE_NAME, ((AppInfo) items.get(pos)).packageName);
                    viewholder.setTag(R.string.TAG_APP_ACTIVITY_NAME, ((AppInfo) items.get(pos)).className);
                }
                break;
            }
            default: {
                LockItemViewHolder lockHolder = (LockItemViewHolder) holder;
                final int position2 = position;
                if (items != null && position2 >= 0 && position2 < items.size()) {
                    View iconView = lockHolder.itemView;
                    // The position tag and the TAG_TRUE_FALSE tag carrying the locked flag are set
                    // only in this mode, so handlers on lock rows can tell which entry a row shows
                    // and its current state.
                    iconView.setTag(R.string.TAG_POSITION, position2);
                    iconView.setTag(R.string.TAG_APP_NAME, ((AppInfo) items.get(position2)).label);
                    iconView.setTag(R.string.TAG_APP_PACKAGE_NAME, ((AppInfo) items.get(position2)).packageName);
                    iconView.setTag(R.string.TAG_APP_ACTIVITY_NAME, ((AppInfo) items.get(position2)).className);

                    // Locked apps show ic_lock and others ic_unlock. Both branches also apply the
                    // tint with the color string from container, so a recycled row has both its
                    // image and its tint set again.
                    if (((AppInfo) items.get(position2)).locked) {
                        iconView.setTag(R.string.TAG_TRUE_FALSE, ((AppInfo) items.get(position2)).locked);
                        lockHolder.lockIcon.setImageResource(R.drawable.ic_lock);
                        ColorFormat.applyTint(new StringBuilder("#"), (String) container, lockHolder.lockIcon);
                    } else {
                        iconView.setTag(R.string.TAG_TRUE_FALSE, ((AppInfo) items.get(position2)).locked);
                        lockHolder.lockIcon.setImageResource(R.drawable.ic_unlock);
                        ColorFormat.applyTint(new StringBuilder("#"), (String) container, lockHolder.lockIcon);
                    }
                    lockHolder.appView.setConfiguredApp((AppInfo) items.get(position2));
                }
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode reports the size of items. In mode 1 that is the ArrayList the constructor
        // creates, which starts empty.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Folder mode takes its context, items and config from the caller. It also keeps the folder
     * icon, the root layout and the FolderView for the long-press menu.
     */
    public FolderAdapter(Launcher launcher, List list, GridConfig gridConfig, int cellMargin, AppIconView appIconView, RelativeLayout relativeLayout, FolderView folderView) {
        this.viewType = 0;
        context = launcher;
        items = list;
        config = gridConfig;
        padding = cellMargin;
        listType = appIconView;
        container = relativeLayout;
        extra = folderView;
    }
    /**
     * Grid mode takes its context and padding from Launcher.instance and starts with a new empty
     * list, so it shows nothing until items are added to that list.
     */
    public FolderAdapter(GridConfig gridConfig, RelativeLayout relativeLayout, GridTypeHost gridTypeHost) {
        this.viewType = 1;
        container = relativeLayout;
        extra =gridTypeHost;
        context = Launcher.instance;
        padding = Launcher.instance.screenWidth;
        listType = "GRID_TYPE";
        config = gridConfig;
        items = new ArrayList();
    }

    /**
     * Lock-list mode uses rowWidth to size each row and keeps the config's text color for tinting
     * the lock image. The activity serves as the context, while the launcher is kept in listType.
     */
    public FolderAdapter(Launcher activity, Launcher launcher, ArrayList arrayList, int rowWidth, GridConfig gConfig, String extra) {
        this.viewType = 2;
        context = activity;
        listType = launcher;
        items = arrayList;
        padding = rowWidth;
        container = gConfig.textColor;
        config = gConfig;
        this.extra = extra;
    }
}
