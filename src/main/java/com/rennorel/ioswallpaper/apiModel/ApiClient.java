/*
 * Starts the two remote fetches the screens use: the category list, and the sub-list of one
 * category. Each fetch runs only when AppUtils reports a network connection. Otherwise the given
 * string resource is shown as a long toast, and the handler is never called.
 */
package com.rennorel.ioswallpaper.apiModel;

import android.content.Context;
import android.widget.Toast;

import app.util.AppUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class ApiClient {

	public static void getCategoryListServer(int msg, Context context, JsonHttpResponseHandler handler) {
		if (AppUtils.isNetworkConnected(context)){
			RequestParams params = new RequestParams();

			// The params object is always empty here, so the request carries no query values.
			RestApiClient.get(context,  params, handler);
		}
		else
			Toast.makeText(context, context.getString(msg),Toast.LENGTH_LONG).show();
	}

    public static void getSubCatListServer(int msg, String catID, Context context, JsonHttpResponseHandler handler) {
        if (AppUtils.isNetworkConnected(context)){
            RequestParams params = new RequestParams();

            RestApiClient.getSub(context, catID, params, handler);
        }
        else
            Toast.makeText(context, context.getString(msg),Toast.LENGTH_LONG).show();
    }

}
