package com.alvaria.next.classiclauncher.customkeyboard;

/**
 * Gives the theme colour to the keyboard style in use.
 */
public final class KeyboardFactoryUpdateThemeColor {

    /**
     * theme is AppConfig.getKeyboardTheme(): 1 is CustomKeyboardView2, anything else
     * CustomKeyboardView1. hex6 is six hex digits without "#".
     */
    public static void updateKeyboard(int theme, String hex6) {
        if (theme == 1) {
            CustomKeyboardView2.setColor(hex6);
        } else {
            CustomKeyboardView1.setColor(hex6);
        }
    }
}
