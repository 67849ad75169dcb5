package com.rennorel.ioswallpaper.model.jsonModel;

/**
 * One category of the category list: its key ("cat_" and its title), date and thumbnail URL. The
 * no-argument form is the load-more row's blank entry.
 */
public class MainCatData {
    public String mKey;
    public long mDate;
    public String mUrl;

    public MainCatData() {
    }

    public MainCatData(String key, long date, String url) {
        this.mKey = key;
        this.mDate = date;
        this.mUrl = url;
    }

    public String getmKey() {
        return mKey;
    }

    public String getmUrl() {
        return mUrl;
    }
}
