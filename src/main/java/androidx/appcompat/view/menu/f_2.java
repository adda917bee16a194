package androidx.appcompat.view.menu;

import android.view.ViewTreeObserver;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * Kind 2 watches the launcher's root layout and keeps Launcher.keyboardVisible current at each
 * layout pass, so a shown or hidden soft keyboard is seen at once, not only at the next tick.
 */
public final class f_2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public f_2(int kind, Launcher launcher) {
    }

    @Override
    public final void onGlobalLayout() {
        Launcher.keyboardVisible = AppUtils.isKeyboardVisible();
    }
}
