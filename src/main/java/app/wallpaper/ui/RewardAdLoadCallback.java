package app.wallpaper.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;

/**
 * Shows the loaded rewarded ad on the host activity in place of the reward dialog. The reward
 * marks the activity, and the ad's end completes it. An ad that cannot be had grants the reward,
 * as having no ad unit does.
 */
public class RewardAdLoadCallback extends RewardedAdLoadCallback {
    public final ShowWallpaperActivity activity;
    public final AlertDialog dialog;
    public final Activity hostActivity;

    public RewardAdLoadCallback(ShowWallpaperActivity activity, AlertDialog dialog, Activity hostActivity) {
        this.activity = activity;
        this.dialog = dialog;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.onRewardComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                activity.onRewardComplete();
            }
        });
        ad.show(hostActivity, reward -> activity.rewardEarned = true);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.rewardEarned = true;
        activity.onRewardComplete();
    }
}
