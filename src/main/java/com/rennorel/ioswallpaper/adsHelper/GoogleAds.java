package com.rennorel.ioswallpaper.adsHelper;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.util.AppUtils;

/**
 * Ad unit ids and flags read from remote config, and the interstitial that screens show before
 * they move on. The listener is always called, on the main thread, whether an ad showed or not.
 */
public class GoogleAds {
    public static String sinterstitial_ad = "";
    public static String srewarded_ad = "";
    public static String sapp_open_ad = "";
    /** Set once remote config has been read; ads stay off until then. */
    public static boolean GoogleFLAG = false;
    public static boolean RewordAds_FLAG = false;
    /** Every ads_counter-th counted tap shows the interstitial. */
    public static int ads_counter = 3;
    public static int clickCount = 0;
    public static InterstitialAd mInterstitialAd;
    public static boolean isLoading = false;

    public interface OnInterstitialListener {
        void OnInterstitialLoaded();
    }

    /**
     * Reads the ad unit ids. With isReal false they are cleared, so that no ad loads.
     */
    public static void getRealID(FirebaseRemoteConfig remoteConfig, boolean isReal) {
        sinterstitial_ad = isReal ? remoteConfig.getAll().get("sinterstitial_ad").asString() : "";
        srewarded_ad = isReal ? remoteConfig.getAll().get("srewarded_ad").asString() : "";
        sapp_open_ad = isReal ? remoteConfig.getAll().get("sapp_open_ad").asString() : "";
    }

    /**
     * Loads an interstitial to show later, unless one is ready or loading. The splash screen calls
     * this before GoogleFLAG is set, so only showing waits for the flag.
     */
    public static void loadpreloadFullAds(Activity activity) {
        if (AppUtils.isBlank(sinterstitial_ad) || mInterstitialAd != null || isLoading) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(activity, sinterstitial_ad, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                mInterstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoading = false;
            }
        });
    }

    /** Counts the tap; only every ads_counter-th one shows the interstitial. */
    public static void showInterstitialAdsWithCounter(Activity activity, OnInterstitialListener listener) {
        clickCount++;
        if (ads_counter > 0 && clickCount % ads_counter == 0) {
            showInterstitialAds(activity, listener);
        } else {
            activity.runOnUiThread(listener::OnInterstitialLoaded);
        }
    }

    /**
     * Shows the preloaded interstitial and calls the listener once it is dismissed or fails to
     * show; without one, calls it at once. Either way the next one is preloaded.
     */
    public static void showInterstitialAds(Activity activity, OnInterstitialListener listener) {
        activity.runOnUiThread(() -> {
            InterstitialAd ad = mInterstitialAd;
            if (!GoogleFLAG || ad == null) {
                listener.OnInterstitialLoaded();
                loadpreloadFullAds(activity);
                return;
            }
            mInterstitialAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    listener.OnInterstitialLoaded();
                    loadpreloadFullAds(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    onAdDismissedFullScreenContent();
                }
            });
            ad.show(activity);
        });
    }
}
