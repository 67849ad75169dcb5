/*
 * Robolectric tests for the all-wallpapers tab and the single-wallpaper viewer. Each test starts
 * with reset statics, the main-screen config values, and an emptied download folder. The viewer is
 * launched with PATH, ID and FOLDERNAME extras. It fetches the image from the local content
 * server, an unreachable port or a local file, and saves it under a fixed prefix followed by
 * FOLDERNAME and ID, so cat_Goals with 7 gives a name ending _cat_Goals_7.jpg. Share and set then
 * use the provider URI for that name. When RewordAds_FLAG is on, a reward dialog gates the action
 * until the reward is granted.
 */
package com.rennorel.ioswallpaper;

import static com.rennorel.ioswallpaper.TestSupport.CONTENT;
import static com.rennorel.ioswallpaper.TestSupport.launch;
import static com.rennorel.ioswallpaper.TestSupport.nextStarted;
import static com.rennorel.ioswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.fragment.AllWallpaperFragment;
import com.wallpaper.ronaldo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dialog.RewardDialogFragment;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.configured();
        deleteDownloads();
    }

    /**
     * listFiles returns null when the folder does not exist, so the loop is guarded.
     */
    private static void deleteDownloads() {
        File[] files = new File(RuntimeEnvironment.getApplication().getCacheDir(), "SuperHerosWP").listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    /**
     * Launches the viewer to resumed with the image path, numeric ID and folder name that together
     * choose the saved file's name.
     */
    private static ShowWallpaperActivity viewer(String path, String id, String folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWallpaperActivity.class)
                .putExtra("PATH", path).putExtra("ID", id).putExtra("FOLDERNAME", folder);
        return launch(ShowWallpaperActivity.class, intent);
    }

    private static File download(String name) {
        return new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "SuperHerosWP"), name);
    }

    /**
     * Clicks a viewer button and waits until the latest toast equals the expected text, because
     * fetching and saving run off the main thread.
     */
    private static void tapAndWaitForToast(ShowWallpaperActivity activity, int button, String toast) {
        activity.findViewById(button).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Idles 100 ms so a pending dialog transaction can commit. Returns null when no reward dialog
     * is attached, which the tests use to check dismissal.
     */
    private static RewardDialogFragment rewardDialog(ShowWallpaperActivity activity) {
        TestSupport.idle(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RewardDialogFragment) return (RewardDialogFragment) fragment;
        }
        return null;
    }

    @Test
    public void allTabShowsTheDocumentsFirstCategoryAndATapOpensTheViewer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // configured() already supplied the URLs, so the pager adapter exists once setup returns
        // and is read without waiting.
        AllWallpaperFragment fragment = (AllWallpaperFragment) activity.pagerAdapter.getItem(0);
        waitFor(() -> fragment.adapter != null);
        assertEquals(4, fragment.adapter.getItemCount());
        assertEquals(CONTENT + "www.dropbox/s/red.png", AllWallpaperFragment.categoriesList.get(0).getCatdata().get(0).getThumb());
        waitFor(() -> fragment.mRecyclerView.findViewHolderForAdapterPosition(2) != null);
        fragment.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mIView).performClick();
        Intent open = nextStarted(activity);
        assertEquals(ShowWallpaperActivity.class.getName(), open.getComponent().getClassName());
        // Position 2 of the first category is the purple image with id 3, opened under the All
        // folder name.
        assertEquals(CONTENT + "www.dropbox/s/purple.png", open.getStringExtra("PATH"));
        assertEquals("3", open.getStringExtra("ID"));
        assertEquals("All", open.getStringExtra("FOLDERNAME"));
    }

    @Test
    public void anAllDocumentWithoutCategoriesLeavesTheGridEmpty() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Background-thread crashes would not fail the test on their own, so a temporary default
        // handler collects them. finally restores the earlier handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            AppUtils.allWallpapersUrl = CONTENT + "www.dropbox/empty.json";
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AllWallpaperFragment fragment = (AllWallpaperFragment) activity.pagerAdapter.getItem(0);
            waitFor(() -> AppUtils.loadingDialog == null);
            // Gives background threads time to fail after the loading dialog clears, before the
            // crash list is checked.
            TestSupport.idle(300);
            assertEquals("[]", crashes.toString());
            assertNull(fragment.adapter);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void downloadSavesTheWallpaperOnceThenSharesAndSetsTheSavedFile() {
        ShowWallpaperActivity activity = viewer(CONTENT + "img/red.png", "7", "cat_Goals");
        // Waits for the image to load before downloading.
        waitFor(() -> activity.mProgress.getVisibility() == android.view.View.GONE && activity.mIvWallpaper.getDrawable() != null);
        tapAndWaitForToast(activity, R.id.mMBDownload, "Wallpaper Downloaded...!");
        File saved = download("Ronaldowallpaper_cat_Goals_7.jpg");
        assertTrue(saved.length() > 0);
        // A second tap finds the file already saved and reports that instead of downloading again.
        tapAndWaitForToast(activity, R.id.mMBDownload, "Wallpaper Already Downloaded...!");

        Uri content = Uri.parse("content://com.wallpaper.ronaldo.provider/wallpapers/Ronaldowallpaper_cat_Goals_7.jpg");
        activity.findViewById(R.id.mMBShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(content, share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.mMBSet).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent set = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals(content, set.getData());
        // The set intent grants read access so the receiving app can open the provider URI.
        assertTrue((set.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void dropboxLinksAreFetchedThroughTheirDirectContentForm() {
        ShowWallpaperActivity activity = viewer(CONTENT + "www.dropbox/s/purple.png", "3", "All");
        tapAndWaitForToast(activity, R.id.mMBDownload, "Wallpaper Downloaded...!");
        assertTrue(download("Ronaldowallpaper_All_3.jpg").length() > 0);
    }

    @Test
    public void allWithALocalFileGoesThroughPicassoAndSetsIt() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "local.png");
        try (FileOutputStream out = new FileOutputStream(local)) {
            // Writes a real 30 by 90 PNG, so a local path can be decoded and saved like a fetched
            // one.
            Bitmap.createBitmap(30, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShowWallpaperActivity activity = viewer(local.getPath(), "5", "All");
        activity.findViewById(R.id.mMBSet).performClick();
        // Saving the local file runs asynchronously, so the test waits for the chooser.
        Intent chooser = nextStarted(activity);
        Intent set = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.wallpaper.ronaldo.provider/wallpapers/Ronaldowallpaper_All_5.jpg"), set.getData());
    }

    @Test
    public void aFailedFetchSavesNothingAndSaysSo() {
        // The port in UNREACHABLE has no listener, so the fetch fails, a toast is shown and no
        // file is created.
        ShowWallpaperActivity activity = viewer(TestSupport.UNREACHABLE + "img/red.png", "8", "cat_Goals");
        tapAndWaitForToast(activity, R.id.mMBDownload, "Turn On Internet Or Try Again...!");
        assertFalse(download("Ronaldowallpaper_cat_Goals_8.jpg").exists());
    }

    @Test
    public void rewardedDownloadResumesAfterTheAdGrantsItsReward() {
        GoogleAds.RewordAds_FLAG = true;
        GoogleAds.srewarded_ad = "stand-in-rewarded";
        ShowWallpaperActivity activity = viewer(CONTENT + "img/green.png", "9", "cat_Goals");
        activity.findViewById(R.id.mMBDownload).performClick();
        RewardDialogFragment dialog = rewardDialog(activity);
        // Watching runs the rewarded ad. Once the reward is granted, the download that opened the
        // dialog resumes and the dialog is dismissed.
        dialog.dialog.findViewById(R.id.linWatch).performClick();
        waitFor(() -> "Wallpaper Downloaded...!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.rewardEarned);
        assertTrue(download("Ronaldowallpaper_cat_Goals_9.jpg").exists());
        assertNull(rewardDialog(activity));
    }

    @Test
    public void withoutAnAdUnitTheRewardIsGrantedAtOnce() {
        GoogleAds.RewordAds_FLAG = true;
        // srewarded_ad keeps reset's blank value, so choosing to watch grants the reward at once
        // and the share goes ahead.
        ShowWallpaperActivity activity = viewer(CONTENT + "img/green.png", "10", "cat_Goals");
        activity.findViewById(R.id.mMBShare).performClick();
        rewardDialog(activity).dialog.findViewById(R.id.linWatch).performClick();
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNull(rewardDialog(activity));
    }

    @Test
    public void closingTheRewardDialogGrantsNothingAndTheNextTapIsTheOneResumed() {
        GoogleAds.RewordAds_FLAG = true;
        GoogleAds.srewarded_ad = "stand-in-rewarded";
        ShowWallpaperActivity activity = viewer(CONTENT + "img/green.png", "11", "cat_Goals");
        activity.findViewById(R.id.mMBDownload).performClick();
        rewardDialog(activity).dialog.findViewById(R.id.ivClose).performClick();
        // Closing the dialog grants nothing and discards the pending download. The idle makes sure
        // no delayed save or start appears.
        TestSupport.idle(500);
        assertNull(rewardDialog(activity));
        assertFalse(activity.rewardEarned);
        assertFalse(download("Ronaldowallpaper_cat_Goals_11.jpg").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.mMBShare).performClick();
        rewardDialog(activity).dialog.findViewById(R.id.linWatch).performClick();
        assertEquals(Intent.ACTION_SEND, nextStarted(activity).getAction());
        // After the second tap is rewarded, only the share runs. The download from the first tap
        // is not resumed.
        assertFalse(ShadowToast.showedToast("Wallpaper Downloaded...!"));
    }
}
