/*
 * Drives a whole launch under Robolectric. It starts the manifest's launcher activity, then
 * follows the intent the splash starts to MainActivity. It waits until both pager tabs hold
 * content and draws each screen into a PNG. Each step waits on state set by the one before, so the
 * order matters. The printed summary gives the item counts that were reached.
 */
package com.rennorel.ioswallpaper;

import static com.rennorel.ioswallpaper.TestSupport.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.fragment.AllWallpaperFragment;
import com.rennorel.ioswallpaper.fragment.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would: from the launcher activity that the manifest declares, with
 * the content stand-in serving. It starts each activity that the app itself asks for until the main
 * screen shows both tabs filled, and saves a PNG of each screen under target/screens/.
 * Run it with: mvn test -Dtest=AppDriver
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppDriver {
    /**
     * A relative path, so the PNGs land under the directory the test runs from.
     */
    private final File screens = new File("target/screens");

    @Test
    public void startTheApp() throws Exception {
        TestSupport.reset();
        screens.mkdirs();
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the test follows whatever
        // entry activity the app declares.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        save(splash, "1-splash");

        // nextStarted returns the intent the splash asked to start; the cast fails if that target
        // is not MainActivity.
        MainActivity main = (MainActivity) start(TestSupport.nextStarted(splash));
        waitFor(() -> main.pagerAdapter != null);
        AllWallpaperFragment all = (AllWallpaperFragment) main.pagerAdapter.getItem(0);
        CategoryFragment categories = (CategoryFragment) main.pagerAdapter.getItem(1);
        // Saving waits for the All adapter to exist and for at least one category, so the
        // screenshots never show empty tabs.
        waitFor(() -> all.adapter != null && categories.categoryAdapter.getItemCount() > 0);
        // Lets posted main-thread work run for 1500 ms so the drawn frame reflects the loaded
        // content.
        TestSupport.idle(1500);
        save(main, "2-main-all");
        // Selecting tab 1 moves the pager to the categories page before the third capture.
        main.tabLayout.getTabAt(1).select();
        TestSupport.idle(1500);
        save(main, "3-main-categories");
        System.out.println("Main screen reached: " + all.adapter.getItemCount() + " wallpapers in All, "
                + categories.mainCatList.size() + " categories; screens saved in " + screens.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Robolectric needs the activity class, so it is loaded by name from the intent's
        // component; an intent with no component throws a NullPointerException here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and can be drawn.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either size is
        // zero, as it is before layout.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
