package com.rennorel.ioswallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.adsHelper.AppOpenManager;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;

import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import server.ContentServer;

/** Shared steps of the tests: the content stand-in, fresh app statics, waiting on real threads. */
public final class TestSupport {
    public static final String CONTENT = "http://127.0.0.1:" + ContentServer.PORT + "/";
    /** A port on this machine where nothing listens: every fetch from it fails. */
    public static final String UNREACHABLE = "http://127.0.0.1:" + (ContentServer.PORT + 1) + "/";

    /** Serves stubs/content and clears what the app keeps in statics between screens. */
    public static void reset() throws IOException {
        ContentServer.start(new File("stubs/content"));
        AppUtils.cacheDirName = "";
        AppUtils.downloadUrl = null;
        AppUtils.currentCategory = "";
        AppUtils.allWallpapersUrl = "";
        AppUtils.pageSize = 10;
        AppUtils.lastClickTime = 0;
        AppUtils.loadingDialog = null;
        AppUtils.progressDialog = null;
        GoogleAds.GoogleFLAG = false;
        GoogleAds.RewordAds_FLAG = false;
        GoogleAds.ads_counter = 3;
        GoogleAds.clickCount = 0;
        GoogleAds.mInterstitialAd = null;
        GoogleAds.isLoading = false;
        GoogleAds.sinterstitial_ad = "";
        GoogleAds.srewarded_ad = "";
        GoogleAds.sapp_open_ad = "";
        AppOpenManager.isShowingAd = false;
        MainActivity.instance = null;
        try {
            remoteValue(null, null);
            // FileProvider keeps its roots from an earlier test's data directory.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // Picasso and Glide keep worker threads that ended with the earlier test.
            java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
            com.bumptech.glide.Glide.tearDown();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The values remote config gives the main screen, as its fetch sets them. */
    public static void configured() {
        AppUtils.cacheDirName = CONTENT + "categories.json";
        AppUtils.currentCategory = CONTENT + "sub/";
        AppUtils.allWallpapersUrl = CONTENT + "www.dropbox/all.json";
        AppUtils.downloadUrl = CONTENT + "privacy.html";
        AppUtils.pageSize = 22;
        GoogleAds.GoogleFLAG = true;
    }

    /** Puts a value on the remote config stand-in's backend, which has none of its own; null clears them. */
    @SuppressWarnings("unchecked")
    public static void remoteValue(String key, String value) throws ReflectiveOperationException {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        java.lang.reflect.Field fetched = FirebaseRemoteConfig.class.getDeclaredField("fetched");
        fetched.setAccessible(true);
        java.util.Map<String, String> values = (java.util.Map<String, String>) fetched.get(remoteConfig);
        synchronized (remoteConfig) {
            if (key == null) values.clear(); else values.put(key, value);
        }
    }

    /** Runs the main looper until condition holds, while background threads do their work. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for about millis while background threads work. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Waits for the next activity that activity starts, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the activity of intent as the app would: created, started, resumed, visible. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }
}
