/*
 * Binds the settings rows and builds the panels and widgets they open. onBindViewHolder gives each
 * row a click that calls open with the row's key. open either adds a panel to rootLayout2 and
 * stores it in the matching SettingsPage field, or builds a page and shows it through
 * AppUtils.showScreen under the key. The static builders createPanel, createText, createChoices,
 * createSwitchRow and createButton are also used by pages such as GesturePage. All of them read
 * sizes, font and typeface from Launcher.instance, so it must be set before they run. Panels close
 * through SettingsPanelListener, whose action codes the panel builders pass in.
 */
package settings;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.iconpreview.IconPackPage;
import app.launcher.click.ItemInfo;
import app.launcher.click.LinksPage;
import app.settings.ui.NotificationSettingsScreen;
import app.ui.AppUtils;
import app.widget.ButtonRow;
import app.widget.ClockWidget;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import gallery.PhotoPickerPage;
import keyboard.KeyboardSettingsPage;
import launcher.pager.PagerAnimationPage;
import pages.GesturePage;
import widget.ItemLayout;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * Rows of the settings page (ItemInfo: title, icon resource in count, key in subtitle). A tap opens
 * the row's panel inside rootLayout2, kept in the page's field so that isLocked and
 * SettingsPanelListener can close it, or shows the row's page under its key as the screen tag.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items;
    public final String textColor;
    public final String dividerColor;
    public final String iconColor;
    public final RelativeLayout rootLayout2;
    public final SettingsPage page;

    public SettingsAdapter(ArrayList items, String textColor, String dividerColor, String iconColor, RelativeLayout rootLayout2, SettingsPage page) {
        this.items = items;
        this.textColor = textColor;
        this.dividerColor = dividerColor;
        this.iconColor = iconColor;
        this.rootLayout2 = rootLayout2;
        this.page = page;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Rows are a sixth of the screen width high: 180 px at 1080.
        int width = Launcher.instance.screenWidth;
        return new RecyclerView.ViewHolder(new ItemLayout(Launcher.instance, width, width / 6, dividerColor)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemInfo item = (ItemInfo) items.get(position);
        ItemLayout row = (ItemLayout) holder.itemView;
        row.bind(item.count, item.title, iconColor, textColor, Launcher.instance.getTypeface(), Launcher.instance.getFontSize());
        // The listener is replaced on every bind, so a recycled row opens the key of the item it
        // now shows.
        row.setOnClickListener(v -> open(item.subtitle));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Opens what a row's key names. The pages set themselves as the current screen, except the
     * photo picker and the lock views, under which back goes to this page's isLocked.
     */
    public void open(String key) {
        switch (key) {
            case "TIME_FORMAT":
                // Stored in the page field so that close code 0 can find and remove it.
                rootLayout2.addView(page.timeFormatPanel = createTimeFormatPanel());
                break;
            case "RESTART":
                // Restart: yes (4) restarts, while no and the backdrop (both 1) close
                // restartPanel.
                rootLayout2.addView(page.restartPanel = createConfirmPanel(R.string.restart, R.string.restart_question, 4, 1, 1));
                break;
            case "RESET":
                // Reset: yes (7) runs the guarded reset, no (3) and the backdrop (5) both close
                // resetPanel.
                rootLayout2.addView(page.resetPanel = createConfirmPanel(R.string.reset, R.string.reset_question, 7, 3, 5));
                break;
            case "MISCELLANEOUS":
                rootLayout2.addView(page.miscellaneousPanel = createMiscellaneousPanel());
                break;
            case "ICON_PACK":
                AppUtils.showScreen(new IconPackPage().createView(), key);
                break;
            case "PAGER_ANIMATION":
                AppUtils.showScreen(new PagerAnimationPage().createView(), key);
                break;
            case "GESTURE":
                AppUtils.showScreen(new GesturePage().createView(), key);
                break;
            case "APPLY_KEYBOARD":
                AppUtils.showScreen(new KeyboardSettingsPage().createView(), key);
                break;
            case "NOTIFICATION":
                AppUtils.showScreen(new NotificationSettingsScreen().buildView(), key);
                break;
            case "IMAGEPICKER":
                AppUtils.showScreen(new PhotoPickerPage().createView(), key);
                break;
            case "LINKS":
                AppUtils.showScreen(LinksPage.createPage(), key);
                break;
            // Any unlisted key lands here; createView treats every tag except "LOCKED_SCREEN_VIEW"
            // as the lock list.
            default:
                // "SETTING_LOCKED_APP_VIEW" and "LOCKED_SCREEN_VIEW"
                AppUtils.showScreen(new LockedAppsPage().createView(key), key);
                break;
        }
    }

    /**
     * The device's 12/24-hour choice, which the clock widget follows.
     */
    public RelativeLayout createTimeFormatPanel() {
        // The backdrop uses close code 0, the same code as a choice.
        RelativeLayout panel = createPanel(Launcher.instance.getString(R.string.time_format), new SettingsPanelListener(page, 0));
        // Index 0 is 12-hour and 1 is 24-hour, which matches the checked value worked out from
        // DateFormat.
        String[] labels = {Launcher.instance.getString(R.string.time_format_12), Launcher.instance.getString(R.string.time_format_24)};
        ((LinearLayout) panel.getChildAt(0)).addView(createChoices(labels, DateFormat.is24HourFormat(Launcher.instance) ? 1 : 0, "000000", n -> {
            // n == 1 means the 24-hour choice.
            setTimeFormat(n == 1);
            // The panel closes after every choice, even when setTimeFormat only opened the
            // permission screen and wrote nothing.
            new SettingsPanelListener(page, 0).onClick(panel);
        }));
        return panel;
    }

    /**
     * A question with "no" and "yes" buttons; the kinds are SettingsPanelListener's.
     */
    public RelativeLayout createConfirmPanel(int titleRes, int questionRes, int yesKind, int noKind, int backdropKind) {
        RelativeLayout panel = createPanel(Launcher.instance.getString(titleRes), new SettingsPanelListener(page, backdropKind));
        // Child 0 is the card that createPanel adds.
        LinearLayout card = (LinearLayout) panel.getChildAt(0);
        TextView question = createText(Launcher.instance.getString(questionRes), 14, "000000", 0);
        // Lets a long question wrap over as many lines as it needs.
        question.setMaxLines(Integer.MAX_VALUE);
        card.addView(question);
        LinearLayout buttons = new LinearLayout(Launcher.instance);
        buttons.setGravity(Gravity.CENTER);
        // No is added first, so it sits to the left of yes.
        buttons.addView(createButton(Launcher.instance.getString(R.string.no), new SettingsPanelListener(page, noKind)));
        buttons.addView(createButton(Launcher.instance.getString(R.string.yes), new SettingsPanelListener(page, yesKind)));
        card.addView(buttons);
        return panel;
    }

    /**
     * The dark-mode, animation and wallpaper-change switches.
     */
    public RelativeLayout createMiscellaneousPanel() {
        // Code 2 closes this panel; it has no close button, so only the backdrop closes it.
        RelativeLayout panel = createPanel(Launcher.instance.getString(R.string.display_options), new SettingsPanelListener(page, 2));
        LinearLayout card = (LinearLayout) panel.getChildAt(0);
        // Each status text starts empty; createSwitchRow fills it with enabled or disabled.
        TextView dark = createText("", 12, "000000", 0);
        card.addView(createSwitchRow(R.string.dark_mode, page.theme.isDarkMode(), dark, new ToggleListener(page, dark, 0)));
        // ToggleListener stores the inverse of this switch.
        TextView animation = createText("", 12, "000000", 0);
        // Animations default to on, so the reduce switch starts off.
        card.addView(createSwitchRow(R.string.reduce_animations, !page.theme.getBoolean(R.string.pref_key__animation_status, true), animation, new ToggleListener(page, animation, 1)));
        TextView wallpaper = createText("", 12, "000000", 0);
        // Wallpaper change defaults to off.
        card.addView(createSwitchRow(R.string.daily_wallpaper, page.theme.getBoolean(R.string.pref_key__wallpaper_change, false), wallpaper, new WallpaperSwitchListener(page, wallpaper)));
        return panel;
    }

    public static LinearLayout createSwitchRow(int labelRes, boolean checked, TextView status, CompoundButton.OnCheckedChangeListener listener) {
        LinearLayout row = new LinearLayout(Launcher.instance);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = createText(Launcher.instance.getString(labelRes), 14, "000000", 0);
        // Width 0 with weight 1 gives the label all the space left beside the status and the
        // switch.
        label.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(label);
        // Shows the starting state only; later changes are up to the listener.
        status.setText(checked ? R.string.enabled : R.string.disabled);
        row.addView(status);
        Switch toggle = new Switch(Launcher.instance);
        // Checked before the listener is set, so building the row stores nothing.
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(listener);
        row.addView(toggle);
        return row;
    }

    /**
     * Writes the device's 12/24-hour setting, which ClockWidget.updateTime reads, and redraws the
     * clock. Without leave to write system settings, the system screen that grants it opens.
     */
    public static void setTimeFormat(boolean is24) {
        Launcher launcher = Launcher.instance;
        // Without WRITE_SETTINGS leave nothing is written, and the user must choose again after
        // granting it.
        if (!Settings.System.canWrite(launcher)) {
            launcher.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + launcher.getPackageName())));
            return;
        }
        Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, is24 ? "24" : "12");
        // The clock is redrawn only if the shared one exists; otherwise only the setting is
        // written.
        ClockWidget clock = (ClockWidget) Launcher.sharedViews.clock;
        if (clock != null) {
            clock.updateTime();
            clock.invalidate();
        }
    }

    /**
     * A panel: a dim full-size backdrop whose tap runs close, and a white card centred on it with
     * the title. Returns the backdrop; the card is its child 0, a vertical LinearLayout.
     */
    public static RelativeLayout createPanel(String title, View.OnClickListener close) {
        Launcher launcher = Launcher.instance;
        int width = launcher.screenWidth;
        // Paired with refreshAdvLayout, which SettingsPanelListener calls when a panel closes.
        launcher.hideAdvLayout();
        RelativeLayout panel = new RelativeLayout(launcher);
        panel.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // The backdrop is half-transparent black (alpha 0x80) over the page.
        panel.setBackgroundColor(Color.parseColor("#80000000"));
        panel.setOnClickListener(close);
        LinearLayout card = new LinearLayout(launcher);
        // For 1080 px: a card 900 px wide, 54 px padding, 81 px corners.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width - width / 6, -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        card.setLayoutParams(params);
        card.setOrientation(LinearLayout.VERTICAL);
        // Clickable, so taps on the card do not reach the backdrop.
        card.setClickable(true);
        card.setPadding(width / 20, width / 20, width / 20, width / 20);
        AppUtils.applyCardStyle(card, "FFFFFF", "FFFFFF", 0, width / 40 * 3);
        card.addView(createText(title, 18, "000000", 1));
        // The card is added last, so it lies above the backdrop.
        panel.addView(card);
        return panel;
    }

    public static TextView createText(String text, int size, String colorHex, int style) {
        TextView textView = new TextView(Launcher.instance);
        textView.setText(text);
        // Padding is a sixtieth of the width: 18 px at 1080.
        int pad = Launcher.instance.screenWidth / 60;
        textView.setPadding(pad, pad, pad, pad);
        AppUtils.styleText(textView, size, Launcher.instance.getFontSize(), colorHex, Launcher.instance.getTypeface(), style);
        return textView;
    }

    /**
     * One choice among labels, the one at checked ticked; choosing one passes its index on.
     */
    public static RadioGroup createChoices(String[] labels, int checked, String textHex, IntConsumer choose) {
        RadioGroup group = new RadioGroup(Launcher.instance);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(Launcher.instance);
            // Each button needs its own id, because the group checks and reports by id.
            button.setId(View.generateViewId());
            button.setText(labels[i]);
            AppUtils.styleText(button, 14, Launcher.instance.getFontSize(), textHex, Launcher.instance.getTypeface(), 0);
            group.addView(button);
            // A checked value outside 0 to labels.length - 1, such as -1, ticks nothing.
            if (i == checked) {
                group.check(button.getId());
            }
        }
        // Set after the first check, so building the group chooses nothing.
        group.setOnCheckedChangeListener((g, id) -> choose.accept(g.indexOfChild(g.findViewById(id))));
        return group;
    }

    /**
     * A themed button holding a centred label.
     */
    public static ButtonRow createButton(String text, View.OnClickListener listener) {
        int width = Launcher.instance.screenWidth;
        ButtonRow button = new ButtonRow(Launcher.instance, Launcher.instance.getThemeColor());
        // At 1080 px: 360 by 135 px, with 18 px side margins and 36 px above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, width / 8);
        params.setMargins(width / 60, width / 30, width / 60, 0);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.addView(createText(text, 14, "000000", 1));
        button.setOnClickListener(listener);
        return button;
    }
}
