/*
 * Builds a non-cancelable exit dialog from an inflated layout with two buttons and handles both
 * taps itself. The discard button opens the store listing for this package. The cancel button
 * finishes the activity and removes its task. Either way the dialog is then dismissed. The built
 * dialog is cached in a field and cleared on dismiss, so the next show builds a fresh one.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.wallpaper.ronaldo.R;

@SuppressLint("ValidFragment")
public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {
    public AlertDialog dialog;
    public ExitDialogHost host;

    public MaterialButton discardButton, cancelButton;

    /**
     * The empty constructor lets the framework recreate the fragment; host is null in that case.
     */
    public ExitDialogFragment() {
    }

    public ExitDialogFragment(ExitDialogHost host) {
        this.host = host;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        LayoutInflater layoutInflater =
                this.getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_exit, null);
        builder.setView(view);
        // A cached dialog is only reused if onCreateDialog runs again before onDismiss clears the
        // field.
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        discardButton = view.findViewById(R.id.mMbtnDiscard);
        cancelButton = view.findViewById(R.id.mMbtnCancel);

        discardButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        return dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the cached dialog makes the next onCreateDialog build a new one.
        this.dialog = null;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mMbtnDiscard) {
            // opens this app's page in the store; without a store app the dialog just closes
            Activity activity = getActivity();
            StringBuilder builder = new StringBuilder("market://details?id=").append(activity.getPackageName());
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        }
        if (v.getId() == R.id.mMbtnCancel) {
            // finishAndRemoveTask closes the activity and also drops its task from the recent apps
            // list.
            getActivity().finishAndRemoveTask();
            dialog.dismiss();
        }
    }

    public interface ExitDialogHost {
    }
}
