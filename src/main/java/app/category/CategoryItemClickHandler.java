/*
 * Gives CategoryAdapter a HostCallback tied to one CategoryFragment; only the constructor, which
 * stores that fragment, is declared here.
 */
package app.category;

import com.rennorel.ioswallpaper.adpater.CategoryAdapter;
import com.rennorel.ioswallpaper.fragment.CategoryFragment;

public class CategoryItemClickHandler implements CategoryAdapter.HostCallback {
    public final CategoryFragment fragment;

    public CategoryItemClickHandler(CategoryFragment fragment) {
        this.fragment = fragment;
    }
}
