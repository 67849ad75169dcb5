package com.rennorel.ioswallpaper.apiModel;

import android.content.Context;

import app.util.AppUtils;
import d.f.a.a.d_2;
import d.f.a.a.f_2;
import d.f.a.a.o;

/**
 * Static holder for the two request clients and their shared timeout.
 */
public class RestApiClient {

	public final static String BASE_URL = "/player/";
	/**
	 * 120 * 1000 = 120000, applied to both clients before every request.
	 */
	public static final int DEFAULT_TIMEOUT = 120 * 1000;
	/**
	 * The category list and the sub-category list each use their own client instance.
	 */
	public static d_2 client = new d_2();
	public static d_2 clientSub = new d_2();

	/**
	 * Any exception from the client is printed and swallowed, so the handler then gets no
	 * callback.
	 */
	public static void get(Context context, o params, f_2 responseHandler) {
		// Both clients get the timeout again before each request, not only once.
		setTImeout();
		try {
			client.b(context, getFinalUrl(), params, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getSub(Context context, String catID, o params, f_2 responseHandler) {
		setTImeout();
		try {
			clientSub.b(context, getSubCatUrl(catID), params, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setTImeout(){
		client.c(DEFAULT_TIMEOUT);
		clientSub.c(DEFAULT_TIMEOUT);
	}

	public static String getFinalUrl() {
		return AppUtils.cacheDirName;
	}

	/**
	 * catID is appended with no separator, so any separator must already end currentCategory.
	 */
	public static String getSubCatUrl(String catID) {
		return new StringBuilder().append(AppUtils.currentCategory).append(catID).toString();
	}
}
