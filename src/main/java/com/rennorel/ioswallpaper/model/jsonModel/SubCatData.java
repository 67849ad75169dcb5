/*
 * One catdata item: a thumbnail URL and a category id, both strings.
 */
package com.rennorel.ioswallpaper.model.jsonModel;

public class SubCatData {
    public String thumb;
    public String catid;

    public String getThumb() {
        return thumb;
    }

    public String getCatid() {
        return catid;
    }
}
