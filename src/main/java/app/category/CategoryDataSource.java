package app.category;

import com.rennorel.ioswallpaper.fragment.AllWallpaperFragment;
import com.rennorel.ioswallpaper.model.jsonModel.Category;

public class CategoryDataSource extends d.e.e.d0.a_2<Category> {
    /**
     * The constructor keeps nothing from the task it receives.
     */
    public CategoryDataSource(AllWallpaperFragment.LoadSubCategoriesTask task) {
    }
}
