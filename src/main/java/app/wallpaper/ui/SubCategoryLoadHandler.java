package app.wallpaper.ui;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.rennorel.ioswallpaper.activity.SubCategoryActivity;
import com.rennorel.ioswallpaper.model.jsonModel.MainSubData;
import com.wallpaper.ronaldo.R;

import app.adapter.MainSubAdapter;
import app.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one category's list, a JSON object whose keys are wallpaper keys and whose values are
 * {"url": full size, "url_mini": thumbnail}, into the activity's list in document order, and shows
 * it.
 */
public class SubCategoryLoadHandler extends JsonHttpResponseHandler {
    public final SubCategoryActivity activity;

    public SubCategoryLoadHandler(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        AppUtils.dismissDialogs();
        try {
            Iterator<String> keys = response.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject item = response.getJSONObject(key);
                activity.wallpaperID.add(activity.subCategoryList.size());
                activity.subCategoryList.add(new MainSubData(key, item.getString("url"), item.getString("url_mini")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
        activity.mRecyclerView.setAdapter(new MainSubAdapter(activity, activity.subCategoryList, activity.wallpaperID, activity));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        AppUtils.dismissDialogs();
        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
    }

    /** An HTTP error whose body is empty or not JSON arrives here. */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}
