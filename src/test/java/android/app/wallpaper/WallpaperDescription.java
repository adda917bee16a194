package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which android-all 35 lacks;
 * without it WallpaperManager can't load under the test host.
 */
public final class WallpaperDescription {
}
