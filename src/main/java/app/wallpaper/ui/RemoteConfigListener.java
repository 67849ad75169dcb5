package app.wallpaper.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.rennorel.ioswallpaper.MyApp;
import com.rennorel.ioswallpaper.activity.SplashActivity;
import com.rennorel.ioswallpaper.adsHelper.AppOpenManager;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;

/**
 * Once the splash screen's remote config fetch completes, reads the ad unit ids and runs the
 * app-open ad step; the main screen opens when that step is over, ad or not.
 */
public class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public RemoteConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        try {
            GoogleAds.getRealID(activity.remoteConfig, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApp.appOpenManager.showAdIfAvailable(activity, new AppOpenManager.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete() {
                SplashActivity.openMainActivity(activity);
            }

            @Override
            public void onLoadFailed() {
                SplashActivity.openMainActivity(activity);
            }
        });
    }
}
