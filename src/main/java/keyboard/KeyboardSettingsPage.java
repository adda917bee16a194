/*
 * Builds the page into the rootLayout that BaseHeader prepares: initialize runs first, the content
 * column is added next, and buildHeader runs after the content. Each choice row writes its
 * preference inside its own callback, with no separate save step. Picking a style also pushes the
 * current theme colour into that style's view class, since each class keeps its own colour. The
 * page then registers itself as the launcher's current screen.
 */
package keyboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.launcher.click.BaseHeader;
import app.ui.GestureStateCheck;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import com.alvaria.next.classiclauncher.customkeyboard.KeyboardFactoryUpdateThemeColor;

import handlers.ClickAction;
import settings.SettingsAdapter;

/**
 * Chooses the keyboard of the quick search field, the system one or the built-in CustomKeyboard,
 * and the built-in keyboard's style. Choices are stored at once and read when search opens.
 */
public final class KeyboardSettingsPage extends BaseHeader implements GestureStateCheck {

    public final View createView() {
        initialize();
        LinearLayout content = new LinearLayout(launcher);
        content.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        content.setOrientation(LinearLayout.VERTICAL);
        // Top padding is the bar height plus one margin, so the content begins below the header
        // bar.
        content.setPadding(margin * 3, barHeight + margin, margin * 3, margin);
        rootLayout.addView(content);
        content.addView(SettingsAdapter.createText(launcher.getString(R.string.keyboard), 16, titleColor, 1));
        String[] keyboards = {launcher.getString(R.string.system_keyboard), launcher.getString(R.string.builtin_keyboard)};
        // Index 0 is the system keyboard, so the boolean is stored as n == 0 and read back as
        // index 0 or 1.
        content.addView(SettingsAdapter.createChoices(keyboards, theme.usesSystemKeyboard() ? 0 : 1, titleColor,
                n -> theme.putBoolean(R.string.pref_key__use_system_keyboard, n == 0)));
        content.addView(SettingsAdapter.createText(launcher.getString(R.string.keyboard_style), 16, titleColor, 1));
        String[] styles = {launcher.getString(R.string.keyboard_style_outlined), launcher.getString(R.string.keyboard_style_filled)};
        // Style indices match KeyboardFactoryUpdateThemeColor, 0 for outlined and 1 for filled,
        // and getKeyboardTheme() returns the selected index directly.
        content.addView(SettingsAdapter.createChoices(styles, theme.getKeyboardTheme(), titleColor, n -> {
            theme.putInt(R.string.pref_key__keyboard_theme, n);
            KeyboardFactoryUpdateThemeColor.updateKeyboard(n, Launcher.instance.getThemeColor());
        }));
        buildHeader(launcher.getString(R.string.keyboard));
        backIcon.setOnClickListener(new ClickAction(3));
        Launcher.instance.currentScreen = this;
        return rootLayout;
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final boolean isDismissable() {
        return false;
    }
}
