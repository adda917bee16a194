/*
 * Single callback; implementers receive the whole reloaded icon list as a raw ArrayList.
 */
package app.iconpack;

import java.util.ArrayList;

/**
 * Told on the main thread when the icon loader has reloaded the icons of the selected pack.
 */
public interface IconPackListener {
    void onIconsChanged(ArrayList icons);
}
