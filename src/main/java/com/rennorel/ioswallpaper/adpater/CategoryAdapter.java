/*
 * Feeds a RecyclerView of category entries, each an image loaded with Glide plus an optional
 * title, and can end the list with one load-more row that shows a spinner or an error with retry.
 * Callers add rows with appendItems and add the placeholder with showLoadMore, and getItemViewType
 * picks layout 1 for the last row only while showProgress is set. Tapping an image hands its key
 * to the owning CategoryFragment and shows an interstitial first unless ads are off. Tapping retry
 * asks the fragment to load categories again, and both click paths reach the fragment through
 * casts of the listener and host objects.
 */
package com.rennorel.ioswallpaper.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.fragment.CategoryFragment;
import com.rennorel.ioswallpaper.model.jsonModel.MainCatData;
import com.wallpaper.ronaldo.R;

import app.category.CategoryItemClickHandler;
import app.category.CategoryItemLongClickHandler;

import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public HostCallback host;
    public List<MainCatData> items;
    public ClickListener listener;
    /**
     * Set by showLoadMore; while true the last row is bound as the placeholder instead of a
     * category.
     */
    public boolean showProgress = false;
    /**
     * When true the placeholder row shows errorText, or a default message when it is null, instead
     * of the spinner; the retry click sets it back to false.
     */
    public boolean showError = false;
    public String errorText;

    /**
     * Declares no methods; the image click handler casts the instance it receives to
     * CategoryItemLongClickHandler.
     */
    public interface ClickListener {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only 0 and 1 come from getItemViewType; any other type would leave the holder null.
        switch (viewType) {

            case 0:
                View view1 = inflater.inflate(R.layout.item_photo, parent, false);
                viewHolder = new MovieVH(view1);
                break;

            case 1:
                View view2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new ProgressViewHolder(view2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The placeholder row also holds a MainCatData, the empty one added by showLoadMore, so
        // this lookup succeeds for both view types.
        final MainCatData model = items.get(position);
        int vt = getItemViewType(position);
        switch (vt) {
            case 0:
                final MovieVH movieVH = (MovieVH) holder;
                if (!AppUtils.isBlank(model.getmKey())) {
                    // Drops the first four characters of the key, so a key like "abcdSunset" shows
                    // as "Sunset"; the key must be at least four characters long.
                    String title = model.getmKey().substring(4);
                    movieVH.mTxtName.setText(title + "");
                    movieVH.mLLCat.setVisibility(View.VISIBLE);
                } else {
                    movieVH.mLLCat.setVisibility(View.GONE);
                }
                movieVH.lv_nativeads.setVisibility(View.GONE);
                movieVH.lv_nativeads.setVisibility(View.GONE);
                // The spinner is hidden on both success and failure, and returning false from each
                // callback lets Glide still put the image or error drawable into the target.
                Glide.with(context).load(model.getmUrl()).centerCrop().listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        movieVH.mProgress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        movieVH.mProgress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(movieVH.mIvBanner);

                break;
            case 1:
                ProgressViewHolder loadingVH = (ProgressViewHolder) holder;
                // Placeholder holders are recycled and rebound here, so each branch sets both
                // visibilities explicitly.
                if (showError) {
                    loadingVH.errorLayout.setVisibility(View.VISIBLE);
                    loadingVH.progressBar.setVisibility(View.GONE);

                    loadingVH.errorTxt.setText(errorText != null ?
                            errorText : context.getString(R.string.error_msg_unknown));

                } else {
                    loadingVH.errorLayout.setVisibility(View.GONE);
                    loadingVH.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The load-more placeholder is the last item of the list
        return (position == items.size() - 1 && showProgress) ? 1 : 0;
    }

    public class MovieVH extends RecyclerView.ViewHolder {
        @BindView(R.id.mIvBanner)
        public ImageView mIvBanner;
        @BindView(R.id.mProgress)
        public ProgressBar mProgress;
        @BindView(R.id.mLLCat)
        public LinearLayout mLLCat;

        @BindView(R.id.mTxtName)
        public TextView mTxtName;

        @BindView(R.id.lv_nativeads)
        public LinearLayout lv_nativeads;

        public MovieVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mIvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryAdapter adapter = CategoryAdapter.this;
                    if (adapter.listener != null) {
                        // The layout position indexes items directly, giving the row that was
                        // tapped at the moment of the click.
                        int s = getLayoutPosition();
                        String key = adapter.items.get(s).getmKey();

                        // The listener must be a CategoryItemLongClickHandler, or this cast throws
                        // ClassCastException.
                        CategoryItemLongClickHandler handler = (CategoryItemLongClickHandler) adapter.listener;
                        if (AppUtils.isNetworkConnected(handler.fragment.getContext())) {
                            CategoryFragment fragment = handler.fragment;
                            // The fragment keeps the action code and the item's key, stored in
                            // imageUrl, so it can finish the action after the interstitial; when
                            // ads are disabled OnInterstitialLoaded is called straight away with
                            // the same state.
                            fragment.pendingAction = 2;
                            fragment.imageUrl = key;
                            if (!AppUtils.isAdsDisabled()) {
                                GoogleAds.showInterstitialAds(fragment.getActivity(), fragment);
                            } else {
                                fragment.OnInterstitialLoaded();
                            }
                        } else {
                            Toast.makeText(handler.fragment.context, "Turn ON Internet..!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ProgressBar progressBar;
        public ImageButton retryButton;
        public TextView errorTxt;
        public LinearLayout errorLayout;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.loadmore_progress);
            retryButton = (ImageButton) v.findViewById(R.id.loadmore_retry);
            errorTxt = (TextView) v.findViewById(R.id.loadmore_errortxt);
            errorLayout = (LinearLayout) v.findViewById(R.id.loadmore_errorlayout);

            retryButton.setOnClickListener(this);
            errorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    // Clearing the error and then notifying the last position rebinds the
                    // placeholder with its spinner before the reload starts; the host must be a
                    // CategoryItemClickHandler for the cast below.
                    showError = false;
                    CategoryAdapter adapter = CategoryAdapter.this;
                    int p = adapter.items.size() - 1;
                    adapter.notifyItemRangeChanged(p, 1);
                    CategoryFragment.loadCategories(((CategoryItemClickHandler) host).fragment);

                    break;
            }
        }
    }

    public void showLoadMore() {

        // The flag is set before inserting so the new last row is bound as the placeholder; with
        // 10 items, for example, the placeholder lands at index 10.
        showProgress = true;
        MainCatData model = new MainCatData();

        items.add(model);
        int p = items.size() - 1;
        notifyItemRangeInserted(p, 1);
    }

    public void appendItems(List<MainCatData> pagedResponseList) {

        // Each item is notified as its own one-row insertion at the end of the list; an empty list
        // changes nothing.
        for (MainCatData item : pagedResponseList) {

            items.add(item);
            int p = items.size() - 1;
            notifyItemRangeInserted(p, 1);
        }

    }

    public CategoryAdapter(Context context, HostCallback host, ClickListener listener) {
        this.context = context;
        this.host = host;
        // The list starts empty and is owned by the adapter; appendItems and showLoadMore grow it
        // in place.
        this.items = new ArrayList<>();
        this.listener = listener;
    }


    /**
     * Declares no methods; the retry click casts the host to CategoryItemClickHandler to reach its
     * fragment.
     */
    public interface HostCallback {
    }
}
