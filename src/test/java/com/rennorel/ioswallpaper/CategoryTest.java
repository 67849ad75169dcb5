/*
 * Robolectric tests of the categories tab, the sub-category screen and its gallery-crop flow, run
 * against the content that TestSupport configures. Each test launches a screen and uses waitFor on
 * adapters, toasts or paths. It then checks the intents the screen starts, the lists it builds and
 * the files it writes. Offline cases come from clearing the active network. Failed fetches come
 * from pointing AppUtils base paths at TestSupport.UNREACHABLE.
 */
package com.rennorel.ioswallpaper;

import static com.rennorel.ioswallpaper.TestSupport.CONTENT;
import static com.rennorel.ioswallpaper.TestSupport.launch;
import static com.rennorel.ioswallpaper.TestSupport.nextStarted;
import static com.rennorel.ioswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;
import com.rennorel.ioswallpaper.activity.SubCategoryActivity;
import com.rennorel.ioswallpaper.adpater.CategoryAdapter;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.base.MyGridLayoutManager;
import com.rennorel.ioswallpaper.fragment.CategoryFragment;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.configured();
    }

    /**
     * Waits for 21 items: 20 category tiles plus the load-more row at position 20, whose view type
     * is checked below.
     */
    private static CategoryFragment categoriesTab(MainActivity activity) {
        CategoryFragment fragment = (CategoryFragment) activity.pagerAdapter.getItem(1);
        activity.tabLayout.getTabAt(1).select();
        waitFor(() -> fragment.categoryAdapter.getItemCount() == 21);
        return fragment;
    }

    /**
     * A holder exists only once the RecyclerView has laid out that position, so the wait must come
     * before the lookup and cast.
     */
    private static CategoryAdapter.MovieVH tile(CategoryFragment fragment, int position) {
        waitFor(() -> fragment.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return (CategoryAdapter.MovieVH) fragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Starts the sub-category screen with a category key in the ImageUrlList extra, the same extra
     * a tile tap sends.
     */
    private static SubCategoryActivity subCategory(String key) {
        return launch(SubCategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubCategoryActivity.class).putExtra("ImageUrlList", key));
    }

    @Test
    public void categoriesShowAPageAndScrollingToTheEndLoadsTheLastOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment fragment = categoriesTab(activity);
        // All 22 categories are held while the adapter shows only the first page; firstPage is
        // static, so it is read through the class.
        assertEquals(22, fragment.mainCatList.size());
        assertEquals(20, fragment.pendingCatList.size());
        assertEquals(2, CategoryFragment.firstPage);
        assertEquals(1, fragment.categoryAdapter.getItemViewType(20));
        assertEquals("Goals", tile(fragment, 0).mTxtName.getText().toString());

        // Bringing the load-more row on screen triggers the final page. The wait ends when 22
        // items show and isLastPage is set.
        fragment.recyclerView.scrollToPosition(20);
        waitFor(() -> fragment.categoryAdapter.getItemCount() == 22 && fragment.isLastPage);
        assertFalse(fragment.isLoading);
        // The appended last category is cat_Abstract, and position 21 is an ordinary tile of type
        // 0, so the load-more row is gone.
        assertEquals("cat_Abstract", fragment.categoryAdapter.items.get(21).getmKey());
        assertEquals(0, fragment.categoryAdapter.getItemViewType(21));
    }

    @Test
    public void tappingATileOpensItsSubCategoryOrToastsOffline() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment fragment = categoriesTab(activity);
        tile(fragment, 1).mIvBanner.performClick();
        Intent open = nextStarted(activity);
        assertEquals(SubCategoryActivity.class.getName(), open.getComponent().getClassName());
        // The tap sends the tile's key, the title with its cat_ prefix.
        assertEquals("cat_Free Kicks", open.getStringExtra("ImageUrlList"));
        assertEquals(2, fragment.pendingAction);

        // With GoogleFLAG off, showInterstitialAds calls its listener at once, so the tap opens
        // the screen with no ad step.
        GoogleAds.GoogleFLAG = false;
        tile(fragment, 0).mIvBanner.performClick();
        assertEquals("ads off: the tap opens it at once", "cat_Goals", nextStarted(activity).getStringExtra("ImageUrlList"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case: the tap must toast and start nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        tile(fragment, 0).mIvBanner.performClick();
        assertEquals("Turn ON Internet..!", ShadowToast.getTextOfLatestToast());
        // Idling gives any delayed start a chance to run before the test asserts that none
        // happened.
        TestSupport.idle(200);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadMoreRetryFetchesTheListAgainFromTheStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment fragment = categoriesTab(activity);
        // Setting showError and creating a fresh progress row lets the test press retry without a
        // real load failure; view type 1 is that row.
        fragment.categoryAdapter.showError = true;
        CategoryAdapter.ProgressViewHolder row = (CategoryAdapter.ProgressViewHolder) fragment.categoryAdapter.onCreateViewHolder(fragment.recyclerView, 1);
        row.retryButton.performClick();
        assertFalse(fragment.categoryAdapter.showError);
        // Retry reloads from the start: the adapter is back to 21 items with cat_Goals first, and
        // the full list is still 22.
        waitFor(() -> fragment.categoryAdapter.getItemCount() == 21);
        assertEquals(22, fragment.mainCatList.size());
        assertEquals("cat_Goals", fragment.categoryAdapter.items.get(0).getmKey());
    }

    @Test
    public void failedCategoryFetchToasts() {
        // An unreachable categories file makes the fetch fail, which must produce the generic
        // error toast.
        AppUtils.cacheDirName = TestSupport.UNREACHABLE + "categories.json";
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "Something Went Wrong..!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void subCategoryShowsItsWallpapersAndATapOpensTheViewer() {
        SubCategoryActivity activity = subCategory("cat_Free Kicks");
        // The title drops the cat_ prefix, and the fetch URL percent-encodes the space: "cat_Free
        // Kicks" becomes cat_Free%20Kicks.json.
        assertEquals("Free Kicks", activity.mTxtName.getText().toString());
        assertEquals("cat_Free%20Kicks.json", activity.url);
        assertTrue(activity.mRecyclerView.getLayoutManager() instanceof MyGridLayoutManager);
        waitFor(() -> activity.mRecyclerView.getAdapter() != null);
        assertEquals(4, activity.mRecyclerView.getAdapter().getItemCount());
        // SubCategoryLoadHandler records each item's list index as it appends it, so
        // wallpaperID.get(1) is 1, the second key in the file.
        assertEquals("free_kicks_2", activity.subCategoryList.get(activity.wallpaperID.get(1)).getmKey());

        waitFor(() -> activity.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        // The click goes to the row's mIView child, which is what opens the viewer.
        activity.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(com.wallpaper.ronaldo.R.id.mIView).performClick();
        Intent viewer = nextStarted(activity);
        assertEquals(ShowWallpaperActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the image URL as PATH, the wallpaper key as ID and the category key
        // as FOLDERNAME.
        assertEquals(CONTENT + "img/green.png", viewer.getStringExtra("PATH"));
        assertEquals("free_kicks_2", viewer.getStringExtra("ID"));
        assertEquals("cat_Free Kicks", viewer.getStringExtra("FOLDERNAME"));
    }

    @Test
    public void failedSubCategoryFetchToastsAndClosesTheDialog() {
        // An unreachable base fails the request itself, which reaches the JSON onFailure overload.
        AppUtils.currentCategory = TestSupport.UNREACHABLE + "sub/";
        subCategory("cat_Goals");
        waitFor(() -> "Something Went Wrong..!".equals(ShadowToast.getTextOfLatestToast()));

        // Toasts are cleared so the second wait cannot pass on the first toast.
        ShadowToast.reset();
        AppUtils.currentCategory = CONTENT + "sub/";
        // A reachable base with a missing file gives an HTTP error whose body is not JSON. It
        // reaches the String onFailure overload, which forwards to the same handling.
        subCategory("cat_Missing");
        waitFor(() -> "Something Went Wrong..!".equals(ShadowToast.getTextOfLatestToast()));
        // That handling calls dismissDialogs, and the test expects AppUtils.loadingDialog to be
        // null afterwards.
        assertNull("an HTTP error closes the dialog", AppUtils.loadingDialog);
    }

    @Test
    public void aRecreatedSubCategoryScreenShowsItsOwnLoader() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, the loading dialog is expected to be showing when it is checked.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SubCategoryActivity> screen = Robolectric.buildActivity(SubCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubCategoryActivity.class).putExtra("ImageUrlList", "cat_Goals")).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // After recreate, the newest dialog must be a different instance and showing, so the new
        // activity has its own loader, not the old one's.
        screen.recreate();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCropResultWithNoPendingCropToastsInsteadOfCrashing() {
        SubCategoryActivity activity = subCategory("cat_Goals");
        // Delivers the crop result with no crop started; the screen must toast the generic error
        // and not crash.
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent());
        waitFor(() -> "Something Went Wrong..!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void croppedGalleryPictureIsSavedAndTheAppKeepsRunning() throws Exception {
        SubCategoryActivity activity = subCategory("cat_Goals");
        // The camera icon starts a chooser for result with request code 22, which the test then
        // answers directly.
        activity.findViewById(com.wallpaper.ronaldo.R.id.mIVCamera).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(22, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());

        // Answering 22 with a picked URI makes the screen start UCrop; with no saved screen size,
        // the maximum output is 1080 by 1920.
        activity.onActivityResult(22, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(1080, crop.intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        assertEquals(1920, crop.intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));

        // The test writes a 40x60 PNG at cropImagePath, where the crop output is expected, so the
        // result handler has a file to save.
        File cropped = new File(activity.cropImagePath);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent());
        // cropImagePath is repointed to the saved copy once saving is done, so the wait ends on
        // that change.
        waitFor(() -> activity.cropImagePath.contains("SuperHerosWP"));
        File saved = new File(activity.cropImagePath);
        assertTrue(saved.getName().startsWith("iOS_wallpaper_"));
        assertEquals(new File(activity.getCacheDir(), "SuperHerosWP"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // The temporary crop file is removed once its copy is saved in the cache folder.
        assertFalse(cropped.exists());
        TestSupport.idle(200);
        // Still not finishing after idling shows that the save path leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cropUsesTheSavedScreenSize() {
        SubCategoryActivity activity = subCategory("cat_Goals");
        // commit writes synchronously, so the saved 720 by 1280 size is in place before the result
        // arrives and replaces the 1080 by 1920 default.
        activity.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putInt("width_s", 720).putInt("height_s", 1280).commit();
        activity.onActivityResult(22, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(720, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        assertEquals(1280, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
    }
}
