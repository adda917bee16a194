/*
 * Click handler that ends renaming a folder. It clears the name field's focus and hides the edit
 * icon, then sets the typed name on the folder cell. It saves the name through FolderView with the
 * folder's first app, then hides the keyboard and makes the field unfocusable.
 */
package app.folder;

import android.graphics.Color;
import android.view.View;

import app.icon.AppIconView;
import app.model.AppInfo;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

/**
 * The icon beside the folder name, shown while the name is edited: a tap commits the name as
 * Enter does (FolderNameEditorAction), then hides the keyboard and ends the editing.
 */
public final class EditIconClickListener implements View.OnClickListener {
    public final FolderView folderView;
    public final AppIconView appView;

    public EditIconClickListener(FolderView folderView, AppIconView appView, int screenWidth, int fieldHeight, Launcher launcher) {
        this.folderView = folderView;
        this.appView = appView;
    }

    @Override
    public final void onClick(View view) {
        folderView.nameEditText.clearFocus();
        folderView.editIcon.setVisibility(View.INVISIBLE);
        folderView.editIcon.setImageResource(R.drawable.edit);
        // The cell's label changes and redraws before the save, so it shows the new name even if
        // saving fails.
        appView.setAppName(folderView.nameEditText.getText().toString());
        FolderView.saveFolderName(folderView, (AppInfo) folderView.apps.get(0), folderView.nameEditText);
        folderView.nameEditText.setBackgroundColor(Color.TRANSPARENT);
        AppUtils.hideKeyboard();
        // Turned unfocusable last, so the field cannot take focus again until renaming is started
        // anew.
        folderView.nameEditText.setFocusable(false);
    }
}
