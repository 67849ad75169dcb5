/*
 * Drives paging for the category list from scroll events. When the end of the list is in view, no
 * load is running, the last page has not been reached and the adapter count differs from
 * mainCatList, it raises currentPage and starts a UiRefreshTask.
 */
package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryScrollListener;

import com.rennorel.ioswallpaper.fragment.CategoryFragment;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // the only subclass is CategoryScrollListener; paging works on its fragment
        CategoryScrollListener categoryListener = (CategoryScrollListener) this;
        CategoryFragment f = categoryListener.fragment;
        if (!f.isLoading && !f.isLastPage) {
            // For 5 visible items starting at position 5 with 10 in total, 5 + 5 >= 10 triggers a
            // load; an empty list reports position -1 and is skipped.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && f.mainCatList.size() != f.categoryAdapter.getItemCount()) {
                // isLoading is set before the task starts, so further scrolls do nothing until
                // LoadMoreRunnable clears it.
                f.isLoading = true;
                f.currentPage += 1;
                f
                        .new UiRefreshTask()
                        .execute();
            }
        }
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
