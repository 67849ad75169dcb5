package com.rennorel.ioswallpaper;

import static com.rennorel.ioswallpaper.TestSupport.launch;
import static com.rennorel.ioswallpaper.TestSupport.nextStarted;
import static com.rennorel.ioswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void launchesFromSplashToMainScreenWithBothTabsFilled() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity activity = launch(MainActivity.class, main);
        waitFor(() -> activity.pagerAdapter != null);
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("All", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Categories", activity.tabLayout.getTabAt(1).getText().toString());

        RecyclerView all = activity.findViewById(com.wallpaper.ronaldo.R.id.pager).findViewWithTag(null);
        waitFor(() -> ((com.rennorel.ioswallpaper.fragment.AllWallpaperFragment) activity.pagerAdapter.fragments.get(0)).adapter != null);
        waitFor(() -> ((com.rennorel.ioswallpaper.fragment.CategoryFragment) activity.pagerAdapter.fragments.get(1)).categoryAdapter.getItemCount() == 21);
    }
}
