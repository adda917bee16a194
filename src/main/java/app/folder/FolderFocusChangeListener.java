package app.folder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.alvaria.next.classiclauncher.R;

/**
 * While the folder name is edited, the field gets a rounded, lightly filled background and the
 * edit icon turns into a check that commits the name. Losing focus takes both back.
 */
public final class FolderFocusChangeListener implements View.OnFocusChangeListener {
    public final FolderView folderView;
    public final int screenWidth;
    public final int fieldHeight;

    public FolderFocusChangeListener(FolderView folderView, int screenWidth, int fieldHeight) {
        this.folderView = folderView;
        this.screenWidth = screenWidth;
        this.fieldHeight = fieldHeight;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // For a 1080 px screen: a 3 px white outline and corners of half the field height.
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#33FFFFFF"));
            background.setStroke(Math.max(1, screenWidth / 360), Color.WHITE);
            background.setCornerRadius(fieldHeight / 2f);
            folderView.nameEditText.setBackground(background);
            folderView.editIcon.setImageResource(R.drawable.right_check);
            folderView.editIcon.setVisibility(View.VISIBLE);
        } else {
            folderView.nameEditText.setBackgroundColor(Color.TRANSPARENT);
            folderView.editIcon.setImageResource(R.drawable.edit);
            folderView.editIcon.setVisibility(View.INVISIBLE);
        }
    }
}
