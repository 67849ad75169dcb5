/*
 * Splash screen that, when online, configures Firebase Remote Config, then fetches and activates
 * its values and hands the result to RemoteConfigListener; offline it shows a toast and stays
 * open.
 */
package com.rennorel.ioswallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.wallpaper.ronaldo.R;

import app.util.AppUtils;
import app.wallpaper.ui.RemoteConfigListener;

public class SplashActivity extends AppCompatActivity {
  public FirebaseRemoteConfig remoteConfig;

  /**
   * Preloads the full-screen ad, opens MainActivity and finishes the splash screen so that Back
   * does not return to it.
   */
  public static void openMainActivity(SplashActivity activity) {
    GoogleAds.loadpreloadFullAds(activity);
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_slplash);
    boolean isOnline = AppUtils.isNetworkConnected(this);
    if (isOnline) {
      remoteConfig = FirebaseRemoteConfig.getInstance();
      FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
      // A one-second minimum interval makes almost every launch fetch from the server instead of
      // reusing cached values.
      configBuilder.setMinimumFetchIntervalInSeconds(1L);
      FirebaseRemoteConfigSettings configSettings = configBuilder.build();
      remoteConfig.setConfigSettingsAsync(configSettings);
      // Defaults from the XML resource apply until fetched values have been activated.
      remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
      // Passing the activity scopes the listener, so it is removed when the activity stops.
      remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigListener(this));
    } else {
      Toast.makeText(SplashActivity.this, "Turn ON Internet..!", Toast.LENGTH_LONG).show();
    }
  }
}
