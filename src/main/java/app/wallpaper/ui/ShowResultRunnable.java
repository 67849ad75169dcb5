/*
 * Hides the viewer's progress image and closes open dialogs once a fetch ends. It changes views,
 * so it has to run on the main thread.
 */
package app.wallpaper.ui;

import android.view.View;

import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;

import app.util.AppUtils;

/**
 * Ends the viewer's loading state once a fetch is over.
 */
public class ShowResultRunnable implements Runnable {
    public final ShowWallpaperActivity activity;

    public ShowResultRunnable(ShowWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ivProgress.setVisibility(View.GONE);
        AppUtils.dismissDialogs();
    }
}
