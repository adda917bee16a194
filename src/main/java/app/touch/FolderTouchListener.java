/*
 * Switches a folder's name field into edit mode when a finger lifts. It acts on every ACTION_UP it
 * receives, wherever the touch landed, and never consumes the event.
 */
package app.touch;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.folder.FolderView;

import com.alvaria.next.classiclauncher.R;

/**
 * On the folder name (kind 2): a tap starts renaming. The field is made editable and focused,
 * gets a faint background, the keyboard shows and the edit icon turns into a check (the reverse of
 * what FolderNameEditText and FolderNameEditorAction do at the end).
 */
public final class FolderTouchListener implements View.OnTouchListener {
    public final FolderView folderView;

    public FolderTouchListener(FolderView folderView, int kind) {
        this.folderView = folderView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the lift counts, so DOWN and MOVE events pass through unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            FolderView fv = folderView;
            // All three settings must be on before requestFocus, because a view that is not
            // focusable in touch mode refuses focus from a touch.
            fv.nameEditText.setEnabled(true);
            fv.nameEditText.setFocusable(true);
            fv.nameEditText.setFocusableInTouchMode(true);
            fv.nameEditText.requestFocus();
            // Puts the cursor after the last character: the name "Games" gives selection 5.
            fv.nameEditText.setSelection(fv.nameEditText.getText().length());
            // "33" is the alpha byte, about 20 percent white.
            fv.nameEditText.setBackgroundColor(Color.parseColor("#33FFFFFF"));
            fv.editIcon.setImageResource(R.drawable.right_check);
            fv.editIcon.setVisibility(View.VISIBLE);
            ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fv.nameEditText, 0);
        }
        // The EditText still handles the touch itself.
        return false;
    }
}
