/*
 * Shows one row per image folder: the folder's name beside a center-cropped cover picture taken
 * from the parallel albumPaths list. Rows are built in code in onCreateViewHolder, sized from the
 * launcher's screen width and the gridWidth passed in, and each row's AlbumHolder is its own click
 * listener. onBindViewHolder fills a row and stores its position and the folder's absolute path as
 * view tags, which AlbumHolder reads on a tap.
 */
package gallery;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AlbumAdapter extends RecyclerView.Adapter {
    
    /**
     * Folder paths and, at the same index, the image used as that folder's cover; both lists must
     * be the same length, since getItemCount counts only albumNames while binding indexes both.
     */
    public List albumNames;
    public ArrayList albumPaths;
    public final int gridWidth;
    /**
     * Initialized before the constructor body runs, so the constructor can already read the screen
     * width and typeface from it.
     */
    public final Launcher launcher = Launcher.instance;
    public final int screenWidth;
    public final Typeface typeface;

    public AlbumAdapter(int gridWidth2, ArrayList albumNames2, ArrayList albumPaths2) {
        screenWidth = launcher.screenWidth;
        gridWidth = gridWidth2;
        albumNames = albumNames2;
        albumPaths = albumPaths2;
        typeface = launcher.getTypeface();
    }

    @Override
    public final int getItemCount() {
        return albumNames.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AlbumHolder albumHolder = (AlbumHolder) viewHolder;
        // The bind uses the bound position i for both lists.
        int itemLocation = i;
        File file = new File((String) this.albumNames.get(itemLocation));
        // Only the last path segment is shown, so /sdcard/DCIM/Camera appears as Camera.
        albumHolder.title.setText(file.getName());
        View itemView = albumHolder.itemView;
        itemView.setTag(R.string.position, itemLocation);
        itemView.setTag(R.string.filepath, file.getAbsolutePath());
        BaseRequestOptions request = Glide.with(launcher).load(Uri.fromFile(new File((String) this.albumPaths.get(itemLocation))));
        ((RequestBuilder) request.transform(new CenterCrop())).into(albumHolder.cover);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // With a 1080-pixel screen: item width 216, spacing 8, row height 237, and a 194-pixel
        // square cover.
        int listMenuItemWidth = screenWidth*20/100;
        int listSpace = (listMenuItemWidth)/25;
        LinearLayout listItem = new LinearLayout(launcher);
        RelativeLayout.LayoutParams listItemParams = new RelativeLayout.LayoutParams(screenWidth, listMenuItemWidth*110/100);
        listItem.setLayoutParams(listItemParams);
        listItem.setOrientation(LinearLayout.HORIZONTAL);
        listItem.setGravity(Gravity.CENTER_VERTICAL);
        // PhotoPickerPage passes 15% of the screen width, 162 on a 1080 screen, giving the title a
        // 105-pixel right pad and a 26-pixel left pad.
        int margin = gridWidth*65/100;
        ImageView listCover = new ImageView(launcher);
        listCover.setLayoutParams(new LinearLayout.LayoutParams((int) (listMenuItemWidth*0.9d), (int) (listMenuItemWidth*0.9d)));
        listItem.addView(listCover, 0);

        LinearLayout textContainer = new LinearLayout(launcher);
        textContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth-listMenuItemWidth, gridWidth));
        textContainer.setOrientation(LinearLayout.VERTICAL);
        textContainer.setBackgroundColor(Color.TRANSPARENT);
        textContainer.setGravity(Gravity.CENTER_VERTICAL);
        textContainer.setPadding(listSpace, listSpace, listSpace, listSpace);
        listItem.addView(textContainer, 1);

        TextView listTitle = new TextView(launcher);
        listTitle.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth-(listMenuItemWidth*2), -2));
        listTitle.setGravity(Gravity.CENTER_VERTICAL);
        listTitle.setPadding(margin/4, 0, margin, 0);
        
        AppUtils.styleText(listTitle, 15, 0, "ffffff", typeface, 1);
        textContainer.addView(listTitle, 0);
        AlbumHolder albumHolder = new AlbumHolder(listItem);
        // The views are fetched back by child index, so the cover must stay at index 0 and the
        // text container at index 1.
        albumHolder.cover = (ImageView) listItem.getChildAt(0);
        albumHolder.title = (TextView) ((LinearLayout) listItem.getChildAt(1)).getChildAt(0);
        listItem.setOnClickListener(albumHolder);
        return albumHolder;
    }
}
