/*
 * Custom view that shows free, used and total space of the data partition as three stacked text
 * lines. updateStorageInfo queries the filesystem and formats the three strings, and onDraw only
 * paints them. The constructor only calls super, so the paint, path, sizes and labels must be
 * assigned before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.launcher.home.RefreshTask;
import app.storage.StorageDisplay;
import app.ui.AppUtils;
import app.ui.CollatorComparator;

import java.io.File;

public final class StorageWidget extends RelativeLayout implements StorageDisplay  {

    public static final int DEFAULT_VALUE = 0;
    public int width, height, padding, labelOffset;
    public String freeLabel;
    public String usedLabel;
    public String totalLabel;
    public String freeSpaceText;
    public String usedSpaceText;
    public String totalSpaceText;
    public float touchX;
    public long freeBytes;
    public long usedBytes;
    public long totalBytes;
    public Context context;
    public boolean attached;
    public Typeface typeface;
    public TextPaint textPaint;
    public Path path;

    public StorageWidget(Context context) {
        super(context);
    }

    public final void updateStorageInfo() {
        CollatorComparator comparator = AppUtils.comparator;
        File dataDirectory = Environment.getDataDirectory();
        StatFs stat = new StatFs(dataDirectory.getPath());
        // Keeping the block size as a long makes each product long arithmetic, so large partitions
        // do not overflow an int.
        long blockSize = stat.getBlockSize();
        totalBytes = stat.getBlockCount() * blockSize;
        File dataDirectory1 = Environment.getDataDirectory();
        StatFs stat1 = new StatFs(dataDirectory1.getPath());
        long blockSize1 = stat1.getBlockSize();
        // Free space counts only blocks available to apps, so used = total - free also includes
        // reserved blocks. With 4096-byte blocks, 1,000,000 total and 250,000 available, total is
        // 4,096,000,000 and used is 3,072,000,000.
        freeBytes = stat1.getAvailableBlocks() * blockSize1;
        usedBytes = totalBytes - freeBytes;

        freeSpaceText = freeLabel + " : " + AppUtils.formatSize(freeBytes);
        usedSpaceText = usedLabel + " : " + AppUtils.formatSize(usedBytes);
        totalSpaceText = totalLabel + " : " + AppUtils.formatSize(totalBytes);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Refresh shortly after the view has been attached.
        new Handler().postDelayed(new RefreshTask(19, this), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // All three lines share one horizontal path at height + padding, starting near a third of
        // the width. The vertical offsets 0, height and 2*height stack them. Subtracting padding
        // and labelOffset moves the start of the second and third lines left.
        path.reset();
        path.moveTo(width / 3.0F, height + (padding));
        path.lineTo(width, height + (padding));
        canvas.drawTextOnPath(totalSpaceText, path, 0, (0), textPaint);
        path.reset();
        path.moveTo((width / 3.0F) - (padding), height + (padding));
        path.lineTo(width, height + (padding));
        canvas.drawTextOnPath(freeSpaceText, path, 0, (height), textPaint);
        path.reset();
        path.moveTo((width / 3.0F) - (labelOffset), height + (padding));
        path.lineTo(width, height + (padding));
        canvas.drawTextOnPath(usedSpaceText, path, 0, height*2, textPaint);
    }
}
