/*
 * Commits a folder rename from the name field. On Enter or the done action it ends editing, sets
 * the new name on the folder icon and writes it to the database through FolderView.saveFolderName.
 */
package app.folder;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.icon.AppIconView;
import app.model.AppInfo;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

public final class FolderNameEditorAction implements TextView.OnEditorActionListener {
    public final FolderView folderView;
    public final AppIconView appView;

    public FolderNameEditorAction(FolderView folderView, AppIconView appView, Launcher launcher) {
        this.folderView = folderView;
        this.appView = appView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Enter key or the IME "done" action
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
            FolderView folderView = this.folderView;
            folderView.nameEditText.clearFocus();
            folderView.editIcon.setVisibility(View.INVISIBLE);
            folderView.editIcon.setImageResource(R.drawable.edit);
            appView.setAppName(folderView.nameEditText.getText().toString());
            // The folder id comes from the folder's first app, so the folder's app list must not
            // be empty when a rename is saved.
            FolderView.saveFolderName(folderView, (AppInfo) folderView.apps.get(0), folderView.nameEditText);
            folderView.nameEditText.setBackgroundColor(Color.TRANSPARENT);
        }
        // Returning false leaves the action unhandled, so the text view still applies its default
        // handling.
        return false;
    }
}
