/*
 * Issues GET requests through two shared AsyncHttpClient instances, one for the category list and
 * one for a category's sub-list. Each call first resets the timeout on both clients. It then
 * builds the address from static values held in AppUtils and passes the caller's handler to the
 * client, which delivers the response to it.
 */
package com.rennorel.ioswallpaper.apiModel;

import android.content.Context;

import app.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class RestApiClient {

	public final static String BASE_URL = "/player/";
	/**
	 * 120 * 1000 milliseconds, which is two minutes, applied to both clients before every request.
	 */
	public static final int DEFAULT_TIMEOUT = 120 * 1000;
	public static AsyncHttpClient client = new AsyncHttpClient();
	public static AsyncHttpClient clientSub = new AsyncHttpClient();

	public static void get(Context context, RequestParams params, ResponseHandlerInterface responseHandler) {
		setTImeout();
		try {
			client.get(context, getFinalUrl(), params, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getSub(Context context, String catID, RequestParams params, ResponseHandlerInterface responseHandler) {
		setTImeout();
		try {
			clientSub.get(context, getSubCatUrl(catID), params, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setTImeout(){
		client.setTimeout(DEFAULT_TIMEOUT);
		clientSub.setTimeout(DEFAULT_TIMEOUT);
	}

	public static String getFinalUrl() {
		return AppUtils.cacheDirName;
	}

	public static String getSubCatUrl(String catID) {
		// Plain concatenation with no separator: a current category of "x/" and an ID of "7" give
		// "x/7".
		return new StringBuilder().append(AppUtils.currentCategory).append(catID).toString();
	}
}
