package app.wallpaper.ui;

import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;

/**
 * Fetches a Dropbox share link through its direct-content form and saves it under the viewer's
 * file name, as any other URL is fetched and saved.
 */
public class WallpaperDownloadTask implements Runnable {
    public final ShowWallpaperActivity.DropboxDownloadTask task;

    public WallpaperDownloadTask(ShowWallpaperActivity.DropboxDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ShowWallpaperActivity activity = ShowWallpaperActivity.instance;
        activity.downloadFromUrl(activity.mCurrentPath.replace("www.dropbox", "dl.dropboxusercontent"));
    }
}
