/*
 * Click handler for two backdrops, chosen by kind: the area outside an open folder, or the area
 * behind an app menu in a folder.
 */
package app.folder;

import android.view.View;

/**
 * Kind 0: a tap outside the folder closes it. Kind 1: a tap on the backdrop of an app menu removes
 * the menu.
 */
public final class FolderBackgroundClickListener implements View.OnClickListener {
    public final FolderView folderView;
    public final int kind;

    public FolderBackgroundClickListener(FolderView folderView, int kind) {
        this.folderView = folderView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The static closing flag keeps repeated taps from starting a second close
                // animation while one runs.
                if (!FolderView.closing) {
                    folderView.animateClose();
                }
                return;
            default:
                folderView.removeOverlay();
                return;
        }
    }
}
