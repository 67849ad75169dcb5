/*
 * Lists the image files saved in a folder under the app cache directory and shows them in a
 * three-column grid. onCreate names the folder and starts LoadWallpapersTask. The task's
 * background step fills downloadedPaths through loadDownloadedWallpapers. Its post-execute step,
 * on the main thread, shows either the grid or the empty-state text. The grid's adapter gets this
 * activity as its host. OnInterstitialLoaded forwards the public imagePath field to
 * ShowDownloadWPActivity under the "PATH" extra.
 */
package com.rennorel.ioswallpaper.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.wallpaper.ronaldo.R;

import app.adapter.DownloadAdapter;

import java.io.File;
import java.util.ArrayList;

public class DownloadActivity extends AppCompatActivity implements DownloadAdapter.DownloadHost, GoogleAds.OnInterstitialListener {


    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;


    @BindView(R.id.mTxtName)
    public TextView mTxtName;

    @BindView(R.id.mIVCamera)
    public ImageView mIVCamera;

    @BindView(R.id.mPBar)
    public ProgressBar mPBar;

    @BindView(R.id.mTxtNoData)
    public TextView mTxtNoData;

    /**
     * The background task replaces this list rather than filling it in place, so the adapter
     * receives the list that loadDownloadedWallpapers builds.
     */
    public ArrayList<String> downloadedPaths = new ArrayList<>();

    public File wallpaperDir;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        ButterKnife.bind(this);

        try {
            mTxtName.setText("Wallpapers");
            mIVCamera.setVisibility(View.GONE);

            // The folder is only named here; loadDownloadedWallpapers creates it on first use.
            wallpaperDir = new File(getCacheDir(), "SuperHerosWP");


            // THREAD_POOL_EXECUTOR lets the folder scan run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            new LoadWallpapersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void OnBackClick(View v) {
        finish();
    }

    /**
     * Sent as the "PATH" extra; ShowDownloadWPActivity finishes at once if this is null or empty.
     */
    public String imagePath;

    @Override
    public void OnInterstitialLoaded() {
        Intent intent = new Intent(this, ShowDownloadWPActivity.class);
        intent.putExtra("PATH", imagePath);
        startActivity(intent);
    }


    public class LoadWallpapersTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... voids) {
            // Clearing only empties the old list object; the field then points at the new list
            // returned on the next line.
            downloadedPaths.clear();

            downloadedPaths = loadDownloadedWallpapers();

            return false;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mPBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mPBar.setVisibility(View.GONE);

            // The layout manager and adapter are set up only when at least one file was found;
            // otherwise the no-data text takes the grid's place.
            if (downloadedPaths.size() > 0) {
                mTxtNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setLayoutManager(new GridLayoutManager(DownloadActivity.this, 3, RecyclerView.VERTICAL, false));
                DownloadAdapter downloadAdapter = new DownloadAdapter(DownloadActivity.this, downloadedPaths,
                        DownloadActivity.this);
                mRecyclerView.setAdapter(downloadAdapter);
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns the absolute paths of the non-hidden entries directly inside wallpaperDir. The
     * folder is created if absent, so a first run gets an empty list rather than a failure. Any
     * exception, such as a null array from listFiles, discards partial results and returns an
     * empty list.
     */
    private ArrayList<String> loadDownloadedWallpapers() {

        ArrayList<String> wallpaperPaths = new ArrayList<>();
        try {
            if (!wallpaperDir.exists())
                wallpaperDir.mkdirs();

            if (wallpaperDir.isDirectory()) {
                File[] listFile = wallpaperDir.listFiles();
                for (File file : listFile) {
                    if (file.exists()) {
                        // On Android's Unix filesystem, isHidden is true for names that start with
                        // a dot, so those entries are skipped.
                        if (!file.isHidden()) {
                            // this is wallpaper
                            wallpaperPaths.add(file.getAbsolutePath());
                        }
                    }

                }
            }
        } catch (Exception e) {
            wallpaperPaths.clear();
        }

        return wallpaperPaths;
    }

}
