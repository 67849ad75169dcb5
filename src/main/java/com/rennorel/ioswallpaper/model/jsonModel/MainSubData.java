package com.rennorel.ioswallpaper.model.jsonModel;

/**
 * One wallpaper of a category: its key, full-size URL and thumbnail URL.
 */
public class MainSubData {
    public final String mKey;
    public final String mUrl;
    public final String mUrlMini;

    public MainSubData(String key, String url, String urlMini) {
        this.mKey = key;
        this.mUrl = url;
        this.mUrlMini = urlMini;
    }

    public String getmKey() {
        return mKey;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getmUrlMini() {
        return mUrlMini;
    }
}
