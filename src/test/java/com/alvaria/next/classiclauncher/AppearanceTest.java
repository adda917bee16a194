/*
 * Drives a started launcher through its own settings pages and checks the effects by drawing views
 * into bitmaps and reading single pixels, stored preferences and database keys; native graphics
 * mode makes those draws produce real pixels. A typical test installs fake apps, starts the
 * activity, opens a page with openSetting, taps views found by text or by click-listener type,
 * then asserts. Tests that restart the activity, or tear it down and start it again, show that a
 * choice survives. The private helpers find clickable views, sample drawables and fake an
 * installed icon pack.
 */
package com.alvaria.next.classiclauncher;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.text.SpannedString;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.data.DatabaseHelper;
import app.icon.AppIconView;
import app.iconpreview.IconPackPage;
import app.iconpreview.IconRowView;
import app.iconpreview.IconSizePreview;
import app.iconpreview.SettingsClickListener;
import app.launcher.click.FramedRowLayout;
import app.launcher.click.NotchedFrameView;
import app.launcher.click.TabBarView;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.LauncherState;
import click.PageClickListener;
import dialog.ConfirmDialog;
import launcher.ui.NavClickListener;
import widget.ItemLayout;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Icon packs and colours, the icon-size preview, the page animation, locked and hidden apps, badges. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppearanceTest extends LauncherTestCase {
    /** A pixel of the default app icon, away from its white glyph. */
    private static final int SYSTEM_PIXEL = 0xff475d92;

    @Test
    public void choosingTheSystemPackGivesHomeTheAppsOwnIcons() {
        installApps("Alpha", "Bravo");
        start();
        AppIconView alpha = icon(launcher.pager, "Alpha");
        // The default pack draws white at the sampled point. After the switch the same view shows
        // SYSTEM_PIXEL, so home redrew without a restart.
        assertEquals(0xffffffff, pixel(alpha.icon));
        View page = openSetting(R.string.icon_pack);
        // The label's parent is the whole tile, which is the view that gets tapped.
        tap((View) findText(page, text(R.string.system_icon)).getParent());
        assertEquals("SYSTEM", launcher.preferences.getIconPackName());
        // The pack page's loading layer must be hidden again after the choice.
        assertEquals(View.GONE, ((IconPackPage) launcher.currentScreen).loadingLayout.getVisibility());
        assertEquals(SYSTEM_PIXEL, pixel(alpha.icon));
        assertEquals(View.VISIBLE, checkMark(text(R.string.system_icon)));
        assertEquals(View.INVISIBLE, checkMark(text(R.string.default_icon)));
    }

    @Test
    public void withNoPackInstalledItsLinkSearchesTheStore() {
        installApps("Alpha");
        start();
        View page = openSetting(R.string.icon_pack);
        tap(findText(page, text(R.string.iconpack)));
        // The link starts a view intent; only its host is checked.
        Intent search = nextStarted();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("play.google.com", search.getData().getHost());
    }

    @Test
    public void anInstalledPacksAppfilterIconsShowOnHomeAlsoAfterARestart() {
        installApps("Alpha", "Bravo");
        // The pack maps only Alpha, so Bravo keeps its system icon.
        installIconPack();
        start();
        View page = openSetting(R.string.icon_pack);
        tap((View) findText(page, "Neon").getParent());
        assertEquals("com.example.neon", launcher.preferences.getIconPackName());
        assertEquals("com.example.neon.Themes", launcher.preferences.getString(R.string.pref_key__pack_activity_name, ""));
        assertEquals(0xffff00ff, pixel(icon(launcher.pager, "Alpha").icon));
        assertEquals(SYSTEM_PIXEL, pixel(icon(launcher.pager, "Bravo").icon));
        // A full teardown and start rebuilds home from stored preferences, so Alpha's magenta must
        // come from the saved pack name.
        controller.pause().stop().destroy();
        start();
        assertEquals(0xffff00ff, pixel(icon(launcher.pager, "Alpha").icon));
    }

    @Test
    public void aPresetColourTintsTheLinePackAndStaysAfterARestartAndAFreshStart() {
        installApps("Alpha");
        start();
        View page = openSetting(R.string.icon_pack);
        tap((View) findText(page, text(R.string.line_icon)).getParent());
        // The first PageClickListener on the line-pack page is the colour expected to store
        // FF0000.
        tap(clickables(launcher.fragmentHolder, PageClickListener.class).get(0));
        assertEquals("FF0000", launcher.preferences.getString(R.string.pref_key__line_icon_color, ""));
        assertEquals("ffffff", launcher.preferences.getString(R.string.pref_key__white_icon_color, ""));
        assertEquals(0xffff0000, pixel(icon(launcher.pager, "Alpha").icon));
        launcher.onBackPressed();
        launcher.onBackPressed();
        // idleFor lets the queued work of the two backs run before settings is opened again.
        idleFor(500);
        openSetting(R.string.restart);
        tap(clickable(findText(launcher.fragmentHolder, text(R.string.yes))));
        idleFor(100);
        // The restart makes a new Launcher, so the field is read again from Launcher.instance.
        launcher = Launcher.instance;
        assertEquals(0xffff0000, pixel(icon(launcher.pager, "Alpha").icon));
        openSetting(R.string.icon_pack);
        assertEquals(View.VISIBLE, checkMark(text(R.string.line_icon)));
        assertEquals(View.INVISIBLE, checkMark(text(R.string.default_icon)));
        controller.pause().stop().destroy();
        start();
        assertEquals(0xffff0000, pixel(icon(launcher.pager, "Alpha").icon));
        // A reset brings the white pack back, and home no longer shows the line icons.
        openSetting(R.string.reset);
        tap(clickable(findText(launcher.fragmentHolder, text(R.string.yes))));
        idleFor(100);
        assertEquals(0xffffffff, pixel(icon(Launcher.instance.pager, "Alpha").icon));
    }

    @Test
    public void thePacksPreviewShowsHomesApps() {
        installApps("Alpha", "Bravo", "Charlie");
        start();
        openSetting(R.string.icon_pack);
        // The preview must hold one icon per AppIconView on home's first page.
        assertEquals(find(launcher.pager.getChildAt(0), AppIconView.class).size(),
                ((IconPackPage) launcher.currentScreen).previewView.icons.size());
    }

    @Test
    public void thePaletteDialogColourTintsTheWhitePack() {
        installApps("Alpha");
        start();
        openSetting(R.string.icon_pack);
        // The first SettingsClickListener on the pack page opens the palette dialog.
        tap(clickables(launcher.fragmentHolder, SettingsClickListener.class).get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<View> swatches = new ArrayList<>();
        for (View view : find(dialog.getWindow().getDecorView(), View.class)) {
            // An exact class of View with a click listener picks out the swatches and skips the
            // dialog's image and text views, which are subclasses.
            if (view.getClass() == View.class && view.hasOnClickListeners()) {
                swatches.add(view);
            }
        }
        assertEquals(ConfirmDialog.COLORS.length, swatches.size());
        // Tapping the seventh swatch must close the dialog, store its colour and retint home's
        // icon.
        tap(swatches.get(6));
        assertFalse(dialog.isShowing());
        assertEquals("1D62F0", launcher.preferences.getString(R.string.pref_key__white_icon_color, ""));
        assertEquals(0xff1d62f0, pixel(icon(launcher.pager, "Alpha").icon));
    }

    @Test
    public void theIconSizeSliderSnapsToTheNearestDot() {
        installApps("Alpha");
        start();
        openSetting(R.string.icon_pack);
        IconSizePreview preview = find(launcher.fragmentHolder, IconSizePreview.class).get(0);
        preview.draw(new Canvas(Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888)));
        float w = preview.getWidth();
        touch(preview, MotionEvent.ACTION_DOWN, w / 2);
        // A move only clamps, so 0.77 w stays at 0.77 w.
        touch(preview, MotionEvent.ACTION_MOVE, w * 0.77f);
        assertEquals(w * 0.77f, preview.sliderEndX, 1);
        touch(preview, MotionEvent.ACTION_UP, w * 0.77f);
        // Five dots from 0.1 w to 0.9 w sit 0.2 w apart: (0.77 − 0.1) / 0.2 = 3.35 rounds to 3,
        // landing at 0.1 + 0.6 = 0.7 w.
        assertEquals(w * 0.7f, preview.sliderEndX, 1);
        // A release at the right edge clamps to 0.9 w, the last dot.
        touch(preview, MotionEvent.ACTION_UP, w);
        assertEquals(w * 0.9f, preview.sliderEndX, 1);
    }

    /** The view alone in a parent with no background, drawn as a screen draws it. */
    private static Bitmap drawn(View view, int width, int height) {
        FrameLayout parent = new FrameLayout(view.getContext());
        parent.addView(view, width, height);
        // Exact measure specs force the given size, as a parent on screen would.
        parent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void thePacksPreviewsDrawTheirIconsInTheirCells() {
        start();
        ColorDrawable icon = new ColorDrawable(0xffff0000);
        // Built for 1080 but drawn 840 wide; the icon must still get non-empty bounds.
        drawn(new IconRowView(launcher, "FFFFFF", 1080, new ArrayList<>(List.of(icon))), 840, 600);
        assertFalse(icon.getBounds().isEmpty());
        IconSizePreview sizes = new IconSizePreview(launcher, 1080, 600, 600);
        drawn(sizes, 1080, 600);
        // The last clock drawn is the second row's fourth, in the middle of its cell.
        assertEquals(sizes.leftX + 3.5f * sizes.stepWidth, sizes.clockIcon.getBounds().exactCenterX(), 1);
    }

    @Test
    public void framesAndDarkHeadersDrawTheirShapes() {
        start();
        // A frame's body is black under a tint of its colour, also when narrower than 40 px.
        assertEquals(255, Color.alpha(drawn(new FramedRowLayout(launcher, 600, 200, "FF0000"), 600, 200).getPixel(300, 100)));
        // Built without sizes and drawn in a 30 px column.
        assertEquals(255, Color.alpha(drawn(new FramedRowLayout(launcher, "FF0000"), 30, 200).getPixel(15, 100)));
        assertEquals(255, Color.alpha(drawn(new NotchedFrameView(launcher, 600, 200, "FF0000"), 600, 200).getPixel(300, 100)));
        // A dark header has a tinted footprint in each lower corner.
        TabBarView header = new TabBarView(launcher, 600, 100, "FF0000", AppConfig.current);
        // Cleared so that any non-zero pixel comes from the header's own drawing.
        header.setBackgroundColor(Color.TRANSPARENT);
        Bitmap bar = drawn(header, 600, 100);
        // (6, 95) and (594, 95) sit 6 px in from each side and 5 px above the bottom.
        assertNotEquals(0, bar.getPixel(6, 95));
        assertNotEquals(0, bar.getPixel(594, 95));
    }

    /** The icon menu's picture, after checking that it and the app's name lie inside the card. */
    private ImageView menuPicture(String label) {
        icon(launcher.pager, label).performLongClick();
        idle();
        // The card is the first child of the menu layer, which is itself the first child of
        // fragmentHolder.
        ViewGroup card = (ViewGroup) ((ViewGroup) launcher.fragmentHolder.getChildAt(0)).getChildAt(0);
        ImageView picture = find(card, ImageView.class).get(0);
        for (View view : new View[]{picture, findText(card, label)}) {
            assertTrue(view.getLeft() >= 0 && view.getTop() >= 0);
            assertTrue(view.getRight() <= card.getWidth() && view.getBottom() <= card.getHeight());
        }
        // Closes the menu so the caller starts from home again.
        launcher.onBackPressed();
        return picture;
    }

    @Test
    public void theIconSizeSliderSetsTheSizeOfTheMenusPicture() {
        installApps("Alpha");
        start();
        int width = launcher.screenWidth;
        // Six icons across by default: on a 1080 px screen, 1080 × (100 / 6) / 100 = 1080 × 16 /
        // 100 = 172, and adding 27 gives 199 px.
        assertEquals(width * (100 / 6) / 100 + width / 40, menuPicture("Alpha").getWidth());
        openSetting(R.string.icon_pack);
        IconSizePreview preview = find(launcher.fragmentHolder, IconSizePreview.class).get(0);
        float w = preview.getWidth();
        // A release at the right edge picks dot 4, which means eight icons across and an iconScale
        // of 0.5.
        touch(preview, MotionEvent.ACTION_UP, w);
        assertEquals(0.5f, preview.iconScale, 0.001f);
        controller.pause().stop().destroy();
        start();
        // After the restart there are eight across: 1080 × 12 / 100 = 129, and adding 27 gives 156
        // px on the same screen.
        assertEquals(width * (100 / 8) / 100 + width / 40, menuPicture("Alpha").getWidth());
        openSetting(R.string.icon_pack);
        // The slider reopens on the last dot, rebuilt from the stored size.
        assertEquals(w * 0.9f, find(launcher.fragmentHolder, IconSizePreview.class).get(0).sliderEndX, 1);
    }

    @Test
    public void aChosenPageAnimationIsStoredAndAppliedAfterTheRestart() {
        installApps("Alpha");
        start();
        openSetting(R.string.pager_animation);
        for (View tile : clickables(launcher.fragmentHolder, PageClickListener.class)) {
            // Only the tile whose listener value is 1 is tapped.
            if (((PageClickListener) shadowOf(tile).getOnClickListener()).value == 1) {
                tap(tile);
            }
        }
        // The default of 9 differs from 1, so a value that was never stored fails the check.
        assertEquals(1, launcher.preferences.getInt(R.string.pref_key__pager_animation_number, 9));
        launcher.onBackPressed();
        idleFor(100);
        // Leaving this page restarts the activity, which shows as a new Launcher.instance with an
        // empty history.
        assertNotEquals(launcher, Launcher.instance);
        assertTrue(Launcher.screenHistory.isEmpty());
        // Zoom: the page beside the current one is drawn at 85 %.
        assertEquals(0.85f, Launcher.instance.pager.getChildAt(1).getScaleX(), 0.001f);
    }

    @Test
    public void eachPageEffectTransformsPagesItsOwnWay() {
        installApps("Alpha");
        start();
        Set<String> transforms = new HashSet<>();
        for (int effect = 1; effect <= 8; effect++) {
            View page = new View(launcher);
            page.layout(0, 0, 1000, 2000);
            // Position 0.25 places the page a quarter off-centre, where each effect changes
            // something.
            AppUtils.getPageTransformer(effect).transformPage(page, 0.25f);
            // All the visible properties are joined into one string, so two effects collide only
            // if they match in every one.
            transforms.add(page.getTranslationX() + " " + page.getScaleX() + " " + page.getAlpha() + " " + page.getRotation()
                    + " " + page.getRotationX() + " " + page.getRotationY() + " " + page.getPivotX() + " " + page.getVisibility());
        }
        assertEquals(8, transforms.size());
        // Number 9 has no transformer.
        assertNull(AppUtils.getPageTransformer(9));
    }

    @Test
    public void aTapOnALockedAppsRowLocksAndUnlocksTheApp() {
        installApps("Alpha", "Bravo");
        start();
        openSetting(R.string.locked_apps);
        // Keys join the activity class and the package with "##".
        String key = "com.example.alpha.MainActivity##com.example.alpha";
        View row = (View) icon(launcher.fragmentHolder, "Alpha").getParent();
        tap(row);
        assertEquals(Set.of(key), DatabaseHelper.instance.keys("TAB_LOCKED_APPS"));
        assertTrue(LauncherState.lockedApps.contains(key));
        // The row's TAG_TRUE_FALSE tag follows the locked state on each tap.
        assertEquals(true, row.getTag(R.string.TAG_TRUE_FALSE));
        tap(row);
        assertTrue(DatabaseHelper.instance.keys("TAB_LOCKED_APPS").isEmpty());
        assertEquals(false, row.getTag(R.string.TAG_TRUE_FALSE));
    }

    @Test
    public void aLockedAppOpensOnlyAfterTheDeviceCredential() {
        installApps("Alpha", "Bravo");
        start();
        // With both secure flags set, opening a locked app must go through the credential screen.
        shadowOf(launcher.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(launcher.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        openSetting(R.string.locked_apps);
        tap((View) icon(launcher.fragmentHolder, "Alpha").getParent());
        launcher.onBackPressed();
        launcher.onBackPressed();
        idleFor(500);
        AppIconView alpha = icon(launcher.pager, "Alpha");
        tap(alpha);
        ShadowActivity.IntentForResult check = shadowOf(launcher).getNextStartedActivityForResult();
        // 242 is the request code for a locked app; the hidden-apps check further down uses 241.
        assertEquals(242, check.requestCode);
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, nextStarted().getAction());
        // Only the credential intent was started, not the app.
        assertNull(nextStarted());
        // A cancelled result starts nothing and leaves home showing with an empty history.
        shadowOf(launcher).receiveResult(check.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(nextStarted());
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(View.VISIBLE, launcher.pager.getVisibility());
        tap(alpha);
        check = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, nextStarted().getAction());
        // An OK result launches Alpha's activity.
        shadowOf(launcher).receiveResult(check.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("com.example.alpha.MainActivity", nextStarted().getComponent().getClassName());
        // Bravo is not locked, so a tap starts it at once.
        tap(icon(launcher.pager, "Bravo"));
        assertEquals("com.example.bravo.MainActivity", nextStarted().getComponent().getClassName());
    }

    /** Whether the icon draws the notification dot (the default colour, red) at its place. */
    private static boolean badged(AppIconView icon) {
        Bitmap bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        // Samples a point one tenth of the box width in from its top-right corner, where the dot
        // is drawn.
        float radius = icon.box.width() / 10;
        // Only an exact opaque red counts as a badge.
        return bitmap.getPixel((int) (icon.box.right - radius), (int) (icon.box.top + radius)) == 0xffff0000;
    }

    @Test
    public void onlyAnAppWithANotificationShowsTheBadge() {
        installApps("Alpha", "Bravo");
        start();
        // The service is created directly, and its callbacks are called by hand.
        NotificationBadgeService service = Robolectric.buildService(NotificationBadgeService.class).create().get();
        AppIconView alpha = icon(launcher.pager, "Alpha");
        assertFalse(badged(alpha));
        // Opens the locked-apps list so that a second Alpha icon exists outside home.
        openSetting(R.string.locked_apps);
        StatusBarNotification posted = new StatusBarNotification("com.example.alpha", "com.example.alpha", 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, 0);
        service.onNotificationPosted(posted);
        // The list's copy stays unbadged while home's Alpha gains the dot.
        assertFalse(badged(icon(launcher.fragmentHolder, "Alpha")));
        assertTrue(badged(alpha));
        assertFalse(badged(icon(launcher.pager, "Bravo")));
        service.onNotificationRemoved(posted);
        assertFalse(badged(alpha));
    }

    @Test
    public void aHiddenAppLeavesQuickSearch() {
        installApps("Alpha", "Bravo");
        start();
        openSetting(R.string.hidden_apps);
        tap((View) icon(launcher.fragmentHolder, "Alpha").getParent());
        assertEquals(Set.of("com.example.alpha.MainActivity##com.example.alpha"), DatabaseHelper.instance.keys("TAB_HIDDEN_APPS"));
        // Hiding an app must not also lock it.
        assertTrue(DatabaseHelper.instance.keys("TAB_LOCKED_APPS").isEmpty());
        launcher.onBackPressed();
        launcher.onBackPressed();
        idleFor(500);
        assertTrue(Launcher.screenHistory.isEmpty());
        // A downward swipe on home's first page opens quick search.
        swipe(launcher.pager.getChildAt(0), 30, 200, 30, 700);
        assertEquals("SEARCH", Launcher.screenHistory.peek());
        assertNull(icon(launcher.fragmentHolder, "Alpha"));
        assertNotNull(icon(launcher.fragmentHolder, "Bravo"));
    }

    @Test
    public void aSecuredDeviceAsksForItsCredentialBeforeShowingHiddenApps() {
        installApps("Alpha");
        start();
        shadowOf(launcher.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(launcher.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        openSetting(R.string.hidden_apps);
        ShadowActivity.IntentForResult check = shadowOf(launcher).getNextStartedActivityForResult();
        // 241 marks the hidden-apps credential request.
        assertEquals(241, check.requestCode);
        shadowOf(launcher).receiveResult(check.intent, Activity.RESULT_CANCELED, null);
        // A cancel leaves settings on top and opens nothing.
        assertEquals("SETTING", Launcher.screenHistory.peek());
        openSetting(R.string.hidden_apps);
        check = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, nextStarted().getAction());
        shadowOf(launcher).receiveResult(check.intent, Activity.RESULT_OK, null);
        // After OK, the hidden-apps list shows, a toast confirms it and the lock flag is stored.
        assertEquals("LOCKED_SCREEN_VIEW", Launcher.screenHistory.peek());
        assertEquals(text(R.string.password_enabled), ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.preferences.getBoolean(R.string.pref_key__is_hidden_app_lock_done, false));
    }

    /** The check mark's visibility on the icon-pack tile with this title. */
    private int checkMark(String title) {
        ViewGroup tile = (ViewGroup) findText(launcher.fragmentHolder, title).getParent();
        // Child 2 of the tile is taken to be the check mark.
        return tile.getChildAt(2).getVisibility();
    }

    /** Taps home's settings button, then the settings row with this title; returns the page shown. */
    private View openSetting(int title) {
        // Action 0 marks home's settings button among the NavClickListener views.
        tap(clickables(launcher.pager, NavClickListener.class).stream()
                .filter(v -> ((NavClickListener) shadowOf(v).getOnClickListener()).action == 0).findFirst().get());
        for (ItemLayout row : find(launcher.fragmentHolder, ItemLayout.class)) {
            // contentEquals compares the label's text, which may be styled, character by
            // character.
            if (text(title).contentEquals(row.label.getText())) {
                tap(row);
                break;
            }
        }
        // If no row matched, nothing was tapped, and this returns whatever page was already on
        // top.
        return launcher.fragmentHolder.getChildAt(0);
    }

    /** The views under root whose click listener is of this type. */
    private static List<View> clickables(View root, Class<?> listener) {
        List<View> found = new ArrayList<>();
        for (View view : find(root, View.class)) {
            // A view with no listener gives null, and isInstance(null) is false.
            if (listener.isInstance(shadowOf(view).getOnClickListener())) {
                found.add(view);
            }
        }
        return found;
    }

    /** The colour the drawable draws at (20, 20) of 100 x 100. */
    private static int pixel(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Fixed bounds keep the sample point the same for every drawable.
        drawable.setBounds(0, 0, 100, 100);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 20);
    }

    private static void touch(View view, int action, float x) {
        // downTime and eventTime are 0 and y is three quarters down; TouchHandler reads only x.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() * 0.75f, 0));
    }

    /**
     * Installs "Neon", an icon pack answering the ADW theme intent whose appfilter gives Alpha the
     * magenta drawable "neon_alpha" and names no other app.
     */
    private static void installIconPack() {
        String pkg = "com.example.neon";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName themes = new ComponentName(pkg, pkg + ".Themes");
        pm.addActivityIfNotPresent(themes);
        // The ADW theme action is what marks this activity as an icon pack here.
        pm.addIntentFilterForActivity(themes, new IntentFilter("org.adw.launcher.THEMES"));
        // A pack's label may be styled text.
        pm.getInternalMutablePackageInfo(pkg).applicationInfo.nonLocalizedLabel = new SpannedString("Neon");
        Resources app = RuntimeEnvironment.getApplication().getResources();
        // The fake resources answer the launcher's lookups for the pack's package.
        ShadowPackageManager.resources.put(pkg, new Resources(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String defPackage) {
                // 1 is the appfilter, 2 the drawable and 0 (not found) anything else, so no other
                // app gets a pack icon.
                return name.equals("appfilter") && type.equals("xml") ? 1 : name.equals("neon_alpha") && type.equals("drawable") ? 2 : 0;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                XmlPullParser parser = Xml.newPullParser();
                try {
                    // A single item maps Alpha's component to neon_alpha.
                    parser.setInput(new StringReader("<resources><item component=\"ComponentInfo{com.example.alpha/"
                            + "com.example.alpha.MainActivity}\" drawable=\"neon_alpha\"/></resources>"));
                } catch (Exception e) {
                    // setInput declares a checked exception, which is rethrown as an
                    // AssertionError so the test fails.
                    throw new AssertionError(e);
                }
                // XmlResourceParser is an interface, so a proxy forwards each call by name to the
                // pull parser. close does nothing, and a method the pull parser lacks fails in the
                // reflective lookup.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{XmlResourceParser.class},
                        (proxy, method, args) -> method.getName().equals("close") ? null
                                : XmlPullParser.class.getMethod(method.getName(), method.getParameterTypes()).invoke(parser, args));
            }

            @Override
            public Drawable getDrawable(int id, Resources.Theme theme) {
                // Every id gives the same magenta, which is the colour the tests sample on Alpha.
                return new ColorDrawable(0xffff00ff);
            }
        });
    }
}
