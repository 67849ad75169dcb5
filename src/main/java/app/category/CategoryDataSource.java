/*
 * Gson TypeToken subclass that captures the Category type for parsing; the constructor ignores its
 * task argument.
 */
package app.category;

import com.rennorel.ioswallpaper.fragment.AllWallpaperFragment;
import com.rennorel.ioswallpaper.model.jsonModel.Category;
import com.google.gson.reflect.TypeToken;

public class CategoryDataSource extends TypeToken<Category> {
    public CategoryDataSource(AllWallpaperFragment.LoadSubCategoriesTask task) {
    }
}
