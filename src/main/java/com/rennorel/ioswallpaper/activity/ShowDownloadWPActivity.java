/*
 * Shows one saved image, passed as a file path in the "PATH" extra, and lets the user set it as
 * wallpaper or share it. onCreate exits at once if the path is missing. It then hides the download
 * and share buttons, sizes the native ad area to 40% of the screen height and loads the image with
 * Glide. OnSetWallpaper and OnShareWP both call sendWallpaperIntent, and the shareRequested flag
 * set just before the call decides which intent is sent.
 */
package com.rennorel.ioswallpaper.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.wallpaper.ronaldo.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ShowDownloadWPActivity extends AppCompatActivity {

    @BindView(R.id.mIvWallpaper)
    public ImageView mIvWallpaper;

    @BindView(R.id.mLLBottomView)
    public LinearLayout mLLBottomView;

    @BindView(R.id.mMBDownload)
    public MaterialButton mMBDownload;

    @BindView(R.id.mMBShare)
    public MaterialButton mMBShare;

    @BindView(R.id.lv_nativeads)
    public LinearLayout lv_nativeads;


    @BindView(R.id.ivProgress)
    public ProgressBar ivProgress;


    @BindView(R.id.mProgress)
    public ProgressBar mProgress;


    /**
     * Set in onCreate and used as the FileProvider context in sendWallpaperIntent, so it refers to
     * the most recently created instance.
     */
    public static ShowDownloadWPActivity instance;
    public String imagePath;
    /**
     * One-shot flag: OnShareWP sets it and sendWallpaperIntent clears it, so the next call goes
     * back to set-as-wallpaper.
     */
    public boolean shareRequested = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_wallpaper);
        ButterKnife.bind(this);

        ShowDownloadWPActivity.instance = this;

        imagePath = getIntent().getStringExtra("PATH");

        if (imagePath == null || imagePath.isEmpty()) {
            finish();
            return;
        }


        // Dimension resources come back in pixels and are truncated to int for use as margins.
        int top = (int) getResources().getDimension(R.dimen._12dp);
        int bottom = (int) getResources().getDimension(R.dimen._6dp);

        mMBDownload.setVisibility(View.GONE);
        mMBShare.setVisibility(View.GONE);


        // to get screen size //
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The ad container gets 40% of the screen height; a 2000 px tall display gives 800 px.
        int height = (int) (displayMetrics.heightPixels / 2.5F);


        LinearLayout.LayoutParams nativeAdParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        nativeAdParams.setMargins(0, bottom, 0, 0);
        lv_nativeads.setLayoutParams(nativeAdParams);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(top, bottom, top, 0);
        mLLBottomView.setLayoutParams(layoutParams);


        // Both listener methods return false, so Glide still delivers the image or error result to
        // mIvWallpaper; they only hide the spinner.
        Glide.with(this).load(imagePath)
                .centerCrop().listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                mProgress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                mProgress.setVisibility(View.GONE);
                return false;
            }
        }).into(mIvWallpaper);
    }


    public void OnSetWallpaper(View v) {
        // The path is wrapped in a Uri here and turned back into the same path string inside
        // sendWallpaperIntent.
        sendWallpaperIntent(Uri.parse(imagePath));
    }

    public void OnDownloadWP(View v) {
    }

    public void OnShareWP(View v) {
        shareRequested = true;
        sendWallpaperIntent(Uri.parse(imagePath));
    }

    public void OnCancelWallpaper(View v) {
        finish();
    }

    public void OnBackClick(View v) {
        finish();
    }

    public final void sendWallpaperIntent(Uri uri) {
        Uri file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            file = FileProvider.getUriForFile(ShowDownloadWPActivity.instance, getPackageName() + ".provider", new File(uri.toString()));
        } else {
            file = Uri.fromFile(new File(uri.toString()));
        }

        if (shareRequested) {
            shareRequested = false;
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, file);
            startActivity(shareIntent);
        } else {
            // ACTION_ATTACH_DATA with an image type asks the user to pick an app that can use the
            // image. The read grant lets that app open the content URI, and the "Set as:" chooser
            // appears even when a default app exists.
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(file, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "Set as:"));
        }
    }
}
