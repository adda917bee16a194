/*
 * Custom-drawn cell for one app or folder. setConfiguredApp stores the AppInfo and loads its
 * drawables through reloadIcon. For a folder, the first four children are loaded; for an app, its
 * icon, from the icon pack first and PackageManager after. Cells add themselves to
 * Launcher.sharedViews.icons while attached and remove themselves when detached, so theme changes
 * can redraw every visible cell. onDraw lays out everything from the cell size and the shared
 * GridConfig, switching between grid and list geometry by listType.
 */
package app.icon;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import app.icons.IconDisplay;
import app.model.AppInfo;
import app.ui.AppSettings;
import app.ui.GridConfig;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.NotificationBadgeService;

import java.util.ArrayList;
import java.util.List;

/**
 * One app or folder cell, drawn in onDraw: a backdrop in the accent colour (a circle for shape 2,
 * a rounded square otherwise), the icon or the first four folder icons, the notification dot (while
 * its app has an active notification) and the label. style is shared by all cells of one grid;
 * Launcher changes its typeface and accentColor and then invalidates the registered cells.
 */
public final class AppIconView extends RelativeLayout implements IconDisplay {
    public final GridConfig style;
    /**
     * Only shape 2 draws a circle, and only for app cells; folders are always rounded squares.
     */
    public final int shapeNumber;
    /**
     * Worked out once at construction. Later changes to the launcher's notification setting do not
     * reach existing cells.
     */
    public boolean showBadge;
    public boolean attached;
    public String listType = "GRID_TYPE";
    public AppInfo app;
    public Drawable icon;
    /**
     * Holds at most four drawables, one per slot of the 2×2 folder preview.
     */
    public final List<Drawable> folderIcons = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final RectF box = new RectF();

    public AppIconView(Context context, GridConfig style, int shapeNumber) {
        super(context);
        this.style = style;
        this.shapeNumber = shapeNumber;
        this.showBadge = style.showBadge && Launcher.instance.notificationEnabled;
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    public final String getIconType() {
        return app == null ? null : app.type;
    }

    public final List getFolderList() {
        return app == null ? null : app.children;
    }

    public final String getPkgName() {
        return app == null ? null : app.packageName;
    }

    public final String getAppName() {
        return app == null ? null : app.label;
    }

    public final String getActivityName() {
        return app == null ? null : app.className;
    }

    public final void setAppName(String name) {
        // Throws NullPointerException if no app is set. Only the in-memory label changes here;
        // nothing is stored.
        app.label = name;
        invalidate();
    }

    /** "GRID_TYPE" puts the label under the icon, "LIST_TYPE" beside it. */
    public final void setListType(String type) {
        listType = type;
        invalidate();
    }

    public final void setConfiguredApp(AppInfo info) {
        app = info;
        // Icons load at once on the calling thread through the icon loader and PackageManager.
        reloadIcon();
    }

    public final AppInfo getConfiguredApp() {
        return app;
    }

    /** Reads the icons again, e.g. after the icon pack changed. */
    public final void reloadIcon() {
        // Both holders are cleared first, so a cell that changes from folder to app, or back,
        // keeps no stale drawables.
        folderIcons.clear();
        icon = null;
        if (app != null) {
            if ("FOLDER".equals(app.type)) {
                if (app.children != null) {
                    for (int i = 0; i < app.children.size() && i < 4; i++) {
                        folderIcons.add(loadIcon(getContext(), (AppInfo) app.children.get(i)));
                    }
                }
            } else {
                icon = loadIcon(getContext(), app);
            }
        }
        invalidate();
    }

    /** The pack's icon, else the activity's, else the app's, else the system default. */
    public static Drawable loadIcon(Context context, AppInfo info) {
        // A null result means the icon pack has no icon for this activity.
        Drawable drawable = AppSettings.getInstance().iconLoader.getIcon(info.packageName, info.className);
        if (drawable != null) {
            return drawable;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // Any exception, such as NameNotFoundException for a removed app, falls back to the
            // app's icon, and a second failure falls back to the system default. The method
            // therefore never returns null.
            return pm.getActivityIcon(new ComponentName(info.packageName, info.className));
        } catch (Exception e) {
            try {
                return pm.getApplicationIcon(info.packageName);
            } catch (Exception e2) {
                return pm.getDefaultActivityIcon();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The check stops a cell from being listed twice when it is attached again.
        if (!Launcher.sharedViews.icons.contains(this)) {
            Launcher.sharedViews.icons.add(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        // Removing itself keeps the shared list to attached cells only, so theme redraws skip
        // views no longer on screen.
        Launcher.sharedViews.icons.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        boolean list = "LIST_TYPE".equals(listType);
        // The icon box is a percentage of the cell width in a grid, of the row height in a list.
        float side = list ? h * style.iconHeightPercent / 100f : w * style.iconWidthPercent / 100f;
        float left = list ? (h - side) / 2 : (w - side) / 2;
        float top = list ? (h - side) / 2 : side / 20;
        box.set(left, top, left + side, top + side);
        boolean folder = app != null && "FOLDER".equals(app.type);
        // The backdrop: a translucent fill ("4D" is about 30 % alpha) and a thin outline.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4D" + style.accentColor));
        // The same shape is drawn twice, filled and then stroked, so the outline sits on the
        // fill's edge.
        drawShape(canvas, folder);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a fortieth of the box: 3 px for side 120.
        paint.setStrokeWidth(side / 40);
        paint.setColor(Color.parseColor("#" + style.accentColor));
        drawShape(canvas, folder);
        if (folder) {
            // Up to four children in a 2x2 grid inside the frame.
            float cell = side / 2;
            float pad = cell / 8;
            for (int i = 0; i < folderIcons.size(); i++) {
                float x = left + (i % 2) * cell;
                float y = top + (i / 2) * cell;
                drawIcon(canvas, folderIcons.get(i), x + pad, y + pad, x + cell - pad, y + cell - pad);
            }
        } else if (icon != null) {
            // iconWidthPer and iconHeightPer are the icon's width and height in percent of the box.
            float iw = side * style.iconWidthPer / 100f;
            // For side 120 and 50 percent, the icon is 60 px wide and centred in the box.
            float ih = side * style.iconHeightPer / 100f;
            drawIcon(canvas, icon, box.centerX() - iw / 2, box.centerY() - ih / 2, box.centerX() + iw / 2, box.centerY() + ih / 2);
        }
        if (showBadge && NotificationBadgeService.active.containsKey(getPkgName())) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + Launcher.instance.getNotificationColor()));
            // The dot's radius and its inset from the box's top-right corner are both side/10. For
            // side 120 it has radius 12, centred at (right − 12, top + 12), and touches the box's
            // top and right edges.
            canvas.drawCircle(box.right - side / 10, box.top + side / 10, side / 10, paint);
        }
        // The config's clickable flag says whether labels show.
        if (style.showLabels && app != null && app.label != null) {
            textPaint.setTypeface(style.typeface);
            textPaint.setColor(Color.parseColor("#" + style.textColor));
            // The label size is 12 sp plus the configured fontSize, converted to pixels for this
            // display.
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12 + style.fontSize,
                    getResources().getDisplayMetrics()));
            // In a list the label starts at x = h, right after the square icon area, so it has w −
            // h of width. In a grid it may use the full cell width.
            float room = list ? w - h : w;
            String text = TextUtils.ellipsize(app.label, textPaint, room, TextUtils.TruncateAt.END).toString();
            if (list) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                // ascent is negative, so this baseline centres the text's height within the row.
                canvas.drawText(text, h, (h - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Subtracting the negative ascent puts the top of the text side/10 below the icon
                // box.
                canvas.drawText(text, w / 2f, box.bottom + side / 10 - textPaint.ascent(), textPaint);
            }
        }
    }

    private void drawShape(Canvas canvas, boolean folder) {
        if (shapeNumber == 2 && !folder) {
            canvas.drawOval(box, paint);
        } else {
            // The corner radius is a quarter of the box width: 30 px for side 120.
            canvas.drawRoundRect(box, box.width() / 4, box.width() / 4, paint);
        }
    }

    private static void drawIcon(Canvas canvas, Drawable d, float l, float t, float r, float b) {
        // Bounds are cut to whole pixels, so fractional edges such as a 7.5 pad round toward zero.
        d.setBounds((int) l, (int) t, (int) r, (int) b);
        d.draw(canvas);
    }
}
