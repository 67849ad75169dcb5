/*
 * Lists a sub-category's wallpapers, loading each item's thumb URL into its row with Glide after
 * rewriting the Dropbox share host. Progress bars are hidden as soon as each holder is created,
 * and no load listener is attached. A tap copies the item's thumb URL and category id into the
 * host fragment, then requests an interstitial ad through that fragment's activity.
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

import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.fragment.AllWallpaperFragment;
import com.rennorel.ioswallpaper.model.jsonModel.SubCatData;
import com.wallpaper.ronaldo.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter {
    public final ArrayList<SubCatData> items;
    public Context context;
    public final WallpaperHost host;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        return new WallpaperHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }
    public WallpaperAdapter(Context context, ArrayList<SubCatData>
            items, WallpaperHost wallpaperHost) {
        this.context = context;
        this.items = items;
        this.host = wallpaperHost;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        WallpaperHolder holder = (WallpaperHolder) viewHolder;
        String imgUrl = items.get(i).getThumb();
        // Dropbox share links are turned into direct content links
        Glide.with(context)
                .load(imgUrl.replace("www.dropbox","dl.dropboxusercontent"))
                .into(holder.thumb);
    }
    public interface WallpaperHost {
    }
    public class WallpaperHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ProgressBar progress;
        public WallpaperHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.mIView);
            progress = itemView.findViewById(R.id.mProgress);
            // The bar is hidden here because nothing in this adapter would hide it after a load.
            progress.setVisibility(View.GONE);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WallpaperHost host = WallpaperAdapter.this.host;
                    // getAdapterPosition gives the holder's current row, so this single listener
                    // stays correct as holders are recycled.
                    SubCatData data = WallpaperAdapter.this.items.get(getAdapterPosition());
                    // The host must be an AllWallpaperFragment, or the cast throws. getActivity
                    // returns null if the fragment is not attached.
                    AllWallpaperFragment fragment = (AllWallpaperFragment) host;
                    fragment.imagePath = data.getThumb();
                    fragment.wallpaperId = data.getCatid();
                    GoogleAds.showInterstitialAdsWithCounter(fragment.getActivity(), fragment);
                }
            });
        }
    }
}
