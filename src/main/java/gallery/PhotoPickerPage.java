/*
 * Builds the album-picking page: a black full-screen container with a label area and a list of
 * image folders. createView lays out the views, hands an AlbumAdapter the page's two lists, then
 * fills them from the device's media store and refreshes the adapter. getAllAlbums returns the
 * folder paths and refills albumPaths with one cover image per folder, keeping both lists aligned
 * by index. The page reports itself as neither dismissable nor locked.
 */
package gallery;

import app.common.ColorFormat;

import recycler.ListItemDecoration;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GestureStateCheck;
import app.ui.NoOpClickListener;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.utils.WrapContentGridLayoutManager;

import java.io.File;
import java.util.ArrayList;

public final class PhotoPickerPage implements GestureStateCheck {
    
    public int edgePadding, gridWidth;
    public Launcher launcher;
    public RelativeLayout container;
    public final ArrayList albumPaths = new ArrayList();
    public ArrayList albumNames = new ArrayList();

    public final RelativeLayout createView()
    {
        // gridWidth is the full screen width, and the side padding is a sixtieth of it: 18 pixels
        // on a 1080 screen.
        gridWidth = (launcher=Launcher.instance).screenWidth;
        edgePadding = gridWidth/60;
        ColorFormat.setLayoutSize(-1, -1, container=new RelativeLayout(launcher));

        RelativeLayout lblContainer = new RelativeLayout(launcher);
        lblContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, 0));
        container.addView(lblContainer);

        TextView lbl = new TextView(launcher);
        RelativeLayout.LayoutParams lblParams = new RelativeLayout.LayoutParams(-1, -1);
        lblParams.addRule(RelativeLayout.CENTER_VERTICAL);
        lbl.setLayoutParams(lblParams);
        lbl.setGravity(Gravity.CENTER);
        lbl.setText("Add Photos");
        AppUtils.styleText(lbl, 16, 0, "000000", launcher.getTypeface(), 1);
        lbl.setX(edgePadding);
        lblContainer.addView(lbl);

        container.setBackgroundColor(Color.parseColor("#000000"));
        // A click listener makes the container clickable, so taps on its empty parts stop here.
        container.setOnClickListener(new NoOpClickListener());

        RecyclerView mainRecyclerView = new RecyclerView(launcher, null);
        RelativeLayout.LayoutParams mainRecyclerViewParams = new RelativeLayout.LayoutParams(gridWidth, -1);
        mainRecyclerView.setLayoutParams(mainRecyclerViewParams);
        mainRecyclerView.setBackgroundColor(Color.TRANSPARENT);
        mainRecyclerView.setY(0.0f);
        mainRecyclerViewParams.setMargins(0, 0, 0, 0);
        mainRecyclerView.setPadding(edgePadding, 0, edgePadding, 0);
        container.addView(mainRecyclerView);

        LinearLayoutManager mainRecyclerViewLayoutManager = new WrapContentGridLayoutManager(1);
        mainRecyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mainRecyclerView.setLayoutManager(mainRecyclerViewLayoutManager);
        mainRecyclerView.addItemDecoration(new ListItemDecoration(launcher));

        // The adapter starts with the page's still-empty lists and a gridWidth of 15% of the
        // screen, 162 on a 1080 screen.
        AlbumAdapter mainRecyclerViewAdapter = new AlbumAdapter(gridWidth*15/100, albumNames, albumPaths);
        mainRecyclerView.setAdapter(mainRecyclerViewAdapter);
        // getAllAlbums refills albumPaths in place but returns a new names list, so the
        // adapter's names field must be reassigned before notifying.
        albumNames = getAllAlbums(launcher, albumPaths);
        mainRecyclerViewAdapter.albumNames = albumNames;
        mainRecyclerViewAdapter.albumPaths = albumPaths;
        mainRecyclerViewAdapter.notifyDataSetChanged();

        return container;
    }

    /**
     * Collects one entry per image folder (newest first) and, in albumPaths, the path of the
     * first image found in each folder.
     */
    public static ArrayList getAllAlbums(Context context, ArrayList albumPaths)
    {
        ArrayList<String> result = new ArrayList<String>();
        // Cleared first so a repeated call does not append covers after the old ones.
        albumPaths.clear();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = { MediaStore.Images.Media.DATA };
        // Keeps rows whose MIME type starts with image/ and drops the two GIF types named.
        String selection = MediaStore.Images.Media.MIME_TYPE + " LIKE 'image/%' " +
                " AND " + MediaStore.Images.Media.MIME_TYPE + " != 'image/gif' " +
                " AND " + MediaStore.Images.Media.MIME_TYPE + " != 'image/giff' ";
        // Newest modified first, so the first image met in each folder, which becomes its cover,
        // is that folder's most recently modified one.
        String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
        
        // A null cursor leaves both lists empty; a non-null one is closed in finally even if
        // reading a row throws.
        Cursor cursor = contentResolver.query(uri, projection, selection, null, sortOrder);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String imageLocation = cursor.getString(cursor.getColumnIndex(projection[0]));
                        // contains scans the list, so each row costs one pass over the folders
                        // found so far. Example: rows /a/1.jpg, /b/2.jpg, /a/3.jpg give [/a, /b]
                        // and covers [/a/1.jpg, /b/2.jpg].
                        if (!result.contains(new File(imageLocation).getParent())) {
                            result.add(new File(imageLocation).getParent());
                            albumPaths.add(new File(imageLocation).getPath());
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } 
        return result;
    }

    @Override
    public final boolean isDismissable() {
        return false;
    }

    @Override
    public final boolean isLocked() {
        // Not locked: back pops this screen once.
        return false;
    }
}
