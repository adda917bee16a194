/*
 * Focus listener on the folder name field that undoes the editing look when focus leaves.
 */
package app.folder;

import android.graphics.Color;
import android.view.View;

import com.alvaria.next.classiclauncher.R;

/**
 * When the folder name loses focus, the field's background and the edit icon go back to how they
 * were before renaming (FolderTouchListener sets them when it starts).
 */
public final class FolderFocusChangeListener implements View.OnFocusChangeListener {
    public final FolderView folderView;

    public FolderFocusChangeListener(FolderView folderView, int screenWidth, int fieldHeight) {
        this.folderView = folderView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing here; only the loss of focus restores the field and icon.
        if (!hasFocus) {
            folderView.nameEditText.setBackgroundColor(Color.TRANSPARENT);
            folderView.editIcon.setImageResource(R.drawable.edit);
            folderView.editIcon.setVisibility(View.INVISIBLE);
        }
    }
}
