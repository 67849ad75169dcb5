/*
 * Glide request listener that hides a download row's progress bar when its image load finishes, on
 * success or on failure.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DownloadImageListener implements RequestListener<Drawable> {
    public final DownloadAdapter.DownloadHolder holder;

    public DownloadImageListener(DownloadAdapter adapter,
                          DownloadAdapter.DownloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.progress.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its own failure handling, such as showing any
        // error drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the loaded drawable into the target as usual.
        this.holder.progress.setVisibility(View.GONE);
        return false;
    }
}
