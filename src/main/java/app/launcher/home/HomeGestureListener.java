/*
 * Sends home-screen gestures to the launcher's shortcut runner. mode decides how the Launcher is
 * reached: mode 0 uses target itself, and any other mode uses the source of a HomePagerAdapter.
 * Every gesture callback repeats this switch. A long press ignores target and animates the pager
 * through the static Launcher.instance.
 */
package app.launcher.home;

import app.ui.SwipeGestureListener;

import com.alvaria.next.classiclauncher.Launcher;

/**
 * Forwards each gesture to Launcher.runGestureShortcut with a fixed code: swipe down 1, swipe up
 * 2, onSwipeDown 3 and onSwipeUp 4 (sideways or two-finger swipes, ignored there), double tap 5.
 */
public final class HomeGestureListener extends SwipeGestureListener {
    public final int mode;
    /**
     * Kept as Object so that either kind fits. It is cast again on each gesture, so a wrong type
     * fails only when a gesture arrives.
     */
    public final Object target;

    /**
     * Mode 0 needs target to be the Launcher. Any other mode needs a HomePagerAdapter whose source
     * is a Launcher, or the cast in every callback throws.
     */
    public HomeGestureListener(Object target, Launcher launcher, int mode) {
        super(launcher);
        this.mode = mode;
        this.target = target;
    }

    /** A long press on a home page opens the home edit overlay: the pager shrinks to 80 %. */
    @Override
    public final void onLongPress() {
        // Uses the static instance rather than target, so it behaves the same in every mode.
        Launcher.animatePager(Launcher.instance.pager, 1f, 0.8f, true);
    }

    @Override
    public final void onDoubleTap() {
        switch (mode) {
            case 0:
                ((Launcher) target).runGestureShortcut(5);
                return;
            default:
                ((Launcher) ((HomePagerAdapter) target).source).runGestureShortcut(5);
                return;
        }
    }

    @Override
    public final void onSwipeUp() {
        switch (mode) {
            case 0:
                ((Launcher) target).runGestureShortcut(4);
                return;
            default:
                ((Launcher) ((HomePagerAdapter) target).source).runGestureShortcut(4);
                return;
        }
    }

    @Override
    public final void onFlingUp() {
        switch (mode) {
            case 0:
                ((Launcher) target).runGestureShortcut(2);
                return;
            default:
                ((Launcher) ((HomePagerAdapter) target).source).runGestureShortcut(2);
                return;
        }
    }

    @Override
    public final void onFlingDown() {
        switch (mode) {
            case 0:
                ((Launcher) target).runGestureShortcut(1);
                return;
            default:
                ((Launcher) ((HomePagerAdapter) target).source).runGestureShortcut(1);
                return;
        }
    }

    @Override
    public final void onSwipeDown() {
        switch (mode) {
            case 0:
                ((Launcher) target).runGestureShortcut(3);
                return;
            default:
                ((Launcher) ((HomePagerAdapter) target).source).runGestureShortcut(3);
                return;
        }
    }
}
