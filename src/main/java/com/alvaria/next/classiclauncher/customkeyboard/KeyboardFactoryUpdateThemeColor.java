/*
 * Sends a new theme colour to the static colour of whichever keyboard view class the stored style
 * selects; only that class changes, and the other keeps its previous colour.
 */
package com.alvaria.next.classiclauncher.customkeyboard;

/**
 * Gives the theme colour to the keyboard style in use.
 */
public final class KeyboardFactoryUpdateThemeColor {

    /**
     * theme is AppConfig.getKeyboardTheme(): 1 is FilledKeyboardView, anything else
     * OutlinedKeyboardView. hex6 is six hex digits without "#".
     */
    public static void updateKeyboard(int theme, String hex6) {
        if (theme == 1) {
            FilledKeyboardView.setColor(hex6);
        } else {
            OutlinedKeyboardView.setColor(hex6);
        }
    }
}
