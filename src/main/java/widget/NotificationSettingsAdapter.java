/*
 * Binds the notification settings rows and builds their overlays. getItemViewType splits the
 * access row from the others by key. onCreateViewHolder builds an ItemLayout for either holder,
 * and onBindViewHolder fills it and tags it with its key. onItemClick, static and given the
 * adapter, adds a panel to the shared container and records it in one of the screen's overlay
 * fields. setNotificationColor, run from a swatch, stores the colour and closes that panel through
 * the same MenuClickListener code the panel uses.
 */
package widget;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.click.ItemInfo;
import app.settings.ui.IconItemHolder;
import app.settings.ui.IconLabelHolder;
import app.settings.ui.MenuClickListener;
import app.settings.ui.NotificationSettingsScreen;
import app.settings.ui.ToggleCheckListener;
import app.ui.AppConfig;
import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import settings.SettingsAdapter;

import java.util.ArrayList;

/**
 * Rows of the notification settings page (ItemInfo: title, icon resource in count, key in
 * subtitle). The access row is an IconItemHolder, the badge rows IconLabelHolders; a tap comes back
 * to onItemClick with the row's key.
 */
public final class NotificationSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A raw list; every element is cast to ItemInfo on use, so anything else fails at bind time.
     */
    public final ArrayList items;
    public final Launcher launcher;
    public final int screenWidth;
    public final Typeface typeface;
    public final int fontSize;
    /**
     * The base size for rows, swatches and their margins.
     */
    public final int rowUnit;
    public final String textHex;
    public final String dividerHex;
    public final String iconTintHex;
    public final RelativeLayout container;
    public final NotificationSettingsScreen screen;
    public final String themeHex;

    public NotificationSettingsAdapter(ArrayList items, Launcher launcher, int screenWidth, Typeface typeface, int fontSize, int rowUnit,
                           String textHex, String dividerHex, String iconTintHex, AppConfig theme, RelativeLayout container,
                           NotificationSettingsScreen screen, String themeHex) {
        this.items = items;
        this.launcher = launcher;
        this.screenWidth = screenWidth;
        this.typeface = typeface;
        this.fontSize = fontSize;
        this.rowUnit = rowUnit;
        this.textHex = textHex;
        this.dividerHex = dividerHex;
        this.iconTintHex = iconTintHex;
        this.container = container;
        this.screen = screen;
        this.themeHex = themeHex;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the "NOTIFICATION" key gets type 0; every other row, unknown keys included, is type
        // 1.
        return "NOTIFICATION".equals(((ItemInfo) items.get(position)).subtitle) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // rowUnit is a fifteenth of the width, so rows are a sixth of it, as on the settings page.
        ItemLayout row = new ItemLayout(launcher, screenWidth, rowUnit * 5 / 2, dividerHex);
        return viewType == 0 ? new IconItemHolder(this, row) : new IconLabelHolder(this, row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemInfo item = (ItemInfo) items.get(position);
        ItemLayout row = (ItemLayout) holder.itemView;
        // The icon tint and text colour come from the adapter and are the same for every row.
        row.bind(item.count, item.title, iconTintHex, textHex, typeface, fontSize);
        // Set on every bind, so a recycled row never keeps the key of the row it showed before.
        row.setTag(R.string.TAG_CLICK, item.subtitle);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Opens the row's overlay in the page's container: listener access, badge colour or badges
     * on/off. The fields are those the page's isLocked and MenuClickListener 5/6 close.
     */
    public static void onItemClick(NotificationSettingsAdapter adapter, String tag) {
        NotificationSettingsScreen screen = adapter.screen;
        Launcher launcher = adapter.launcher;
        // A key outside these three cases adds no overlay.
        switch (tag) {
            case "NOTIFICATION": {
                // Close code 5 pairs with notificationOverlay here; code 6 pairs with
                // settingsOverlay in the other two cases.
                RelativeLayout panel = SettingsAdapter.createPanel(launcher.getString(R.string.notification), new MenuClickListener(screen, 5));
                // Relies on createPanel putting a LinearLayout card at child 0; the cast throws
                // otherwise.
                LinearLayout card = (LinearLayout) panel.getChildAt(0);
                TextView info = SettingsAdapter.createText(launcher.getString(R.string.notification_access_info), 14, "000000", 0);
                // Lifts any line limit so the whole explanation wraps.
                info.setMaxLines(Integer.MAX_VALUE);
                card.addView(info);
                card.addView(SettingsAdapter.createButton(launcher.getString(R.string.open_settings), v -> NotificationSettingsScreen.openNotificationSettings(screen)));
                // The assignment stores the panel in the screen's field and adds it to the
                // container in one expression.
                adapter.container.addView(screen.notificationOverlay = panel);
                break;
            }
            case "NOTIFICATION_COLOR": {
                RelativeLayout panel = SettingsAdapter.createPanel(launcher.getString(R.string.notification_color), new MenuClickListener(screen, 6));
                LinearLayout swatches = new LinearLayout(launcher);
                String current = launcher.getNotificationColor();
                // Four fixed colours plus the theme's colour. If themeHex equals one of the four,
                // two swatches can both show the check.
                for (String color : new String[]{"FF0000", "FFCD02", "0BD318", "1BA1E2", adapter.themeHex}) {
                    // A round swatch per colour; the chosen one carries a check mark.
                    ImageView swatch = new ImageView(launcher);
                    // For rowUnit 72 (1080 / 15), this gives a 144 px swatch with 36 px padding,
                    // side margins of 18, a top margin of 36 and a corner radius of 72, which
                    // makes it a circle.
                    int size = adapter.rowUnit * 2;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.setMargins(adapter.rowUnit / 4, adapter.rowUnit / 2, adapter.rowUnit / 4, 0);
                    swatch.setLayoutParams(params);
                    swatch.setPadding(size / 4, size / 4, size / 4, size / 4);
                    AppUtils.applyCardStyle(swatch, color, "000000", 2, size / 2);
                    // Case is ignored, so a stored "ff0000" still marks the red swatch.
                    if (color.equalsIgnoreCase(current)) {
                        swatch.setImageResource(R.drawable.right_check);
                    }
                    // Each swatch's lambda captures its own colour from the loop.
                    swatch.setOnClickListener(v -> setNotificationColor(adapter, color));
                    swatches.addView(swatch);
                }
                ((LinearLayout) panel.getChildAt(0)).addView(swatches);
                adapter.container.addView(screen.settingsOverlay = panel);
                break;
            }
            case "NOTIFICATION_TYPE": {
                RelativeLayout panel = SettingsAdapter.createPanel(launcher.getString(R.string.notification_type), new MenuClickListener(screen, 6));
                RadioGroup group = new RadioGroup(launcher);
                AppCompatRadioButton on = new AppCompatRadioButton(launcher);
                AppCompatRadioButton off = new AppCompatRadioButton(launcher);
                // Fresh ids let the group check a button by id and keep the two buttons exclusive.
                on.setId(View.generateViewId());
                off.setId(View.generateViewId());
                on.setText(R.string.enabled);
                off.setText(R.string.disabled);
                AppUtils.styleText(on, 14, adapter.fontSize, "000000", adapter.typeface, 0);
                AppUtils.styleText(off, 14, adapter.fontSize, "000000", adapter.typeface, 0);
                group.addView(on);
                group.addView(off);
                group.check(launcher.notificationEnabled ? on.getId() : off.getId());
                // Set after the check, so building the overlay changes nothing. The group unchecks
                // "on" when "off" is chosen, so the one listener sees both choices.
                on.setOnCheckedChangeListener(new ToggleCheckListener(screen, on, off, 1));
                ((LinearLayout) panel.getChildAt(0)).addView(group);
                adapter.container.addView(screen.settingsOverlay = panel);
                break;
            }
        }
    }

    /**
     * Stores the badge colour where getNotificationColor reads it, as resetAppSettings does,
     * redraws the icons and closes the overlay.
     */
    public static void setNotificationColor(NotificationSettingsAdapter adapter, String color) {
        Launcher launcher = adapter.launcher;
        // Both the field and the preference are written before refreshOverlays, so the redraw
        // comes after the new colour is in place.
        launcher.notificationColor = color;
        launcher.preferences.putString(R.string.pref_key__notification_color, color);
        Launcher.refreshOverlays();
        // Invokes close code 6 directly, the same code the panel's own listener uses, with the
        // container as the clicked view.
        new MenuClickListener(adapter.screen, 6).onClick(adapter.container);
    }
}
