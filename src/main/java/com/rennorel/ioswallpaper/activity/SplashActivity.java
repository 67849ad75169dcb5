package com.rennorel.ioswallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.wallpaper.ronaldo.R;

import app.async.fx;
import app.util.AppUtils;
import app.wallpaper.ui.RemoteConfigListener;
import d.e.d.d0.n;
import d.e.d.d0.s;

/**
 * Fetches remote config before leaving the splash screen. Only the online path does any work.
 */
public class SplashActivity extends AppCompatActivity {
  public n remoteConfig;

  /**
   * Finishing after startActivity keeps the splash screen off the back stack.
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
    // Offline, only a toast is shown, and nothing here moves on from the splash screen.
    boolean isOnline = AppUtils.isNetworkConnected(this);
    if (isOnline) {
      remoteConfig = n.d();
      s.b_2 configBuilder = new s.b_2();
      configBuilder.a(1L);
      s configSettings = new s(configBuilder, null);
      n forth = remoteConfig;
      fx.f(forth.c, () -> forth.h(configSettings));
      remoteConfig.l(R.xml.remote_config_defaults);
      remoteConfig.b().addOnCompleteListener(this, new RemoteConfigListener(this));
    } else {
      Toast.makeText(SplashActivity.this, "Turn ON Internet..!", Toast.LENGTH_LONG).show();
    }
  }
}
