package app.wallpaper.ui;

import android.widget.Toast;

import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;

/**
 * Shows a message from the viewer; ends its loading state too, as the fetch is over.
 */
public class ToastRunnable implements Runnable {
    public final ShowWallpaperActivity activity;
    public final String text;

    public ToastRunnable(ShowWallpaperActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        new ShowResultRunnable(activity).run();
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
