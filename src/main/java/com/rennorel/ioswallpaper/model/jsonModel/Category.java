package com.rennorel.ioswallpaper.model.jsonModel;

import java.util.List;

/**
 * The All document: {"data": [{"catdata": [{"thumb": url, "catid": id}, ...]}, ...]}.
 */
public class Category {
    public List<CategoriesData> data;

    public List<CategoriesData> getData() {
        return data;
    }
}
