/*
 * Drives the launcher through Robolectric to check the wallpaper page end to end: a long press on
 * home opens the edit overlay, whose wallpaper button pushes WALLPAPER onto
 * Launcher.screenHistory, and from there plain colours, built-in drawn wallpapers and photos are
 * chosen. Photo tests first write small image files into a temporary folder and queue their rows
 * in Media's static list. openPhotoPicker then registers Media for the "media" authority, and its
 * onCreate moves the queued rows into an in-memory SQLite table, so every photo() call must come
 * before openPhotoPicker. Results are read back from the shadow WallpaperManager's system bitmap
 * and from the launcher's preferences.
 */
package com.alvaria.next.classiclauncher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.drawing.BaseRingView;
import app.drawing.DialView;

import com.alvaria.next.classiclauncher.utils.CustomViewPager;
import com.yalantis.ucrop.UCropActivity;

import gallery.AlbumHolder;
import gallery.ImageHolder;
import gallery.PhotoCursorAdapter;
import gallery.PhotoGridScreen;
import wallpaper.WallpaperPage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallpaper page: plain colours, built-in wallpapers, and a photo picked, cropped and set. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends LauncherTestCase {
    /**
     * Holds the album folders that photo() writes; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    @Test
    public void aColourOrABuiltInWallpaperChosenOnItsPageBecomesTheWallpaper() {
        installApps("Alpha");
        start();
        openWallpaperPage();
        CustomViewPager pager = find(launcher.fragmentHolder, CustomViewPager.class).get(0);
        // The second clickable on the first page fills the wallpaper with 0xff263238 and stores
        // wallpaper_number -1, the same value a cropped photo leaves.
        tap(clickables(pager.getChildAt(0)).get(1));
        assertEquals(0xff263238, wallpaper().getPixel(10, 10));
        assertEquals(-1, launcher.preferences.getInt(R.string.pref_key__wallpaper_number, 0));
        // Drags leftward from x 900 to x 100 to move to the pager's second page; the idle lets the
        // page settle before getCurrentItem is read.
        swipe(pager, 900, 400, 100, 400);
        idleFor(1000);
        assertEquals(1, pager.getCurrentItem());
        List<View> tiles = clickables(pager.getChildAt(1));
        // Tile index 3 on page 1 is expected to store wallpaper 1 with colour index 2, so tile
        // positions in clickables() do not map one to one onto these preference values.
        tap(tiles.get(3));
        assertEquals(1, launcher.preferences.getInt(R.string.pref_key__wallpaper_number, -1));
        assertEquals(2, launcher.preferences.getInt(R.string.pref_key__wallpaper_color_index, -1));
        assertEquals(launcher.screenHeight, wallpaper().getHeight());
        assertEquals(View.VISIBLE, find(tiles.get(3), ImageView.class).get(0).getVisibility());
    }

    @Test
    public void theBuiltInWallpapersDrawFromTheirPalettesAtAnyBrightness() {
        start();
        DialView dial = new DialView(launcher, 200, 400, 3, null, false);
        // The third palette entry is compared only by its ending, so whatever prefix the string
        // carries is not checked.
        assertTrue(dial.colors[2].endsWith("87CEFA"));
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
        // A DialView and the first built-in wallpaper from WallpaperPage.createWallpaper are each
        // drawn at their starting brightness and then at 5, 12 and 150; nothing is asserted, so
        // the test passes as long as no draw throws.
        for (BaseRingView view : new BaseRingView[]{dial, (BaseRingView) WallpaperPage.createWallpaper(0, 0, 200, 400)}) {
            view.layout(0, 0, 200, 400);
            view.draw(canvas);
            for (int brightness : new int[]{5, 12, 150}) {
                view.setBrightness(brightness);
                view.draw(canvas);
            }
        }
    }

    @Test
    public void anAlbumsPhotosLoadAndShowInItsGrid() throws Exception {
        installApps("Alpha");
        // Only the two JPEGs directly in Trips belong in its grid; the GIF beside them, the photo
        // in the Trips/old subfolder and the GIF-only Memes folder check what gets left out.
        List<File> trips = List.of(photo("Trips", "beach.jpg"), photo("Trips", "hill.jpg"));
        photo("Trips", "funny.gif");
        photo("Trips/old", "boat.jpg");
        photo("Pets", "cat.jpg");
        photo("Memes", "dance.gif");
        start();
        openPhotoPicker();
        List<String> albums = new ArrayList<>();
        // A row's click listener is its AlbumHolder, which is how the title is read back. The
        // expected list shows that an album is named by its folder's last segment (Trips/old gives
        // old) and that Memes, which holds only a GIF, gets no row.
        for (View row : albumRows()) {
            albums.add(((AlbumHolder) shadowOf(row).getOnClickListener()).title.getText().toString());
        }
        assertEquals(List.of("Trips", "old", "Pets"), albums);
        tap(albumRows().get(0));
        assertEquals("GRIDIMAGEVIEW", Launcher.screenHistory.peek());
        List<ImageHolder> cells = cells();
        assertEquals(2, cells.size());
        for (int i = 0; i < 2; i++) {
            // Cells are expected in the order beach, then hill, each carrying its file's path as
            // the R.string.filepath tag.
            assertEquals(trips.get(i).getPath(), cells.get(i).itemView.getTag(R.string.filepath));
            // Thumbnails are decoded on a background thread, then shown on the main one.
            for (int wait = 0; wait < 250 && cells.get(i).thumbnail.getDrawable() == null; wait++) {
                // Up to 250 rounds of 20 ms, about 5 s of real time, since the decoding thread
                // runs on the wall clock; idle() then lets the main thread run what that thread
                // posted.
                Thread.sleep(20);
                idle();
            }
            assertNotNull(cells.get(i).thumbnail.getDrawable());
        }
        // A cell bound while its adapter position is still pending shows its row's photo too.
        PhotoCursorAdapter adapter = ((PhotoGridScreen) launcher.currentScreen).adapter;
        // The holder is made with a null parent and bound directly without ever being attached;
        // position 1 is the second cursor row, hill.jpg, because rows run beach (date_modified
        // 1000) and then hill (999).
        ImageHolder pending = (ImageHolder) adapter.onCreateViewHolder(null, 0);
        adapter.onBindViewHolder(pending, 1);
        assertEquals(trips.get(1).getPath(), pending.itemView.getTag(R.string.filepath));
    }

    @Test
    public void aPickedPhotoIsCroppedToTheScreensShapeAndBecomesTheWallpaper() throws Exception {
        installApps("Alpha");
        photo("Trips", "beach.jpg");
        start();
        openPhotoPicker();
        tap(albumRows().get(0));
        tap(cells().get(0).itemView);
        // Tapping a cell must start uCrop for a result; the same request code travels back to the
        // launcher through receiveResult below.
        ShadowActivity.IntentForResult crop = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // setup() takes the crop activity through create, start and resume with the launcher's
        // intent; the assertions expect it to finish on its own with RESULT_OK and an output file,
        // with no tap on its UI.
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup();
        ShadowActivity cropped = shadowOf(cropper.get());
        assertEquals(Activity.RESULT_OK, cropped.getResultCode());
        Uri output = cropped.getResultIntent().getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Bitmap image = BitmapFactory.decodeFile(output.getPath());
        // The output's width-to-height ratio must match the screen's within 0.01; for example, a
        // 1080 x 1920 screen gives 0.5625, so the 400 x 300 photo must come out about 0.56 wide
        // per unit of height.
        assertEquals((float) launcher.screenWidth / launcher.screenHeight, (float) image.getWidth() / image.getHeight(), 0.01f);
        // Nothing is set yet: only the crop result, delivered next, sets the wallpaper.
        assertNull(wallpaper());
        // Hands uCrop's result to the launcher as though the crop activity had returned; idle()
        // lets the launcher's follow-up work run before the wallpaper is read.
        shadowOf(launcher).receiveResult(crop.intent, cropped.getResultCode(), cropped.getResultIntent());
        idle();
        // Robolectric's MediaStore.Images.Media.getBitmap gives a blank bitmap, so only the size shows.
        assertEquals(launcher.screenHeight, wallpaper().getHeight());
        assertEquals(-1, launcher.preferences.getInt(R.string.pref_key__wallpaper_number, 0));
    }

    @Test
    public void backLeavesThePhotoScreensOneAtATime() throws Exception {
        installApps("Alpha");
        photo("Trips", "beach.jpg");
        start();
        openPhotoPicker();
        tap(albumRows().get(0));
        // Each back press pops exactly one screen: first from the grid to IMAGEPICKER, where the
        // album list shows its single row again, and then to WALLPAPER.
        launcher.onBackPressed();
        idle();
        assertEquals("IMAGEPICKER", Launcher.screenHistory.peek());
        assertEquals(1, albumRows().size());
        launcher.onBackPressed();
        idle();
        assertEquals("WALLPAPER", Launcher.screenHistory.peek());
    }

    /** A long press on an empty spot of home opens the edit overlay; its wallpaper button opens the page. */
    private void openWallpaperPage() {
        View home = launcher.pager.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, so the up ends the same gesture; the 1000 ms idle
        // between them is what turns it into a long press.
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 450, 700, 0));
        idleFor(1000);
        home.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 450, 700, 0));
        idleFor(500);
        // The overlay is not a screen: history stays empty until the wallpaper button pushes
        // WALLPAPER.
        assertTrue(Launcher.screenHistory.isEmpty());
        assertEquals(View.VISIBLE, launcher.backgroundSettingLayout.getVisibility());
        tap(launcher.findViewById(R.id.wallpaperSetting));
        assertEquals("WALLPAPER", Launcher.screenHistory.peek());
    }

    /** The photo row of the wallpaper page. */
    private void openPhotoPicker() {
        // AsyncTasks then run inline on the calling thread, so work the picker starts that way is
        // done before the tap returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registering under the authority media routes MediaStore content URIs to Media; creating
        // the provider also runs Media.onCreate, which takes the photos queued so far.
        Robolectric.setupContentProvider(Media.class, "media");
        openWallpaperPage();
        tap((View) findText(launcher.fragmentHolder, text(R.string.photo_wallpaper)).getParent());
        assertEquals("IMAGEPICKER", Launcher.screenHistory.peek());
    }

    private List<View> albumRows() {
        List<View> rows = new ArrayList<>();
        for (View view : find(launcher.fragmentHolder, View.class)) {
            // Rows are recognised by their click listener being an AlbumHolder, read through the
            // shadow because View has no public getter for it.
            if (shadowOf(view).getOnClickListener() instanceof AlbumHolder) {
                rows.add(view);
            }
        }
        return rows;
    }

    private List<ImageHolder> cells() {
        List<ImageHolder> cells = new ArrayList<>();
        for (View view : find(launcher.fragmentHolder, View.class)) {
            if (shadowOf(view).getOnClickListener() instanceof ImageHolder) {
                cells.add((ImageHolder) shadowOf(view).getOnClickListener());
            }
        }
        return cells;
    }

    /**
     * Collects the views under root that have a click listener, in the order find returns them;
     * tests pick tiles by index in this list, so a change to a page's layout can shift which tile
     * an index hits.
     */
    private static List<View> clickables(View root) {
        List<View> found = new ArrayList<>();
        for (View view : find(root, View.class)) {
            if (view.hasOnClickListeners()) {
                found.add(view);
            }
        }
        return found;
    }

    private Bitmap wallpaper() {
        // The bitmap last set for the system wallpaper on the shadow WallpaperManager, or null
        // while none has been set, as the crop test checks before the result arrives.
        return shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /** A 400 x 300 photo in folder album, listed by the media provider. */
    private File photo(String album, String name) throws Exception {
        File dir = new File(photos.getRoot(), album);
        dir.mkdirs();
        File file = new File(dir, name);
        // Every file, the .gif ones included, holds a blue 400 x 300 bitmap encoded as JPEG at
        // quality 95; only the mime_type column marks a file as a GIF.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("bucket_display_name", dir.getName());
        values.put("mime_type", name.endsWith(".gif") ? "image/gif" : "image/jpeg");
        // date_modified falls by one for each queued photo: the first gets 1000, the second 999
        // and so on, so earlier photo() calls are the newer ones.
        values.put("date_modified", 1000 - Media.images().size());
        Media.images().add(values);
        return file;
    }

    /** The device's media store: the images table, queried with SQL as the real provider does. */
    public static class Media extends ContentProvider {
        /**
         * Rows queued by photo() before the provider exists. onCreate moves them into the table
         * and empties the list, so a test that queues photos must also open the picker, or its
         * rows would carry over into the next test.
         */
        private static final List<ContentValues> IMAGES = new ArrayList<>();
        private SQLiteDatabase db;

        static List<ContentValues> images() {
            return IMAGES;
        }

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance starts from an
            // empty table.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, _data text, bucket_display_name text, mime_type text, date_modified integer)");
            for (ContentValues values : IMAGES) {
                db.insert("images", null, values);
            }
            IMAGES.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The caller's projection, selection, arguments and sort order go straight to SQLite,
            // so a query naming a column that is not among the five created above throws.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as image/jpeg, whatever file it points at.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts, deletes and updates through the provider do nothing; rows come only from
            // photo().
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
