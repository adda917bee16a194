/*
 * Packs many unrelated callbacks into one class: kind picks the branch a callback takes, and
 * target holds the object it works on, such as a ModelCache, AppBarLayout, SwipeDismissBehavior,
 * IconPackPage, subscriber set or bitmap LruCache. Each callback casts target to the type it
 * needs, so the handler must be built with the matching target, or for bitmaps must have initCache
 * run, before that callback is used.
 */
package app.loader;

import app.observer.Subscriber;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import app.appinfo.AppInfoCallback;
import app.applist.AppListCallback;
import app.dialog.LauncherDialog;
import app.events.AppEventListener;
import app.iconpack.IconPackListener;
import app.iconpreview.IconPackPage;
import app.iconpreview.SettingsClickListener;
import app.icon.AppIconView;
import app.icons.IconDisplay;
import app.tasks.TaskCallback;

import app.ui.AppUtils;
import app.ui.BitmapCacheProvider;
import app.ui.BitmapLruCache;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.alvaria.next.classiclauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import click.PageClickListener;

import com.bumptech.glide.load.model.ModelCache;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import app.model.AppInfo;
import app.model.LaunchRecord;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class MultiTypeHandler implements ModelLoaderFactory, OnApplyWindowInsetsListener, AccessibilityViewCommand, TaskCallback, IconPackListener, AppInfoCallback, AppListCallback, BitmapCacheProvider, AppEventListener {
    /**
     * Created by the first getInstance call with kind 16, which leaves target null until initCache
     * sets it.
     */
    public static MultiTypeHandler instance;
    public int kind;
    public Object target;

    public MultiTypeHandler(int type) {
        this.kind = type;
        // Kinds 15 and 16 leave target null, 18 gets an empty Bundle, 21 an empty
        // insertion-ordered set, and every other value a new ModelCache; for example, kind 0
        // becomes a loader factory with its own cache.
        switch (type) {
            case 15:
                this.target = null;
                return;
            case 16:
                return;
            case 18:
                this.target = new Bundle();
                return;
            case 21:
                this.target = new LinkedHashSet();
                return;
            default:
                this.target = new ModelCache();
                return;
        }
    }

    public MultiTypeHandler(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(3, materialButtonToggleGroup);
    }

    public MultiTypeHandler(SlidingUpPanelLayout slidingUpPanelLayout) {
        this.kind = 17;
        this.target = slidingUpPanelLayout;
    }

    public MultiTypeHandler(SlidingUpPanelLayout slidingUpPanelLayout, int i) {
        // The int argument is ignored, so the result is the same kind 17 handler that the
        // one-argument constructor makes.
        this(slidingUpPanelLayout);
    }

    public static MultiTypeHandler getInstance() {
        if (instance == null) {
            instance = new MultiTypeHandler(16);
        }
        return instance;
    }

    @Override
    public void onIconsChanged(ArrayList arrayList) {
        // Each icon view in the shared list is reloaded first; if the list is null, only the icon
        // pack page is refreshed.
        ArrayList iconViews = Launcher.sharedViews.icons;
        if (iconViews != null) {
            for (IconDisplay iconView : (ArrayList<IconDisplay>) iconViews) {
                AppIconView appIconView = (AppIconView) iconView;
                Log.d("Kelvar", "Reloading for icon: " + appIconView.getConfiguredApp().packageName);
                appIconView.reloadIcon();
            }
        }
        // Target must be an IconPackPage here, and its preview receives a newly computed icon set.
        IconPackPage iconPackPage = (IconPackPage) this.target;
        iconPackPage.previewView.setIcons(iconPackPage.getPreviewIcons());
        ViewGroup viewGroup = iconPackPage.optionsLayout;
        if (viewGroup != null) {
            // Options are cleared before rebuilding so rows never duplicate, then added at fixed
            // indexes 0, 1 and 2: pack list, shape row, theme list.
            viewGroup.removeAllViews();
            iconPackPage.optionsLayout.addView(iconPackPage.createIconPackList(), 0);
            iconPackPage.optionsLayout.addView(iconPackPage.createShapeRow(), 1);
            iconPackPage.optionsLayout.addView(iconPackPage.createThemeList(), 2);
        }
        iconPackPage.loadingLayout.setVisibility(View.GONE);
        ((IconPackPage) this.target).loading = false;
    }

    /**
     * The answer of a ConfirmDialog: kind 12 (the shape slot of IconPackPage) gets the chosen
     * icon colour, kind 13 (the confirmation of SettingsActionListener) "yes", which refreshes
     * and closes the screen.
     */
    @Override // TaskCallback
    public void onTaskComplete(String result) {
        // Only kind 12 applies the colour; every other kind, not just 13, refreshes the layout and
        // pops the screen.
        switch (this.kind) {
            case 12:
                PageClickListener.applyIconColor(((SettingsClickListener) this.target).host, result);
                return;
            default:
                Launcher.instance.refreshAdvLayout();
                Launcher.instance.popScreen();
                return;
        }
    }

    @Override // ModelLoaderFactory
    public ModelLoader build(MultiModelLoaderFactory factory) {
        // Every loader built by one factory shares that factory's target as its cache; with kind
        // 15 or 16 target is null, so the loaders skip caching.
        return new CachedModelLoader((ModelCache) this.target);
    }

    @Override // OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat windowInsetsCompat;
        AppBarLayout layout = (AppBarLayout) this.target;
        // Insets are remembered only when the bar fits system windows; otherwise null is stored in
        // their place.
        if (layout.getFitsSystemWindows()) {
            windowInsetsCompat = insets;
        } else {
            windowInsetsCompat = null;
        }
        // Objects.equals also covers the null case, and skipping unchanged insets avoids a
        // relayout on every dispatch.
        if (!Objects.equals(layout.lastInsets, windowInsetsCompat)) {
            layout.lastInsets = windowInsetsCompat;
            // Drawing is skipped unless statusBarForeground is set and the top inset is above 0.
            layout.setWillNotDraw(!(layout.statusBarForeground != null && layout.getTopInset() > 0));
            layout.requestLayout();
        }
        return insets;
    }

    @Override // AccessibilityViewCommand
    public boolean perform(View view) {
        // If canSwipeDismissView rejects the view, it is left untouched.
        if (!((SwipeDismissBehavior) this.target).canSwipeDismissView(view)) {
            return false;
        }
        // The view slides left for direction 0 in right-to-left layouts or direction 1 in
        // left-to-right ones; every other case slides it right, e.g. direction 0 in left-to-right
        // moves it right by its width.
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int direction = ((SwipeDismissBehavior) this.target).swipeDirection;
        if ((direction != 0 || !isRtl) && (direction != 1 || isRtl)) {
            view.offsetLeftAndRight(view.getWidth());
        } else {
            view.offsetLeftAndRight(-view.getWidth());
        }
        // Once the view is off-screen and transparent, the listener is told, if one is set.
        view.setAlpha(0.0f);
        SwipeDismissBehavior.OnDismissListener listener = ((SwipeDismissBehavior) this.target).listener;
        if (listener != null) {
            listener.onDismiss(view);
        }
        return true;
    }

    /**
     * Target must be a Set, as built by kind 21; removing an absent subscriber changes nothing.
     */
    public synchronized void removeSubscriber(Subscriber subscriber) {
        ((Set) this.target).remove(subscriber);
    }

    public Bitmap getCachedBitmap(String str) {
        // A null key returns null without reaching the LruCache, whose get rejects null keys;
        // target must already be the cache made by initCache.
        return str != null ? (Bitmap) ((LruCache) this.target).get(str) : null;
    }

    public void initCache() {
        // The size is one eighth of the maximum heap in KiB, e.g. a 256 MiB heap gives 262144 / 8
        // = 32768.
        int maxMemory = ((int) (Runtime.getRuntime().maxMemory() / 1024)) / 8;
        System.out.println("cache size = " + maxMemory);
        this.target = new BitmapLruCache(maxMemory);
    }

    public void openAppInfo(AppInfo appInfo) {
        // Kinds 7, 8 and any other build the same LaunchRecord from label, package and class name,
        // then open it.
        switch (this.kind) {
            case 7:
                LaunchRecord appEntry = new LaunchRecord();
                appEntry.label = appInfo.label;
                appEntry.packageName = appInfo.packageName;
                appEntry.className = appInfo.className;
                appEntry.d = false;
                AppUtils.openApp(appEntry, null);
                return;
            case 8:
                LaunchRecord appEntry2 = new LaunchRecord();
                appEntry2.label = appInfo.label;
                appEntry2.packageName = appInfo.packageName;
                appEntry2.className = appInfo.className;
                appEntry2.d = false;
                AppUtils.openApp(appEntry2, null);
                return;
            default:
                LaunchRecord appEntry3 = new LaunchRecord();
                appEntry3.label = appInfo.label;
                appEntry3.packageName = appInfo.packageName;
                appEntry3.className = appInfo.className;
                appEntry3.d = false;
                AppUtils.openApp(appEntry3, null);
                return;
        }
    }

    public void showAppListDialog(AppInfo appInfo) {
        switch (this.kind) {
            case 8:
                // Open dialogs are dismissed before the app list dialog is shown under the tag
                // APP_LIST_DIALOG, for any kind.
                AppUtils.dismissDialogs();
                AppUtils.showDialog(new LauncherDialog(12).createAppListDialog(appInfo.packageName, appInfo.label, appInfo.className), "APP_LIST_DIALOG");
                return;
            default:
                AppUtils.dismissDialogs();
                AppUtils.showDialog(new LauncherDialog(12).createAppListDialog(appInfo.packageName, appInfo.label, appInfo.className), "APP_LIST_DIALOG");
                return;
        }
    }

    public MultiTypeHandler(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 6;
        // Each fraction is clamped into 0 to 1, so the constants 0.1 and 0.6 pass through
        // unchanged.
        swipeDismissBehavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.swipeDirection = 0;
    }

    public MultiTypeHandler(int kind, Object target) {
        // Stores kind and target as given, without the defaults the int constructor applies.
        this.kind = kind;
        this.target = target;
    }
}
