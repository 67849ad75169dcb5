package com.rennorel.ioswallpaper.adsHelper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.rennorel.ioswallpaper.MyApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Tracks the foreground activity through lifecycle callbacks and holds at most one app open ad,
 * treated as valid for four hours after loading.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
	public static final String LOG_TAG = "AppOpenManager";

	public Activity currentActivity;
	public final MyApp myApplication;
	public AppOpenAd appOpenAd = null;
	public AppOpenAd.AppOpenAdLoadCallback loadCallback;
	public OnLoadCompleteListener onLoadCompleteListener;
	/**
	 * Static, so the showing state is shared by every instance.
	 */
	public static boolean isShowingAd = false;

	public long loadTime = 0;

	/**
	 * Constructor
	 */
	public AppOpenManager(MyApp myApplication) {
		this.myApplication = myApplication;
		this.myApplication.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	/**
	 * Request an ad
	 */
	public void fetchAd(final Activity activity, final OnLoadCompleteListener onLoadCompleteListener) {
		// Have unused ad, no need to fetch another.
		if (isAdAvailable()) {
			onLoadCompleteListener.onLoadComplete();
			return;
		}

		loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
			@Override
			public void onAdLoaded(final AppOpenAd ad) {
				// Called when an app open ad has loaded.
				AppOpenManager.this.appOpenAd = ad;
				// This timestamp drives the four-hour expiry in isAdAvailable.
				AppOpenManager.this.loadTime = (new Date()).getTime();
				// A freshly loaded ad is shown at once.
				showAdIfAvailable(activity, onLoadCompleteListener);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Called when an app open ad has failed to load.
				onLoadCompleteListener.onLoadComplete();
			}
		};
		AdRequest request = getAdRequest();
		AppOpenAd.load(this.myApplication, GoogleAds.sapp_open_ad, request,
				AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
	}

	/**
	 * Shows the ad if one isn't already showing.
	 */
	public void showAdIfAvailable(final Activity activity,
	                              final OnLoadCompleteListener onLoadCompleteListener) {
		// Only show ad if there is not already an app open ad currently showing
		// and an ad is available.
		if (!isShowingAd && isAdAvailable()) {
			Log.d(LOG_TAG, "Will show ad.");

			// Kept in a field because the full-screen callbacks fire after this method returns.
			this.onLoadCompleteListener = onLoadCompleteListener;

			FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					// Set the reference to null so isAdAvailable() returns false.
					AppOpenManager.this.appOpenAd = null;
					// Clearing the ad on dismissal makes the next show request fetch a new ad.
					isShowingAd = false;

					AppOpenManager.this.onLoadCompleteListener.onLoadComplete();
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					AppOpenManager.this.onLoadCompleteListener.onLoadComplete();
				}

				@Override
				public void onAdShowedFullScreenContent() {
					isShowingAd = true;
				}
			};

			this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
			// The ad is shown on the activity tracked by the lifecycle callbacks, not on the
			// activity argument.
			this.appOpenAd.show(this.currentActivity);
		} else {
			Log.d(LOG_TAG, "Can not show ad.");
			// If an ad is still showing and valid, fetchAd calls the listener at once.
			fetchAd(activity, onLoadCompleteListener);
		}
	}

	/**
	 * LifecycleObserver methods
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		Log.d(LOG_TAG, "onStart");
	}

	/**
	 * ActivityLifecycleCallback methods
	 */
	@Override
	public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {}

	@Override
	public void onActivityStarted(final Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityResumed(final Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityStopped(final Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Only the current activity clears the reference; an older one leaves it.
		if (this.currentActivity == activity) {
			this.currentActivity = null;
		}
	}

	/** Check if ad was loaded more than n hours ago. */
	private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
		// For example, an ad loaded three hours ago gives 10,800,000 ms, which is less than
		// 14,400,000, so it is still valid. A loadTime of 0, meaning never loaded, always fails
		// this check.
		long dateDifference = (new Date()).getTime() - this.loadTime;
		long numMilliSecondsPerHour = 3600000;
		return (dateDifference < (numMilliSecondsPerHour * numHours));
	}

	/** Check if ad exists and can be shown. */
	public boolean isAdAvailable() {
		return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
	}

	/** Creates and returns ad request. */
	private AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}

	/**
	 * Callback interface.
	 */
	public interface OnLoadCompleteListener {
		void onLoadComplete();
		void onLoadFailed();
	}
}
