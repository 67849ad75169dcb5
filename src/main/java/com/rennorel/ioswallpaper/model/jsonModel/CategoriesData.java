/*
 * One entry of the All document's data array, holding its catdata list.
 */
package com.rennorel.ioswallpaper.model.jsonModel;

import java.util.List;

public class CategoriesData {
    public List<SubCatData> catdata;

    public List<SubCatData> getCatdata() {
        return catdata;
    }
}
