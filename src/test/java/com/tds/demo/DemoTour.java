/*
 * Walks through the app and saves screenshots. It starts MainActivity on a 411 by 891 dp screen
 * with native graphics so views actually render, then writes the main screen. It then clicks each
 * list entry, writes the screen that opened and pops back before the next. Files are numbered from
 * 00 for the main screen, so they sort in visiting order.
 */
package com.tds.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app's launcher activity, opens each screen from its
 * list in turn and writes a PNG of the window for each into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DemoTour {

    @Test
    public void tour() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File dir = new File("target/screens");
        // An existing directory is fine here, and each run overwrites the PNGs of the same names.
        dir.mkdirs();
        shoot(activity, new File(dir, "00-MainActivity.png"));
        ListView list = activity.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
            String screen = activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container).getClass().getSimpleName();
            // The name is the 1-based position padded to two digits plus the fragment's class
            // name, so the third entry opening a class named Foo gives 03-Foo.png.
            shoot(activity, new File(dir, String.format("%02d-%s.png", i + 1, screen)));
            activity.getSupportFragmentManager().popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap of the window's current size, so the window
     * must already be laid out with a non-zero size. PNG is lossless, so the quality value 100 has
     * no effect.
     */
    private static void shoot(Activity activity, File file) throws IOException {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
