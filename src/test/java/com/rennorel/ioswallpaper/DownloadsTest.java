/*
 * Robolectric tests for the screens that list and open wallpapers already saved to the cache
 * folder, and for the push-message handler that posts notifications. Before each test, setUp
 * resets the app's static state and loads the main-screen config values from TestSupport, then
 * empties the cache folder. The list tests write their own files there first. The push tests build
 * the messaging service directly, hand it a message bundle, and read back what the notification
 * manager shadow recorded.
 */
package com.rennorel.ioswallpaper;

import static com.rennorel.ioswallpaper.TestSupport.CONTENT;
import static com.rennorel.ioswallpaper.TestSupport.launch;
import static com.rennorel.ioswallpaper.TestSupport.nextStarted;
import static com.rennorel.ioswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rennorel.ioswallpaper.activity.DownloadActivity;
import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.activity.ShowDownloadWPActivity;
import com.rennorel.ioswallpaper.firebase.MyFirebaseMessagingService;
import com.wallpaper.ronaldo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import d.e.d.b0.k0;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Cache subfolder that the download screens are expected to read. setUp empties it so files
     * from an earlier test cannot change the item counts asserted here.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.configured();
        folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "SuperHerosWP");
        File[] files = folder.listFiles();
        // listFiles returns null when the folder does not exist yet, which is the case on a fresh
        // cache, so the loop is guarded.
        if (files != null) for (File file : files) file.delete();
    }

    /**
     * Writes a three-byte file under the given name, creating the folder first because setUp may
     * have left it absent. Existence and name are what the list and the path extra are checked
     * against.
     */
    private File saved(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * Takes the download screen through the full lifecycle to resumed, with an explicit intent and
     * no extras.
     */
    private static DownloadActivity downloads() {
        return launch(DownloadActivity.class, new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class));
    }

    @Test
    public void savedWallpapersAreListedAndATapOpensThem() throws Exception {
        File wallpaper = saved("Ronaldowallpaper_All_1.jpg");
        // A second file is saved, yet the count below is 1, so the list leaves the .nomedia entry
        // out.
        saved(".nomedia");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mIVDownload).performClick();
        // Clicking only records the intent on the shadow; the screen itself is launched separately
        // through downloads().
        assertEquals(DownloadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        DownloadActivity activity = downloads();
        // The adapter is attached asynchronously, so waitFor pumps the main looper until it
        // appears.
        waitFor(() -> activity.mRecyclerView.getAdapter() != null);
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) activity.mRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.mTxtNoData.getVisibility());
        // A view holder exists only after a layout pass, so the test waits before clicking the
        // first cell.
        waitFor(() -> activity.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        activity.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIView).performClick();
        Intent open = nextStarted(activity);
        assertEquals(ShowDownloadWPActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(wallpaper.getAbsolutePath(), open.getStringExtra("PATH"));
    }

    @Test
    public void anEmptyFolderShowsTheNoDataText() {
        DownloadActivity activity = downloads();
        // The hidden progress bar marks the end of loading. With no files, no adapter is ever
        // attached and the no-data text is shown instead.
        waitFor(() -> activity.mPBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.mTxtNoData.getVisibility());
        assertNull(activity.mRecyclerView.getAdapter());
    }

    @Test
    public void downloadedWallpaperIsSetOrSharedThroughTheProvider() throws Exception {
        File wallpaper = saved("Ronaldowallpaper_All_2.jpg");
        ShowDownloadWPActivity activity = launch(ShowDownloadWPActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowDownloadWPActivity.class).putExtra("PATH", wallpaper.getAbsolutePath()));
        // The download button is hidden because the file this screen opens is already saved.
        assertEquals(View.GONE, activity.mMBDownload.getVisibility());
        waitFor(() -> activity.mProgress.getVisibility() == View.GONE && activity.mIvWallpaper.getDrawable() != null);
        // Expected content URI: the provider's wallpapers path followed by the saved file's name.
        // Renaming either the file or the provider path breaks both assertions.
        Uri content = Uri.parse("content://com.wallpaper.ronaldo.provider/wallpapers/Ronaldowallpaper_All_2.jpg");

        activity.findViewById(R.id.mMBSet).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Setting a wallpaper goes through a chooser, and the real attach-data intent is carried
        // in EXTRA_INTENT.
        Intent set = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals(content, set.getData());

        // The share handler is called with a null view, so this path relies on it not reading its
        // argument.
        activity.OnShareWP(null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(content, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadedWallpaperWithoutAPathCloses() {
        ShowDownloadWPActivity activity = launch(ShowDownloadWPActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShowDownloadWPActivity.class));
        // With no PATH extra, the screen is already finishing by the time setup returns.
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds and creates the messaging service, passes it the bundle wrapped in k0 through g, and
     * returns every notification recorded so far.
     */
    private static List<Notification> deliver(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.g(new k0(message));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Uses gcm.notification title and body keys so the bundle reads as a notification message. The
     * picture URL is added only when one is given.
     */
    private static Bundle message(String picture) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.title", "New wallpapers");
        bundle.putString("gcm.notification.body", "Twenty more in Goals");
        bundle.putString("from", "sender");
        if (picture != null) bundle.putString("picture", picture);
        return bundle;
    }

    @Test
    public void pushMessageIsPostedWithItsPicture() {
        List<Notification> posted = deliver(message(CONTENT + "img/purple.png"));
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("com.wallpaper.ronaldoFCM_ID", notification.getChannelId());
        assertEquals("New wallpapers", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Twenty more in Goals", notification.extras.getString(NotificationCompat.EXTRA_TEXT));
        assertTrue(notification.extras.containsKey(NotificationCompat.EXTRA_PICTURE));
        // Tapping the notification opens the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aDataOnlyPushMessageIsNotPostedAndOneWithoutPictureIsPlain() {
        Bundle dataOnly = new Bundle();
        dataOnly.putString("picture", CONTENT + "img/purple.png");
        // A bundle carrying only a picture, with no title or body, posts nothing.
        assertTrue(deliver(dataOnly).isEmpty());

        Notification plain = deliver(message(null)).get(0);
        assertEquals("New wallpapers", plain.extras.getString(NotificationCompat.EXTRA_TITLE));
        // Without a picture, the notification is posted without a big-picture extra.
        assertTrue(!plain.extras.containsKey(NotificationCompat.EXTRA_PICTURE));
    }
}
