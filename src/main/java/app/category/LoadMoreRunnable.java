/*
 * Continues paging for the fragment of the given UiRefreshTask, using pendingCatList's size as the
 * cursor into mainCatList. Clearing isLoading lets EndlessScrollListener trigger the next load,
 * and comparing currentPage with the static firstPage decides whether another loader row follows.
 */
package app.category;

import com.rennorel.ioswallpaper.adpater.CategoryAdapter;
import com.rennorel.ioswallpaper.fragment.CategoryFragment;
import com.rennorel.ioswallpaper.model.jsonModel.MainCatData;

import java.util.ArrayList;

/**
 * Removes the loader item at the end of the adapter and appends the next
 * page of category items.
 */
public class LoadMoreRunnable implements Runnable {
    public final CategoryFragment.UiRefreshTask loadTask;

    public LoadMoreRunnable(CategoryFragment.UiRefreshTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        CategoryFragment fragment = loadTask.fragment;
        CategoryAdapter adapter = fragment.categoryAdapter;
        adapter.showProgress = false;
        // Assumes items is not empty; otherwise lastIndex is -1.
        int lastIndex = adapter.items.size() - 1;
        // Only a non-null last entry is removed and announced; a null last entry stays in place.
        if (adapter.items.get(lastIndex) != null) {
            adapter.items.remove(lastIndex);
            // notify the adapter that one item was removed at lastIndex
            adapter.notifyItemRangeRemoved(lastIndex, 1);
        }
        fragment.isLoading = false;
        ArrayList<MainCatData> list = new ArrayList<>();
        // When every entry is already pending, nothing is appended, and neither showLoadMore nor
        // isLastPage is touched.
        if (fragment.pendingCatList.size() != fragment.mainCatList.size()) {
            int count = fragment.pageSize;
            // Takes a full page or the remainder: with 10 entries, 8 pending and pageSize 4, count
            // becomes 2.
            if (fragment.mainCatList.size() - fragment.pendingCatList.size() < fragment.pageSize) {
                count = fragment.mainCatList.size() - fragment.pendingCatList.size();
            }
            for (int i = 0; i < count; i++) {
                // Both reads use the same index because pendingCatList grows only on the next
                // line.
                list.add(fragment.mainCatList.get(fragment.pendingCatList.size()));
                fragment.pendingCatList.add(fragment.mainCatList.get(fragment.pendingCatList.size()));
            }
            fragment.categoryAdapter.appendItems(list);
            if (fragment.currentPage != CategoryFragment.firstPage) {
                fragment.categoryAdapter.showLoadMore();
            } else {
                fragment.isLastPage = true;
            }
        }
    }
}
