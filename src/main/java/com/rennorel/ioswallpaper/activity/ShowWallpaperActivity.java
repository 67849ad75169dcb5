/*
 * Shows one wallpaper and lets the user set it, share it or save it, with an optional rewarded-ad
 * step before the action. onCreate reads the path, id and folder from the intent, sizes the bottom
 * bar and ad area, previews the image with Glide and derives outputFile, whose existence lets taps
 * skip fetching. Each tap sets the shared flags isShare, isSharePending and isDownload. It then
 * shows the reward dialog or fetches the image through mTarget, a URL thread or
 * DropboxDownloadTask. After a save these flags pick a share intent, a set-as chooser or a toast,
 * so they must be set before a fetch starts.
 */
package com.rennorel.ioswallpaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.squareup.picasso.Picasso;
import com.wallpaper.ronaldo.R;

import app.wallpaper.ui.WallpaperDownloadTask;
import app.wallpaper.ui.ShowResultRunnable;
import app.wallpaper.ui.ToastRunnable;
import app.dialog.RewardDialogFragment;
import app.util.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class ShowWallpaperActivity extends AppCompatActivity {


    @BindView(R.id.mIvWallpaper)
    public ImageView mIvWallpaper;
    @BindView(R.id.mProgress)
    public ProgressBar mProgress;
    @BindView(R.id.mLLBottomView)
    public LinearLayout mLLBottomView;
    @BindView(R.id.ivProgress)
    public ProgressBar ivProgress;
    @BindView(R.id.lv_nativeads)
    public LinearLayout lv_nativeads;
    public String mCurrentPath;
    /**
     * Path returned by AppUtils.saveBitmap for the last fetched copy; null there means the save
     * failed, and a retry toast is shown instead of an intent.
     */
    public String mFilePath;
    public boolean IsDownloadClick = false;
    /**
     * Chooses the send branch in openWallpaperIntent, which clears it once used; the download and
     * set taps clear it too.
     */
    public boolean isShare = false;
    /**
     * Marks a save request: a successful fetch then only shows a toast instead of opening an
     * intent, and the flag is cleared again.
     */
    public boolean isDownload = false;
    /**
     * Marks a share waiting behind the reward dialog; continueAfterAd checks it before isDownload,
     * so a pending share wins.
     */
    public boolean isSharePending = false;
    public boolean isWallpaperSet = false;
    /**
     * Cached copy at cacheDir/SuperHerosWP/filename; while it exists, every tap acts on it
     * directly instead of fetching again.
     */
    public File outputFile;
    /**
     * Starts true and is cleared by continueAfterAd, so after one action has resumed from the
     * reward dialog, later taps go straight to fetching.
     */
    public boolean isAdNeedToShow = true;
    public String filename;
    /**
     * Set in onCreate and used as the Context for Picasso, FileProvider and saveBitmap, including
     * from callbacks and worker threads.
     */
    public static ShowWallpaperActivity instance;
    /**
     * Compared case-insensitively with "All" to pick the load route, and also part of the cached
     * file name.
     */
    public String FolderName;
    public String wallID;
    /**
     * Set when a rewarded ad grants its reward; onRewardComplete resumes the chosen action only then.
     */
    public boolean rewardEarned = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_wallpaper);
        ButterKnife.bind(this);
        // Must be assigned before any fetch, since the Picasso, FileProvider and save calls all
        // read it.
        instance = ShowWallpaperActivity.this;

        mCurrentPath = getIntent().getStringExtra("PATH");
        wallID = getIntent().getStringExtra("ID");
        FolderName = getIntent().getStringExtra("FOLDERNAME");

        // An absent or empty PATH closes the screen at once; the return keeps the rest of onCreate
        // from using a null path.
        if (mCurrentPath == null || mCurrentPath.isEmpty()) {

            finish();
            return;
        }



        LinearLayout.LayoutParams params = null;

            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // getDimension returns pixels for the current density, and the int casts drop the
            // fraction.
            int getwidth = (int) getResources().getDimension(R.dimen._12dp);
            int getbottomMrgin = (int) getResources().getDimension(R.dimen._20dp);
            int getTopMrgin = (int) getResources().getDimension(R.dimen._6dp);

            // Without rewarded ads, the native-ad container is given 1/2.5 of the screen height (a
            // 1920 px screen gives 768 px), and the bottom bar's bottom margin uses the 6dp value.
            // With rewarded ads, only that margin changes, to the 20dp value.
            if(!GoogleAds.RewordAds_FLAG)
            {
                DisplayMetrics screen = new DisplayMetrics();
                ShowWallpaperActivity.this.getWindowManager().getDefaultDisplay().getMetrics(screen);
                int getScreenHeight = screen.heightPixels;
                float mh = (float) getScreenHeight / 2.5f;
                int mHeight = (int) mh;
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
                param1.setMargins(0, getTopMrgin, 0, 0);
                lv_nativeads.setLayoutParams(param1);
                params.setMargins(getwidth, 0, getwidth, getTopMrgin);
            }
            else
            {
                params.setMargins(getwidth, 0, getwidth, getbottomMrgin);
            }

            // Applied in both branches, so the bottom bar always gets side margins of the 12dp
            // value.
            mLLBottomView.setLayoutParams(params);


            // The "All" preview hides the spinner at once instead of waiting for the load; other
            // folders hide it from the listener, whether the load succeeds or fails.
            if (FolderName.equalsIgnoreCase("All")) {
                String path = this.mCurrentPath;
                mProgress.setVisibility(View.GONE);
                // Dropbox share links are loaded through the direct-download host
                Glide.with(this).load(path.replace("www.dropbox", "dl.dropboxusercontent")).centerCrop().into(mIvWallpaper);
            } else {
                Glide.with(this)
                        .load(this.mCurrentPath)
                        .centerCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                mProgress.setVisibility(View.GONE);
                                // Returning false lets Glide still put the resource, or its
                                // failure handling, into mIvWallpaper; the listener only hides the
                                // spinner.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                                mProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(mIvWallpaper);

            }




        // The name is "Ronaldowallpaper_" + folder + "_" + id + ".jpg". Folder "All" with ID "42"
        // gives Ronaldowallpaper_All_42.jpg, and a missing ID becomes the text "null".
        String jpgs1 = ".jpg";
        String vkls = wallID;
        String ImageID = "Ronaldowallpaper_" + FolderName + "_";
        String madeStr = ImageID + vkls + jpgs1;
        filename = madeStr;

        // Only File objects are built here; no directory or file is created.
        File filesDirectory = new File(getCacheDir(), "SuperHerosWP");
        outputFile = new File(filesDirectory, filename);
    }

    public void OnBackClick(View view) {
        finish();
    }

    /**
     * isShare is set first so that openWallpaperIntent picks the send branch, whether it runs now
     * or after the download.
     * Each of the three taps leaves only its own action pending for continueAfterAd.
     */
    public void OnShareWP(View view) {

        this.isShare = true;
        this.isSharePending = true;
        this.isDownload = false;

        // A cached copy is shared straight away, so the pending mark is dropped and no ad is
        // offered.
        if (outputFile.exists()) {
            isSharePending = false;
            openWallpaperIntent(Uri.parse(outputFile.getAbsolutePath()));
        } else {
            if (GoogleAds.RewordAds_FLAG && isAdNeedToShow) {
                showRewardDialog(ShowWallpaperActivity.this);
            } else {
                shareWallpaper();
            }
        }
    }

    /**
     * Handles Picasso's local-file load for the "All" folder. Picasso keeps Targets only weakly,
     * so holding this one in a field stops it from being collected mid-load. onBitmapLoaded
     * replaces the delivered bitmap with a fresh decode of mCurrentPath, trims over-tall images,
     * saves the result and then opens an intent or shows a toast, as the flags decide.
     */
    public com.squareup.picasso.Target mTarget = new com.squareup.picasso.Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {

            try {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();

                // decodeFile returns null for an unreadable file; the getWidth call below then
                // throws, and the catch resets the loading state.
                bitmap = BitmapFactory.decodeFile(mCurrentPath, bmOptions);

                float screenWidth = getResources().getDisplayMetrics().widthPixels;
                float screenHeight = getResources().getDisplayMetrics().heightPixels;

                float bitmapWidth = bitmap.getWidth();

                Bitmap scaled = null;

                // A zero width means nothing usable was decoded, so the else branch resets the
                // loading state without saving.
                if (bitmapWidth > 0) {
                    // images taller than the screen are cut to the screen's aspect ratio
                    if (bitmapWidth / bitmap.getHeight() < screenWidth / screenHeight) {

                        // A 1000x3000 image on a 1080x1920 screen has a ratio of 0.33, below 0.56,
                        // so a 1000x1777 bitmap is made; drawing at the origin keeps the top 1777
                        // rows. Wider images skip this step and are saved unchanged.
                        scaled = Bitmap.createBitmap((int) bitmapWidth, (int) (bitmapWidth * screenHeight / screenWidth), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(scaled);
                        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
                    }
                    Bitmap src1 = (scaled != null) ? scaled : bitmap;
                    // The returned path, not outputFile, is what gets passed on to
                    // openWallpaperIntent.
                    mFilePath = AppUtils.saveBitmap(instance, src1, Bitmap.CompressFormat.JPEG, "image/jpeg", "SuperHerosWP", filename);
                    if (mFilePath == null) {
                        isDownload = false;

                        Toast.makeText(ShowWallpaperActivity.this, "STurn On Internet Or Try Again...!", Toast.LENGTH_SHORT).show();

                    } else {

                        // With no save request, the fetch came from a set or share tap, so the
                        // file goes to openWallpaperIntent, where isShare picks the intent.
                        if (!isDownload) {
                            openWallpaperIntent(Uri.parse(mFilePath));

                            IsDownloadClick = true;
                            resetLoadingOnUi(ShowWallpaperActivity.this);
                        } else {
                            isDownload = false;
                            IsDownloadClick = true;

                            Toast.makeText(ShowWallpaperActivity.this, "Wallpaper Downloaded...!", Toast.LENGTH_SHORT).show();

                        }
                    }
                } else {
                    // The save step is skipped, and the progress views are reset so that another
                    // tap can start fresh.
                    IsDownloadClick = false;
                    resetLoadingOnUi(ShowWallpaperActivity.this);
                    ivProgress.setVisibility(View.GONE);
                }
            } catch (Exception e) {


                IsDownloadClick = false;
                resetLoadingOnUi(ShowWallpaperActivity.this);
                ivProgress.setVisibility(View.GONE);

            }
            // Runs on every path, including after a caught exception.
            ivProgress.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(Drawable arg0) {
            IsDownloadClick = false;

            resetLoadingOnUi(ShowWallpaperActivity.this);

            AppUtils.dismissDialogs();


        }


        @Override
        public void onPrepareLoad(Drawable arg0) {
        }
    };

    public final void openWallpaperIntent(Uri uri) {
        // Use the FileProvider to get a content URI
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(instance, getPackageName() + ".provider", new File(uri.toString()));
        } else {
            imageUri = Uri.fromFile(new File(uri.toString()));
        }



        // Both share flags are cleared before launching so that the next tap starts fresh. The
        // else branch opens an ATTACH_DATA chooser so the user can pick the app that applies the
        // image, with read access granted on the URI.
        if (isShare) {
            isShare = false;
            isSharePending = false;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(sharingIntent);
        } else {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "Set as:"));
        }

    }

    public void OnCancelWallpaper(View view) {
        finish();
    }

    /**
     * The share flags are cleared so that a save never opens an intent. isDownload is raised only
     * when no cached copy exists, and continueAfterAd relies on it to resume the save after the
     * ad.
     */
    public void OnDownloadWP(View view) {
        isShare = false;
        isSharePending = false;

        if (outputFile.exists()) {
            isDownload = false;
            Toast.makeText(ShowWallpaperActivity.this, "Wallpaper Already Downloaded...!", Toast.LENGTH_SHORT).show();

        } else {
            isDownload = true;
            if (GoogleAds.RewordAds_FLAG && isAdNeedToShow) {
                showRewardDialog(ShowWallpaperActivity.this);
            } else {
                downloadWallpaper();
            }

        }
    }

    /**
     * All three flags are cleared, which is how continueAfterAd and the save callbacks recognise a
     * set request.
     */
    public void OnSetWallpaper(View view) {
        isShare = false;
        isSharePending = false;
        isDownload = false;

        if (outputFile.exists()) {
            openWallpaperIntent(Uri.parse(outputFile.toString()));
        }
        else {
            if(GoogleAds.RewordAds_FLAG && isAdNeedToShow)
            {
                showRewardDialog(ShowWallpaperActivity.this);
            }
            else
            {
                setWallpaper();
            }
        }

    }

    /**
     * Fetches the activity's own image source.
     */
    public void downloadFromUrl() {
        downloadFromUrl(mCurrentPath);
    }

    /**
     * Runs on a new plain thread: the stream is decoded by BitmapFactory, closed by
     * try-with-resources, and the result is saved. A failed open or decode is only logged, so
     * saveBitmap may receive a null bitmap. UI updates go through the static helpers because this
     * is not the main thread.
     */
    public void downloadFromUrl(final String str) {
        try {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Bitmap imagefirst = null;
                        try (InputStream in = new URL(str).openStream()) {
                            imagefirst = BitmapFactory.decodeStream(in);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        mFilePath = AppUtils.saveBitmap(instance, imagefirst, Bitmap.CompressFormat.JPEG, "image/jpeg", "SuperHerosWP", filename);
                        if (mFilePath == null) {
                            isDownload = false;
                            showToastOnUi(ShowWallpaperActivity.this, "Turn On Internet Or Try Again...!");

                        } else {
                            // Same rule as in mTarget: with no save request an intent opens,
                            // otherwise a toast confirms the save.
                            if (!isDownload) {
                                openWallpaperIntent(Uri.parse(mFilePath));

                                IsDownloadClick = true;
                                resetLoadingOnUi(ShowWallpaperActivity.this);
                            } else {
                                isDownload = false;
                                IsDownloadClick = true;

                                showToastOnUi(ShowWallpaperActivity.this, "Wallpaper Downloaded...!");

                            }
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
            }).start();
        } catch (Exception exception2) {
            exception2.printStackTrace();

        }
    }

    /**
     * Lets worker threads show a message by posting a ToastRunnable to the main thread.
     */
    public static void showToastOnUi(final ShowWallpaperActivity context, final String message) {
        context.runOnUiThread(new ToastRunnable(context, message));
    }

    /**
     * Posts a ShowResultRunnable for this activity to the main thread.
     */
    public static void resetLoadingOnUi(final ShowWallpaperActivity context) {
        context.runOnUiThread(new ShowResultRunnable(context));
    }



    /**
     * Checks the cached copy again, because continueAfterAd can run after an earlier save has
     * finished. Otherwise it shows ivProgress and, 200 ms later, picks a route on this thread's
     * Handler. Dropbox paths use DropboxDownloadTask, "All" loads mCurrentPath as a file through
     * Picasso into mTarget, and anything else streams the URL.
     */
    public final void downloadWallpaper() {
        if (outputFile.exists()) {
            isDownload = false;
            Toast.makeText(ShowWallpaperActivity.this, "Wallpaper Already Downloaded...!", Toast.LENGTH_SHORT).show();
        } else {
            ivProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (!mCurrentPath.contains("www.dropbox")) {
                                if (FolderName.equalsIgnoreCase("All")) {
                                    Picasso picasso = Picasso.with(instance);
                                    picasso.load(new File(mCurrentPath)).into(mTarget);

                                } else {
                                    downloadFromUrl();
                                }

                            } else {
                                DropboxDownloadTask dropboxDownloadTask = new DropboxDownloadTask();
                                dropboxDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }, 200);

        }
    }

    /**
     * Uses the same three routes as downloadWallpaper, with the Dropbox test first. isShare is set
     * here too, so a call from continueAfterAd still reaches the send branch.
     */
    public final void shareWallpaper() {
        this.isShare = true;

        if (outputFile.exists()) {
            isSharePending = false;
            openWallpaperIntent(Uri.parse(outputFile.getAbsolutePath()));
        } else {
            ivProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (mCurrentPath.contains("www.dropbox")) {
                                DropboxDownloadTask dropboxDownloadTask = new DropboxDownloadTask();
                                dropboxDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                if (FolderName.equalsIgnoreCase("All")) {
                                    Picasso picasso = Picasso.with(instance);
                                    picasso.load(new File(mCurrentPath)).into(mTarget);
                                }
                                else {
                                    downloadFromUrl();
                                }
                            }
                        }
                    }, 200);
        }
    }

    /**
     * Clearing isAdNeedToShow first makes later taps skip the dialog. The action to resume is read
     * from the flags: a pending share wins over a save, and with neither set, the wallpaper is
     * set.
     */
    public final void continueAfterAd() {
        this.isAdNeedToShow = false;
        if (isSharePending) {
            shareWallpaper();
        } else if (isDownload) {
            downloadWallpaper();
        } else {
            setWallpaper();
        }
    }

    /**
     * With a cached copy, it opens the intent at once; otherwise it fetches along the same routes
     * as downloadWallpaper, with all flags cleared, so the chooser opens after saving.
     */
    public final void setWallpaper() {
        if (outputFile.exists()) {
            openWallpaperIntent(Uri.parse(outputFile.getAbsolutePath()));
        } else {
            ivProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (!mCurrentPath.contains("www.dropbox")) {
                                if (FolderName.equalsIgnoreCase("All")) {
                                    Picasso picasso = Picasso.with(instance);
                                    picasso.load(new File(mCurrentPath)).into(mTarget);
                                } else {
                                    downloadFromUrl();
                                }

                            } else {

                                DropboxDownloadTask dropboxDownloadTask = new DropboxDownloadTask();
                                dropboxDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }, 200);
        }
    }


    /**
     * Shows a RewardDialogFragment with an empty host under an empty tag; onRewardComplete later
     * finds it by type, not by tag.
     */
    public void showRewardDialog(Activity activity) {

        RewardDialogFragment exitDialog = new RewardDialogFragment(new RewardDialogFragment.RewardDialogHost() {
        });
        exitDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * The reward step is over: its dialog goes, and the chosen action resumes if the reward was
     * earned.
     */
    public void onRewardComplete() {
        // Every RewardDialogFragment in the manager is closed; dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws after the activity state has been saved.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RewardDialogFragment) {
                ((RewardDialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
        if (rewardEarned) {
            continueAfterAd();
        }
    }

    /**
     * doInBackground only starts a separate thread running WallpaperDownloadTask and returns at
     * once. onPostExecute therefore hides ivProgress once that thread has started, not when its
     * work ends.
     */
    public class DropboxDownloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... voids) {
            Thread thread = new Thread(new WallpaperDownloadTask(this));
            thread.start();

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ivProgress.setVisibility(View.GONE);
        }
    }

}
