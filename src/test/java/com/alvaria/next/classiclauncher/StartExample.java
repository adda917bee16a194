/*
 * Starts Launcher once under native graphics and draws its decor view into a bitmap the size of
 * the window. It writes the bitmap as a PNG under target and prints the screen stack and the
 * pager's current page. It asserts nothing; the output is there to be looked at.
 */
package com.alvaria.next.classiclauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.ui.AppSettings;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: Robolectric plays the host and shows home on a 1080 x 2400 phone. Run it with
 * {@code mvn -B test -Dtest=StartExample}. It prints the screen stack and the home pager's page and
 * saves the window as target/launcher-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class);
        // Launcher.onCreate stores AppSettings only when its package check passes, which it
        // does not here; the example begins behind that check by storing it as the check would.
        AppSettings.instance = new AppSettings(controller.get());
        Launcher launcher = controller.setup().get();
        // Runs the posted work so the drawing shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View window = launcher.getWindow().getDecorView();
        // At 360 x 800 dp with xxhdpi's factor of 3 the window is 1080 x 2400 pixels, and
        // ARGB_8888 stores 4 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/launcher-start.png");
        // try-with-resources closes the stream even when compression throws; PNG is lossless, so
        // the quality argument of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen stack: " + Launcher.screenHistory);
        System.out.println("Home pager page: " + launcher.pager.getCurrentItem());
        System.out.println("Window saved as " + png.getAbsolutePath());
    }
}
