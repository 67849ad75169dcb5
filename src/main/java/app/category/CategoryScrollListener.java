package app.category;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.EndlessScrollListener;

import com.rennorel.ioswallpaper.fragment.CategoryFragment;

/**
 * Scroll listener for the category list; the paging itself runs in
 * {@link EndlessScrollListener} against this listener's fragment.
 */
public class CategoryScrollListener extends EndlessScrollListener {
    /**
     * EndlessScrollListener.onScrolled casts to this class and reads this field, so every endless
     * listener must be one.
     */
    public final CategoryFragment fragment;

    public CategoryScrollListener(CategoryFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }
}
