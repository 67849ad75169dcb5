/*
 * Shows a grid of downloaded wallpapers given as path or URL strings, with one inflated item
 * layout per entry. Binding loads each string into the thumbnail with Glide. A
 * DownloadImageListener hides the row's progress bar once that load ends, whether it succeeds or
 * fails. A tap stores the tapped string on the host activity and requests an interstitial ad with
 * that activity as both context and callback.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.rennorel.ioswallpaper.activity.DownloadActivity;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.wallpaper.ronaldo.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference and its size is the item count, so changes to it must
     * be followed by a notify call on this adapter.
     */
    public final ArrayList<String> items;
    public Context context;
    public final DownloadHost host;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        return new DownloadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }
    public DownloadAdapter(Context context, ArrayList<String> items,
                           DownloadHost host) {
        this.context = context;
        this.items = items;
        this.host = host;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        DownloadHolder downloadHolder = ((DownloadHolder) viewHolder);
        String imgUrl = items.get(i);
        int size = context.getResources().getDisplayMetrics().widthPixels;
        Glide.with(context).load(imgUrl).centerCrop().listener(new DownloadImageListener(this, downloadHolder)).into(downloadHolder.thumb);
    }
    public class DownloadHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ProgressBar progress;
        public DownloadHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.mIView);
            progress = itemView.findViewById(R.id.mProgress);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadHost host = DownloadAdapter.this.host;
                    // getAdapterPosition reads the holder's current row, so this one listener, set
                    // when the holder is created, stays correct as the holder is recycled for
                    // other rows.
                    String imageUrl = DownloadAdapter.this.items.get(getAdapterPosition());
                    // The host must be a DownloadActivity, or the cast throws.
                    DownloadActivity activity = (DownloadActivity) host;
                    activity.imagePath = imageUrl;
                    GoogleAds.showInterstitialAdsWithCounter(activity, activity);
                }
            });
        }
    }
    /**
     * Marker type with no methods; the click handler relies on the implementing object being a
     * DownloadActivity.
     */
    public interface DownloadHost {
    }
}
