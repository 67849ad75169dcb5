/*
 * Robolectric tests for the app's start-up path and main-screen behaviour. They cover splash to
 * main, what the remote config fetch sets, the permission, exit and privacy handling, the
 * interstitial tap counter and the app-open ad manager. Each test only resets statics and does not
 * preload config values. Remote config answers come from TestSupport.remoteValue, and content
 * comes from the local content server, so the main screen fills AppUtils and GoogleAds through its
 * own fetch. Most tests obtain the main screen through mainScreen, which waits for that fetch's
 * loading dialog to close.
 */
package com.rennorel.ioswallpaper;

import static com.rennorel.ioswallpaper.TestSupport.CONTENT;
import static com.rennorel.ioswallpaper.TestSupport.launch;
import static com.rennorel.ioswallpaper.TestSupport.nextStarted;
import static com.rennorel.ioswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.rennorel.ioswallpaper.activity.DownloadActivity;
import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;
import com.rennorel.ioswallpaper.activity.SplashActivity;
import com.rennorel.ioswallpaper.adsHelper.AppOpenManager;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.fragment.AllWallpaperFragment;
import com.rennorel.ioswallpaper.fragment.CategoryFragment;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.wallpaper.ronaldo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ExitDialogFragment;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Waits until the loading dialog was either never created or has closed, so the fetch has
     * ended before the test interacts with the screen.
     */
    private static MainActivity mainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> AppUtils.loadingDialog == null || !AppUtils.loadingDialog.isShowing());
        return activity;
    }

    @Test
    public void launchesFromSplashThroughTheAppOpenAdToMainScreenWithBothTabsFilled() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The app-open unit id is set from the config fetch, since reset leaves it blank.
        assertEquals("stand-in-app-open", GoogleAds.sapp_open_ad);
        // The splash showed the app-open ad and cleared it on dismissal, leaving the manager with
        // no ad.
        assertNull("the app-open ad was shown and dismissed", MyApp.appOpenManager.appOpenAd);

        MainActivity activity = launch(MainActivity.class, main);
        waitFor(() -> activity.pagerAdapter != null);
        assertEquals(CONTENT + "categories.json", AppUtils.cacheDirName);
        // The counter still equals reset's default of 3. RewordAds_FLAG, which reset sets false,
        // is now true from the fetch.
        assertEquals(3, GoogleAds.ads_counter);
        assertTrue(GoogleAds.RewordAds_FLAG);
        assertEquals("All", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Categories", activity.tabLayout.getTabAt(1).getText().toString());
        AllWallpaperFragment all = (AllWallpaperFragment) activity.pagerAdapter.getItem(0);
        CategoryFragment categories = (CategoryFragment) activity.pagerAdapter.getItem(1);
        // Both tabs load on background threads. The test waits for the all-tab adapter and for all
        // 21 categories before counting the 4 all-tab items.
        waitFor(() -> all.adapter != null && categories.categoryAdapter.getItemCount() == 21);
        assertEquals(4, all.adapter.getItemCount());

        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.pager.getCurrentItem());
        // The pager returns false for a touch-down, so swiping between tabs is ignored and only
        // tab selection moves it.
        assertFalse("swiping is off", activity.pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void theFirstCountedTapAfterLaunchShowsTheInterstitialThatTheSplashPreloaded() throws Exception {
        // With a counter of 1, every counted tap shows an interstitial, so the first tap on the
        // main screen uses the ad loaded during the splash.
        TestSupport.remoteValue("ads_counter", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        // Gives the splash's interstitial load time to finish on its own thread before the field
        // is read.
        TestSupport.idle(100);
        InterstitialAd preloaded = GoogleAds.mInterstitialAd;
        assertNotNull("the splash preloaded the interstitial", preloaded);

        MainActivity activity = launch(MainActivity.class, main);
        waitFor(() -> activity.pagerAdapter != null);
        AllWallpaperFragment all = (AllWallpaperFragment) activity.pagerAdapter.getItem(0);
        waitFor(() -> all.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        all.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIView).performClick();
        assertEquals(ShowWallpaperActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // A non-null callback on the preloaded ad means show was called on it.
        assertNotNull("tap 1 showed it", preloaded.callback);
    }

    @Test
    public void offlineSplashToastsAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash shows a toast and never starts the main screen. The
        // 500 ms idle lets any delayed start run before the check.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idle(500);
        assertEquals("Turn ON Internet..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void blankBaseUrlIsFetchedOnceMoreThenGivesUp() throws Exception {
        // A blank base URL makes the main screen fetch once more and then give up with a toast.
        // retried records the second attempt, and the tabs are never built.
        TestSupport.remoteValue("base_url", "");
        MainActivity activity = mainScreen();
        waitFor(() -> "Try Later..!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.retried);
        assertNull(activity.pagerAdapter);
    }

    @Test
    public void deniedStoragePermissionToasts() {
        MainActivity activity = mainScreen();
        // Request code 22 answered with DENIED for the storage permission.
        activity.onRequestPermissionsResult(22, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You must accept this permission to be able to download wallpaper!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsRateOrLeave() {
        MainActivity activity = mainScreen();
        activity.onBackPressed();
        // Lets the dialog fragment transaction commit before the fragment is looked up.
        TestSupport.idle(100);
        ExitDialogFragment dialog = exitDialog(activity);
        // The discard button opens the store page and leaves the app running; the cancel button
        // below finishes the activity.
        dialog.dialog.findViewById(R.id.mMbtnDiscard).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.wallpaper.ronaldo", rate.getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        TestSupport.idle(100);
        exitDialog(activity).dialog.findViewById(R.id.mMbtnCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateWithoutAStoreAppClosesTheDialog() {
        MainActivity activity = mainScreen();
        // With activity checking on, starting an intent that nothing resolves fails. In that case
        // the rate button only closes the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.onBackPressed();
        TestSupport.idle(100);
        ExitDialogFragment dialog = exitDialog(activity);
        dialog.dialog.findViewById(R.id.mMbtnDiscard).performClick();
        assertFalse(dialog.dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    /**
     * Finds the exit dialog among the fragments shown by the main screen, failing the test when
     * none is attached.
     */
    private static ExitDialogFragment exitDialog(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExitDialogFragment) return (ExitDialogFragment) fragment;
        }
        throw new AssertionError("no exit dialog");
    }

    @Test
    public void privacyOpensThePolicyFetchingItFirstWhenUnknown() throws Exception {
        MainActivity activity = mainScreen();
        activity.findViewById(R.id.mIVPrivacy).performClick();
        // The first tap uses the policy URL that the fetch already stored in downloadUrl.
        assertEquals(CONTENT + "privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // With downloadUrl cleared, the tap fetches the policy URL first and then opens it with
        // ACTION_VIEW, hence the wait.
        AppUtils.downloadUrl = null;
        activity.findViewById(R.id.mIVPrivacy).performClick();
        Intent policy = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(CONTENT + "privacy.html", policy.getDataString());

        TestSupport.remoteValue("spolicy", "");
        AppUtils.downloadUrl = null;
        // With a blank policy value and lastClickTime reset, the third quick tap is accepted and
        // ends in the error toast.
        AppUtils.lastClickTime = 0;
        activity.findViewById(R.id.mIVPrivacy).performClick();
        waitFor(() -> "Something Went Wrong..!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void interstitialShowsOnEveryCounterthTapAndTheListenerRunsEachTime() {
        MainActivity activity = mainScreen();
        GoogleAds.sinterstitial_ad = "stand-in-interstitial";
        GoogleAds.loadpreloadFullAds(activity);
        waitFor(() -> GoogleAds.mInterstitialAd != null);
        List<Object> adsAtCall = new ArrayList<>();
        GoogleAds.OnInterstitialListener listener = () -> adsAtCall.add(GoogleAds.mInterstitialAd);
        // The counter is 3: taps 1 and 2 run the listener at once while the preloaded ad stays in
        // place. Both entries therefore hold the same ad.
        GoogleAds.showInterstitialAdsWithCounter(activity, listener);
        GoogleAds.showInterstitialAdsWithCounter(activity, listener);
        assertEquals(2, adsAtCall.size());
        Object preloaded = GoogleAds.mInterstitialAd;
        assertSame("taps 1 and 2 show nothing", preloaded, adsAtCall.get(1));

        GoogleAds.showInterstitialAdsWithCounter(activity, listener);
        waitFor(() -> adsAtCall.size() == 3);
        // Tap 3 reaches the counter and shows the ad. When the listener runs after that,
        // mInterstitialAd no longer holds the preloaded one.
        assertTrue("tap 3 used the preloaded ad", adsAtCall.get(2) != preloaded);

        GoogleAds.mInterstitialAd = null;
        GoogleAds.sinterstitial_ad = "";
        GoogleAds.showInterstitialAds(activity, listener);
        // With no loaded ad and a blank unit id, the listener runs synchronously, so the count
        // reaches 4 without waiting.
        assertEquals("no ad: the listener runs at once", 4, adsAtCall.size());
    }

    @Test
    public void appOpenAdIsFreshForFourHoursAndTracksTheCurrentActivity() {
        AppOpenManager manager = MyApp.appOpenManager;
        ActivityController<DownloadActivity> older = Robolectric.buildActivity(DownloadActivity.class).setup();
        MainActivity activity = mainScreen();
        // The manager follows lifecycle callbacks and records the most recently started screen as
        // current.
        assertSame(activity, manager.currentActivity);
        older.pause().stop().destroy();
        assertSame("an older screen's end leaves the current one", activity, manager.currentActivity);
        manager.appOpenAd = new AppOpenAd();
        // An ad loaded 3 hours ago, 10,800,000 ms, is still available. At 4 hours plus 1 s,
        // 14,401,000 ms, it has expired.
        manager.loadTime = System.currentTimeMillis() - 3 * 3600000L;
        assertTrue(manager.isAdAvailable());
        manager.loadTime = System.currentTimeMillis() - 4 * 3600000L - 1000;
        assertFalse(manager.isAdAvailable());
        manager.appOpenAd = null;
        // Destroying the current activity clears the manager's reference to it.
        manager.onActivityDestroyed(activity);
        assertNull(manager.currentActivity);
    }
}
