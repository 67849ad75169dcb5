/*
 * Application class that records itself in a static field, starts the Mobile Ads SDK and creates
 * the app-open ad manager, which is then reachable through the static appOpenManager field.
 */
package com.rennorel.ioswallpaper;

import androidx.multidex.MultiDexApplication;

import com.rennorel.ioswallpaper.adsHelper.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApp extends MultiDexApplication {

    public static MyApp instance;
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // for ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // The manager is created as soon as initialize is called, without waiting for it to
        // finish, because the completion listener above does nothing.
        appOpenManager = new AppOpenManager(this);

    }
}
