package handlers;

import android.view.View;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * Kinds 3 and 5 are page back icons and pop the screen. Kinds 0, 2 and 4 sit on page backdrops,
 * where the listener only makes the view take the taps.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
            case 5:
                Launcher.instance.popScreen();
                return;
            default:
                return;
        }
    }
}
