/*
 * Static helpers and the app-wide state they share: click debouncing through lastClickTime,
 * blank-string and network checks, the ads flag, two loading dialogs, and saving bitmaps into the
 * cache directory. showProgressDialog and dismissDialogs share loadingDialog, and dismissDialogs
 * nulls each dialog it closes so that the next show builds a fresh one. All fields are static and
 * mutable, so every caller sees the same values.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.rennorel.ioswallpaper.adsHelper.GoogleAds;

import com.wallpaper.ronaldo.R;

import java.io.File;
import java.io.FileOutputStream;

public class AppUtils {
    public static String cacheDirName = "";

    public static String downloadUrl;

    public static long lastClickTime;
    public static String currentCategory = "";
    public static ProgressDialog progressDialog;
    /**
     * Caps how many categories CategoryJsonHandler reads from one response.
     */
    public static int pageSize = 10;
    public static String allWallpapersUrl = "";
    public static AlertDialog loadingDialog;

    /**
     * Returns true within 1000 ms of the last accepted click without moving lastClickTime, so the
     * window runs from the accepted click: after a click accepted at 0 ms, a call at 600 is
     * rejected and one at 1200 is accepted. Since lastClickTime starts at 0, the first call is
     * accepted.
     */
    public static boolean isDoubleClick() {
        long _lastClickTime = System.currentTimeMillis();
        if (_lastClickTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = _lastClickTime;
        return false;
    }

    public static boolean isBlank(String str) {
        // The trim check already covers the empty string; any casing of "null", such as "NULL",
        // also counts as blank.
        return (str == null || str.trim().isEmpty() || str.equalsIgnoreCase("") || str.equalsIgnoreCase("null"));
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        boolean isConnected = false;
        // Any exception, such as a NullPointerException from a null service, is logged and the
        // result stays false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnected;

    }

    /**
     * Ads are off until remote config has been read.
     */
    public static boolean isAdsDisabled() {
        return !GoogleAds.GoogleFLAG;
    }

    public static void dismissDialogs() {
        try {
            // A dialog is dismissed and cleared only while it is showing; one that exists but is
            // hidden is kept.
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.progressDialog.dismiss();
                AppUtils.progressDialog = null;
            }

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * loadingDialog is built once for each activity and reused while that activity asks again. When
     * it already exists, the new builder and inflated view go unused, and the window settings are
     * applied again.
     */
    public static void showProgressDialog(Activity activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.progressbar, null);
            builder.setView(dialogView);

            if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
                loadingDialog = builder.create();
                loadingDialog.setOwnerActivity(activity);
            }

            // ColorDrawable(0) makes the window background fully transparent, so only the inflated
            // layout shows.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // transparent background
            loadingDialog.setCancelable(false);

            WindowManager.LayoutParams windowManagerParams = loadingDialog.getWindow().getAttributes();
            windowManagerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowManagerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            windowManagerParams.gravity = Gravity.CENTER;
            // Assigning flags replaces every earlier window flag with FLAG_DIM_BEHIND alone;
            // dimAmount 0.5 darkens what lies behind by half.
            windowManagerParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            windowManagerParams.dimAmount = 0.5f;

            loadingDialog.getWindow().setAttributes(windowManagerParams);

            // Showing only when hidden means repeated calls do not show the dialog again.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to cacheDir/filename/subFolder: filename names the directory and subFolder names the
     * file. Returns the new file path, or null if any step throws (no bitmap, say); no partial
     * file is left.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String mimeType, String filename, String subFolder) {
        String path = null;
        File dir = new File(context.getCacheDir(), filename);
        File file = new File(dir, subFolder);
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // createNewFile returns false for an existing file, which the stream then overwrites.
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            // Quality 95 applies to lossy formats such as JPEG; PNG ignores it.
            bitmap.compress(format, 95, fOut);
            fOut.close();
            // The scan runs asynchronously with no MIME types and an empty callback, so the path
            // is returned without waiting for it.
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, final Uri uri) {
                }
            });

            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        return path;
    }
}
