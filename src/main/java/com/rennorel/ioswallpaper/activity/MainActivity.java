/*
 * Hosts the two-tab home screen and copies remote settings into static fields of AppUtils and
 * GoogleAds. A blank AppUtils.cacheDirName means the settings are not loaded yet. In that case
 * onCreate sets pendingClickId to 22 and calls loadRemoteConfig. The fetch callback then switches
 * on pendingClickId to finish the waiting action: building the pager, or opening the URL read from
 * the "spolicy" key. pendingClickId is shared between the click handlers and that callback, so it
 * must be set before loadRemoteConfig runs.
 */
package com.rennorel.ioswallpaper.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.fragment.AllWallpaperFragment;
import com.rennorel.ioswallpaper.fragment.CategoryFragment;
import com.rennorel.ioswallpaper.util.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.wallpaper.ronaldo.R;

import app.dialog.ExitDialogFragment;
import app.util.AppUtils;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements GoogleAds.OnInterstitialListener {

    /**
     * Set in onCreate; the error toast in the privacy branch of the config callback uses it as its
     * context.
     */
    public static MainActivity instance = null;

    /**
     * Tells the remote-config callback what to finish: 22 for launch setup, or R.id.mIVPrivacy for
     * the privacy link. Any other value only stores the config and does nothing more.
     */
    public int pendingClickId;

    @BindView(R.id.mLLToolbar)
    public LinearLayout mLLToolbar;


    @BindView(R.id.mRLayout)
    public LinearLayout mRLayout;


    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.pager)
    public CustomViewPager pager;

    public WallpaperPagerAdapter pagerAdapter;


    /**
     * Allows one automatic re-fetch when the launch fetch leaves cacheDirName blank; after that
     * only the "Try Later" toast appears. Nothing here resets it.
     */
    public boolean retried = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Setting global context
        MainActivity.instance = this;

        if (AppUtils.isBlank(AppUtils.cacheDirName)) {
            pendingClickId = 22;
            loadRemoteConfig();
        } else setupViewPager();

        // WRITE_EXTERNAL_STORAGE is requested only below Android 11 (R). Runtime requests exist
        // only from M upward; below M the permission is granted at install. Request code 22 is
        // matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 22);
                }
            }
        }
    }


    /**
     * With no network this only shows a toast and leaves pendingClickId unchanged, so the launch
     * pager stays empty until this is called again.
     */
    public final void loadRemoteConfig() {
        if (AppUtils.isNetworkConnected(this)) {
            AppUtils.showProgressDialog(this);

            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // A one-second minimum interval makes fetchAndActivate go to the server almost every
            // time instead of using cached values.
            settingsBuilder.setMinimumFetchIntervalInSeconds(1L);
            FirebaseRemoteConfigSettings settings = settingsBuilder.build();

            remoteConfig.setConfigSettingsAsync(settings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            // Passing this activity ties the listener to it, so the listener is removed if the
            // activity stops before the task completes.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    // The callback runs on success and failure alike. A key missing from both the
                    // server and the defaults makes get return null, which throws and skips every
                    // assignment after it.
                    try {

                        GoogleAds.getRealID(remoteConfig, true);

                        GoogleAds.RewordAds_FLAG = remoteConfig.getAll().get("srewarded_flag").asBoolean();

                        GoogleAds.ads_counter = (int) remoteConfig.getAll().get("ads_counter").asLong();

                        AppUtils.downloadUrl = remoteConfig.getAll().get("spolicy").asString();

                        AppUtils.cacheDirName = remoteConfig.getAll().get("base_url").asString();
                        AppUtils.currentCategory = remoteConfig.getAll().get("sub_url").asString();
                        // mTotalCat is read as a double and truncated toward zero, so 12.9 becomes
                        // 12.
                        AppUtils.pageSize = (int) remoteConfig.getAll().get("mTotalCat").asDouble();

                        AppUtils.allWallpapersUrl = remoteConfig.getAll().get("wp_url").asString();


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Set even when the fetch failed or one of the reads above threw.
                    GoogleAds.GoogleFLAG = true;


                    // The dialog opened in loadRemoteConfig is closed before the switch, including
                    // before a retry, which opens a new dialog.
                    AppUtils.dismissDialogs();

                    switch (pendingClickId) {
                        // Main at launch id
                        case 22: {
                            if (!AppUtils.isBlank(AppUtils.cacheDirName)) {
                                setupViewPager();
                            } else {
                                if (!retried) {
                                    retried = true;
                                    loadRemoteConfig();
                                } else {
                                    Toast.makeText(MainActivity.this, "Try Later..!", Toast.LENGTH_SHORT).show();
                                }

                            }
                            break;
                        }


                        case R.id.mIVPrivacy: {
                            // A repeated tap inside AppUtils.isDoubleClick's window ends the
                            // callback without opening the link.
                            if (AppUtils.isDoubleClick()) {
                                return;
                            }
                            if (!AppUtils.isBlank(AppUtils.downloadUrl)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.downloadUrl));
                                startActivity(intent);
                            } else {
                                Toast.makeText(instance, "Something Went Wrong..!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }


                    }

                }
            });
        } else {
            Toast.makeText(this, "Turn on Internet please..!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the adapter with two fragments in a fixed order: All at position 0 and Categories at
     * 1. It then links the tabs to the pager. Swiping is turned off, so tab taps are the only way
     * to change pages, and the listener moves the pager to the tapped tab's position.
     */
    public void setupViewPager() {

        pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new AllWallpaperFragment(), "All");
        pagerAdapter.addFragment(new CategoryFragment(), "Categories");
        pager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive when tabs change.
        pager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(pager);


        // for disable swipe
        pager.setPagingEnabled(false);

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }
        };
        // register the listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }

    public void OnClickDownloadWp(View view) {
        Intent intent = new Intent(this, DownloadActivity.class);
        startActivity(intent);
    }

    /**
     * If the "spolicy" URL is not loaded yet, the clicked view's id is saved so the config
     * callback can open the link after the fetch. That switch handles only R.id.mIVPrivacy, so the
     * link opens only when this handler is attached to that view.
     */
    public void OnClickPrivacy(View view) {

        if (AppUtils.isBlank(AppUtils.downloadUrl)) {
            pendingClickId = view.getId();
            loadRemoteConfig();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.downloadUrl)));
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes the activity directly; it only
        // shows the exit dialog.
        new ExitDialogFragment(new ExitDialogFragment.ExitDialogHost() {
        }).show(getSupportFragmentManager(), "");

    }


    // onClick listeners
    public void onMainOptionClick(View v) {
        // Only records the id; it has an effect when the next remote-config callback switches on
        // it.
        pendingClickId = v.getId();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 22) {
            // An empty results array means the request was interrupted, and this is treated the
            // same as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "You must accept this permission to be able to download wallpaper!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    // for ads
    @Override
    public void OnInterstitialLoaded() {
        Intent intent = new Intent(this, DownloadActivity.class);
        startActivity(intent);
    }

    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment, so position n maps
     * to the nth fragment and the nth title; both lists must stay the same length.
     */
    public class WallpaperPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<>();
        public ArrayList<String> titles = new ArrayList<>();

        public WallpaperPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
