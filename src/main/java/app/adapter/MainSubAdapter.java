/*
 * Shows sub-category thumbnails, first mapping each adapter position through indices to an entry
 * in items. Binding loads that entry's mini URL with Glide and attaches a MainSubImageListener,
 * which hides the progress bar when the load ends. It also sets a CategoryClickListener that
 * repeats the same index lookup when the thumbnail is tapped.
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

import com.rennorel.ioswallpaper.model.jsonModel.MainSubData;
import com.wallpaper.ronaldo.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MainSubAdapter extends RecyclerView.Adapter {
    public ArrayList<MainSubData> items;
    /**
     * This default list is replaced by the one passed to the constructor.
     */
    public ArrayList<Integer> indices = new ArrayList();
    public Context context;
    public MainSubHost host;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        return new MainSubHolder(LayoutInflater.from
                (parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }
    public MainSubAdapter(Context context,
                          ArrayList<MainSubData> alCategory,
                          ArrayList<Integer> alIndices,
                          MainSubHost host) {
        this.context = context;
        this.items = alCategory;
        this.host = host;
        this.indices = alIndices;
    }
    @Override
    public int getItemCount() {
        // The count comes from items, not indices. If indices holds fewer entries than items,
        // binding a late row throws IndexOutOfBoundsException.
        return items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int pos) {
        MainSubHolder mainSubHolder = ((MainSubHolder) viewHolder);
        String imgUrl = items.get(indices.get(pos)).getmUrlMini();

        Glide.with(context).load(imgUrl)
                        .centerCrop().listener(new MainSubImageListener(this, mainSubHolder))
                .into(mainSubHolder.thumb);

        // The listener keeps the position it was given, so it is replaced on every bind to match
        // the row the holder now shows.
        mainSubHolder.thumb.setOnClickListener(new CategoryClickListener
                (MainSubAdapter.this, pos));
    }
    public interface MainSubHost {
    }
    public class MainSubHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ProgressBar progress;
        public MainSubHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.mIView);
            progress = itemView.findViewById(R.id.mProgress);
        }
    }
}
