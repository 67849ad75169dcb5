/*
 * Shows a non-cancelable dialog offering to watch a rewarded ad. Tapping the watch row swaps the
 * icon for a progress bar and loading text, then resets the host ShowWallpaperActivity's reward
 * flag. It then either grants the reward at once or starts loading a rewarded ad, whose callback
 * is handed the activity and this dialog. The close icon only dismisses the dialog. The cached
 * dialog field is cleared on every dismiss.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.wallpaper.ui.RewardAdLoadCallback;

import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.wallpaper.ronaldo.R;

@SuppressLint("ValidFragment")
public class RewardDialogFragment extends DialogFragment {
    public AlertDialog dialog;
    public RewardDialogHost host;
    /**
     * The empty constructor is needed when the framework recreates the fragment; host stays null
     * then.
     */
    public RewardDialogFragment() {
    }

    public RewardDialogFragment(RewardDialogHost host) {
        this.host = host;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder
                (this.getActivity());
        LayoutInflater layoutInflater =
                this.getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_reward, null);
        builder.setView(view);
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // Outside taps do not close the dialog, which leaves the close icon as the way out shown
        // in this layout.
        dialog.setCanceledOnTouchOutside(false);
        ImageView watch = view.findViewById(R.id.ivWatch);
        ProgressBar progressBar = view.findViewById(R.id.ivProgress);
        TextView textView2 = view.findViewById(R.id.tvWatch);
        ImageView imageView = view.findViewById(R.id.ivClose);
        textView2.setText(getString(R.string.txt_watch));
        LinearLayout mWatch = view.findViewById(R.id.linWatch);
        mWatch.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                watch.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                textView2.setText(getString(R.string.txt_loading_ads));
                // The dialog and activity are captured at tap time so the asynchronous load
                // callback receives the same objects.
                AlertDialog currentDialog = RewardDialogFragment.this.dialog;
                Activity hostActivity = getActivity();
                // The cast throws unless the fragment is hosted by a ShowWallpaperActivity.
                ShowWallpaperActivity activity = (ShowWallpaperActivity) hostActivity;
                String rewardedAdId = GoogleAds.srewarded_ad;
                // The flag is reset before each attempt, so a true value left from an earlier tap
                // is not reused.
                activity.rewardEarned = false;
                // without an ad unit or with ads disabled the reward is granted right away
                if (rewardedAdId == null || rewardedAdId.isEmpty() || !GoogleAds.GoogleFLAG) {
                    activity.rewardEarned = true;
                    activity.onRewardComplete();
                } else {
                    // RewardedAd.load returns at once and reports back later through the callback.
                    // Until then the progress bar and loading text set above stay on screen.
                    RewardedAd.load(activity, rewardedAdId, new AdRequest.Builder().build(),
                            new RewardAdLoadCallback(activity, currentDialog, hostActivity));
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers onDismiss, which clears the cached dialog field.
                RewardDialogFragment.this.dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The field is cleared so the next onCreateDialog builds a new dialog instead of reusing
        // this one.
        this.dialog = null;
    }

    public interface RewardDialogHost {
    }
}
