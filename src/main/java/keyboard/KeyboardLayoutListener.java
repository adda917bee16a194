/*
 * Called by the view tree after every layout, it overwrites the static flag with whatever AppUtils
 * reports, so the flag is only as current as the last layout pass.
 */
package keyboard;

import android.view.ViewTreeObserver;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * Watches the launcher's root layout and keeps Launcher.keyboardVisible current at each
 * layout pass, so a shown or hidden soft keyboard is seen at once, not only at the next tick.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public KeyboardLayoutListener(int kind, Launcher launcher) {
    }

    @Override
    public final void onGlobalLayout() {
        Launcher.keyboardVisible = AppUtils.isKeyboardVisible();
    }
}
