package app.folder;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

public final class FolderNameEditText extends EditText
{
    public final FolderView folderView;

    public FolderNameEditText(FolderView folderView, Launcher launcher) {
        super(launcher);
        this.folderView = folderView;
    }

    /**
     * Returning false lets the back key still reach the IME, so the keyboard hides as usual.
     */
    @Override
    public final boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        // Back key while the keyboard is shown ends the name editing
        if (i == KeyEvent.KEYCODE_BACK) {
            FolderView folderView = this.folderView;
            folderView.nameEditText.clearFocus();
            folderView.nameEditText.setBackgroundColor(Color.TRANSPARENT);
            folderView.editIcon.setImageResource(R.drawable.edit);
            folderView.editIcon.setVisibility(View.INVISIBLE);
            // Cancels the rename: the stored name comes back, and a tap starts renaming again.
            folderView.nameEditText.setText(folderView.appView.getAppName());
            folderView.nameEditText.setFocusable(false);
        }
        return false;
    }
}
