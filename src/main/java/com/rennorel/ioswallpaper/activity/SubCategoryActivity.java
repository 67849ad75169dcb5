/*
 * Lists the wallpapers of one sub-category and lets the user crop a gallery image. onCreate turns
 * the title extra into a JSON url and asks ApiClient for the list, passing the response to
 * SubCategoryLoadHandler. A gallery pick (request 22) goes through UCrop into a file named by time
 * and is saved on a worker thread. An interstitial is then shown with this activity as listener,
 * whose OnInterstitialLoaded opens ShowWallpaperActivity.
 */
package com.rennorel.ioswallpaper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.apiModel.ApiClient;
import com.rennorel.ioswallpaper.model.jsonModel.MainSubData;
import com.wallpaper.ronaldo.R;
import com.yalantis.ucrop.UCrop;

import app.wallpaper.ui.SubCategoryLoadHandler;
import app.adapter.MainSubAdapter;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class SubCategoryActivity extends AppCompatActivity implements MainSubAdapter.MainSubHost, GoogleAds.OnInterstitialListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mTxtName)
    public TextView mTxtName;
    public MainSubData selected;
    public String wallpaperTitle;
    public String url;
    public ArrayList<Integer> wallpaperID = new ArrayList<>();
    public ArrayList<MainSubData> subCategoryList = new ArrayList<>();
    public ArrayList<Integer> wallpaperResponseList = new ArrayList<>();
    /**
     * Holds the UCrop output file first, then, after SaveCroppedImageRunnable runs, the path that
     * saveBitmap returned.
     */
    public String cropImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        ButterKnife.bind(this);
        // The extra must be present and at least four characters long, or replace or substring
        // throws. For "Wp1 Classic", the url is "Wp1%20Classic.json" and the heading shows
        // "Classic"; only spaces are escaped.
        wallpaperTitle = getIntent().getStringExtra("ImageUrlList");
        String newurl = wallpaperTitle.replace(" ", "%20");

        String populartitle = wallpaperTitle.substring(4);
        url = newurl + ".json";

        mTxtName.setText(populartitle + "");

        AppUtils.showProgressDialog(this);

        subCategoryList = new ArrayList<MainSubData>();

        // The result goes to a SubCategoryLoadHandler built around this activity.
        ApiClient.getSubCatListServer(R.string.internet_connection_error_text, url, this, new SubCategoryLoadHandler(this));

    }


    public void OnBackClick(View view) {
        finish();
    }

    /**
     * Reads selected, which must be set before an interstitial started with this listener
     * completes. FOLDERNAME carries the full title, which ShowWallpaperActivity compares with
     * "All". Until a wallpaper is tapped (a crop on a fresh screen, say) nothing is selected and
     * nothing opens.
     */
    @Override
    public void OnInterstitialLoaded() {
        if (selected == null) return;
        Intent intent = new Intent(SubCategoryActivity.this, ShowWallpaperActivity.class);
        intent.putExtra("PATH", selected.getmUrl());
        intent.putExtra("FOLDERNAME", wallpaperTitle);
        intent.putExtra("ID", selected.getmKey());
        startActivity(intent);
    }

    /**
     * Lets any content picker return a JPEG or PNG image; request code 22 is matched in
     * onActivityResult.
     */
    public void OnGalleryClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "image/jpeg",
                "image/png"
        });
        startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)), 22);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for both requests.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 22) {
                Uri selectedImage = data.getData();
                StringBuilder path = new StringBuilder();
                StringBuilder dirPath = new StringBuilder();

                // On Android Q and later, the crop folder is the app's external files directory,
                // or a fixed /storage/emulated/0/Android/data/<package> path when that is
                // unavailable. Earlier releases build <external storage>/Android/data/<package>.
                // In every case a wallpaper subfolder is appended and created if absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File appDirectory = getExternalFilesDir(null);
                    if (appDirectory == null) {
                        dirPath.append(File.separator)
                                .append("storage")
                                .append(File.separator)
                                .append("emulated")
                                .append(File.separator)
                                .append("0")
                                .append(File.separator)
                                .append("Android")
                                .append(File.separator)
                                .append("data")
                                .append(File.separator)
                                .append(getPackageName());
                    } else {
                        dirPath.append(appDirectory.getAbsolutePath());
                    }
                } else {
                    dirPath.append(Environment.getExternalStorageDirectory())
                            .append(File.separator)
                            .append("Android")
                            .append(File.separator)
                            .append("data")
                            .append(File.separator)
                            .append(getPackageName());
                }
                String dirPathStr = dirPath.append(File.separator)
                        .append("wallpaper")
                        .toString();
                File dir = new File(dirPathStr);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The file is named by System.currentTimeMillis(), so crops made at different
                // times do not overwrite each other.
                cropImagePath = path.append(dirPathStr)
                        .append(File.separator)
                        .append(System.currentTimeMillis())
                        .append(".jpg")
                        .toString();
                int[] targetSize = {
                        getSharedPreferences("sharedpreferences", MODE_PRIVATE).getInt("width_s", 0),
                        getSharedPreferences("sharedpreferences", MODE_PRIVATE).getInt("height_s", 0),
                        getSharedPreferences("sharedpreferences", MODE_PRIVATE).getInt("noti_s", 0)
                };
                // Each side falls back on its own: a stored width of 720 with no stored height
                // gives a 720x1920 limit.
                int x = targetSize[0];
                int y = targetSize[1];
                // fall back to 1080x1920 when no screen size was stored
                if (targetSize[0] == 0) {
                    x = 1080;
                }
                if (targetSize[1] == 0) {
                    y = 1920;
                }

                // UCrop writes into cropImagePath and reports back with UCrop.REQUEST_CROP, which
                // the branch below handles.
                UCrop.of(selectedImage, Uri.fromFile(new File(cropImagePath)))
                        .withMaxResultSize(x, y)
                        .start(this);

            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Decoding and saving run off the main thread.
                new Thread(new SaveCroppedImageRunnable()).start();
            }
        }
    }


    /**
     * Decodes the UCrop output and saves it as iOS_wallpaper_<millis> under SuperHerosWP. It then
     * deletes the temporary crop and keeps the returned path in cropImagePath. Next it shows an
     * interstitial through the counter helper, with this activity as listener. Any exception ends
     * in an error toast posted to the main thread.
     */
    public final class SaveCroppedImageRunnable implements Runnable {
        @Override
        public final void run() {

            try {
                Bitmap b = BitmapFactory.decodeFile(cropImagePath);

                String filePath = AppUtils.saveBitmap(SubCategoryActivity.this, b, Bitmap.CompressFormat.JPEG, "image/jpeg", "SuperHerosWP", "iOS_wallpaper_" + System.currentTimeMillis());
                File file2 = new File(cropImagePath);
                if (file2.exists()) {
                    file2.delete();
                }
                cropImagePath = filePath;


                GoogleAds.showInterstitialAdsWithCounter(SubCategoryActivity.this, SubCategoryActivity.this);

            } catch (Exception e2) {
                runOnUiThread(() -> Toast.makeText(SubCategoryActivity.this, R.string.error, Toast.LENGTH_SHORT).show());

            }
        }
    }
}
