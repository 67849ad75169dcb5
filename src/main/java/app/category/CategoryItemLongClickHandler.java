/*
 * Gives CategoryAdapter a ClickListener tied to one CategoryFragment; only the constructor, which
 * stores that fragment, is declared here.
 */
package app.category;

import com.rennorel.ioswallpaper.adpater.CategoryAdapter;
import com.rennorel.ioswallpaper.fragment.CategoryFragment;

public class CategoryItemLongClickHandler implements CategoryAdapter.ClickListener {
    public final CategoryFragment fragment;

    public CategoryItemLongClickHandler(CategoryFragment fragment) {
        this.fragment = fragment;
    }
}
