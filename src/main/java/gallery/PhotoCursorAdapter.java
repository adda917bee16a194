/*
 * Feeds a grid of image cells from a Cursor of media rows. swapCursor installs or clears the
 * cursor and sets dataValid, which gates the count, item ids and binding; with no cursor the grid
 * is empty. Binding moves the cursor to the cell's position, loads the file named in its _data
 * column into the thumbnail with a center crop, and tags the cell with that path for ImageHolder's
 * click handler.
 */
package gallery;

import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

public final class PhotoCursorAdapter extends RecyclerView.Adapter {

    public final int columnWidth;
    public final Launcher launcher;
    public Cursor cursor;
    /**
     * True only while a non-null cursor is installed; every cursor access below first checks it.
     */
    public boolean dataValid;
    public int rowIdColumn;

    public PhotoCursorAdapter(int columnWidth) {
        // Both cursors are null here, so this call does nothing: the adapter starts invalid with
        // zero items, and rowIdColumn keeps its default 0 until a cursor arrives.
        swapCursor(null);
        launcher = Launcher.instance;
        this.columnWidth = columnWidth;
    }

    @Override
    public final int getItemCount() {
        return dataValid ? cursor.getCount() : 0;
    }

    @Override
    public final long getItemId(int i) {
        if (!dataValid) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        } else if (cursor.moveToPosition(i)) {
            // Uses the _id column index cached by swapCursor rather than looking it up per call.
            return cursor.getLong(rowIdColumn);
        } else {
            throw new IllegalStateException("Could not move cursor to position " + i + " when trying to get an item id");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (!dataValid) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        } else if (cursor.moveToPosition(i)) {
            ImageHolder holder = (ImageHolder) viewHolder;
            // The cell binds to row i, where the cursor now stands, also while its adapter
            // position is still pending after a data-set change.
            if (cursor != null && i >= 0 && i == cursor.getPosition()) {
                // The _data column is looked up on every bind; it holds the image's file path.
                String imageLocation = cursor.getString(cursor.getColumnIndex("_data"));
                File file = new File(imageLocation);
                BaseRequestOptions request = Glide.with(launcher).load(Uri.fromFile(file));
                ((RequestBuilder) request.transform(new CenterCrop())).into(holder.thumbnail);
                holder.itemView.setTag(R.string.filepath, imageLocation);
                return;
            }
            return;
        } else {
            throw new IllegalStateException("Could not move cursor to position " + i + " when trying to bind view holder");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // With columnWidth 1080, each cell is a 270-pixel square; if unitSize were 40, the
        // thumbnail would get 15 pixels of left and right padding and 10 of top and bottom.
        int unitSize = Launcher.instance.unitSize / 4;
        int stackColumnWidth = (columnWidth * 25) / 100;
        RelativeLayout relativeLayout = new RelativeLayout(launcher);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(stackColumnWidth, stackColumnWidth));
        ImageView imageView = new ImageView(launcher);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(stackColumnWidth, stackColumnWidth));
        int i2 = (unitSize * 3) / 2;
        imageView.setPadding(i2, unitSize, i2, unitSize);
        relativeLayout.addView(imageView);
        ImageView imageView2 = new ImageView(launcher);
        // The badge is a quarter of the cell, aligned to the parent's right edge. It starts
        // invisible.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(stackColumnWidth / 4, stackColumnWidth / 4);
        imageView2.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView2.setPadding(0, unitSize, unitSize, 0);
        imageView2.setVisibility(View.INVISIBLE);
        imageView2.setColorFilter(Color.parseColor("#0c64f2"));
        relativeLayout.addView(imageView2);
        ImageHolder imageHolder = new ImageHolder(relativeLayout);
        // The thumbnail is read back as child 0, so it must be added before the badge.
        imageHolder.thumbnail = (ImageView) relativeLayout.getChildAt(0);
        relativeLayout.setOnClickListener(imageHolder);
        return imageHolder;
    }

    public void swapCursor(Cursor cursor2) {
        // Passing the current cursor again is a no-op, so no refresh is sent.
        if (cursor2 != this.cursor) {
            if (cursor2 != null) {
                cursor = cursor2;
                rowIdColumn = cursor2.getColumnIndex("_id");
                dataValid = true;
                notifyDataSetChanged();
                return;
            }
            // The count is read while dataValid is still true, so the removal notice covers every
            // old row; clearing the flag first would report zero.
            int count = getItemCount();
            notifyItemRangeRemoved(0, count);
            cursor = null;
            rowIdColumn = -1;
            dataValid = false;
        }
    }
}
