/*
 * Holds the views and state of the quick-search screen. The Launcher is reached through its static
 * instance and builds and fills these fields. Both gesture checks return false, so back and other
 * dismiss paths are not held here.
 */
package app.grid;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.folder.FolderAdapter;
import app.ui.GestureStateCheck;

import androidx.activity.ComponentActivity;

import com.alvaria.next.classiclauncher.Launcher;

import drawer.SearchTextWatcher;

/**
 * State of the quick-search screen, which Launcher.openShortcut builds and fills. Back is not
 * taken here, so popScreen removes the "SEARCH" tag and home shows again.
 */
public final class GridTypeHost implements GestureStateCheck {
    /**
     * The same Launcher instance is kept under two types, as a ComponentActivity and as an
     * Activity.
     */
    public final ComponentActivity context;
    public final Activity activity;
    public RelativeLayout rootLayout;
    public ImageView searchIcon;
    public EditText searchInput;
    public ImageView clearIcon;
    public boolean searchActive;
    public SearchTextWatcher textWatcher;
    public RelativeLayout headerLayout;
    public RecyclerView gridView;
    public FolderAdapter adapter;

    public GridTypeHost() {
        this.context = Launcher.instance;
        this.activity = Launcher.instance;
    }

    @Override
    public final boolean isLocked() {
        // Returning false lets back fall through to popScreen.
        return false;
    }

    @Override
    public final boolean isDismissable() {
        return false;
    }
}
