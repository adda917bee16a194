/*
 * Holds a photo grid cell's thumbnail view and, as the cell's click listener, passes the tapped
 * image's file path to the launcher's crop flow as a file Uri.
 */
package gallery;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import java.io.File;

public final class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    public ImageView thumbnail;
    public ImageHolder(View v) {
        super(v);
    }

    @Override
    public final void onClick(View view) {
        // The path tag is written when the cell is bound (PhotoCursorAdapter).
        String tag = (String) view.getTag(R.string.filepath);
        File file = new File(tag);
        Launcher.instance.startCrop(Uri.fromFile(file));
    }
}
