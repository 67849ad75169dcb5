/*
 * Handles a tap on a sub-category thumbnail. It maps the bound position through the adapter's
 * index list to the underlying item, stores that item on the host activity and then requests an
 * interstitial ad.
 */
package app.adapter;

import android.view.View;

import com.rennorel.ioswallpaper.activity.SubCategoryActivity;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.model.jsonModel.MainSubData;

public class CategoryClickListener implements View.OnClickListener {
    public final MainSubAdapter adapter;
    public final int position;

    public CategoryClickListener(MainSubAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        MainSubAdapter.MainSubHost host = this.adapter.host;
        MainSubData data =
                this.adapter.items.get(this.adapter.indices.get(this.position));
        // The cast throws ClassCastException unless the host is a SubCategoryActivity.
        SubCategoryActivity subCategoryActivity = (SubCategoryActivity) host;
        subCategoryActivity.selected = data;
        GoogleAds.showInterstitialAdsWithCounter(subCategoryActivity,subCategoryActivity);
    }
}
