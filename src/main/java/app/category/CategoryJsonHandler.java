/*
 * Turns a JSON object keyed by category name, each value holding a date and a url, into
 * MainCatData entries on the fragment. mainCatList collects up to AppUtils.pageSize entries and
 * pendingCatList the first fragment.pageSize of them. The static CategoryFragment.firstPage
 * receives the page count that LoadMoreRunnable later compares against.
 */
package app.category;

import android.widget.Toast;

import com.rennorel.ioswallpaper.fragment.CategoryFragment;
import com.rennorel.ioswallpaper.model.jsonModel.MainCatData;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the category JSON response, fills the fragment's lists and
 * hands the first page to the adapter.
 */
public class CategoryJsonHandler extends JsonHttpResponseHandler {
    public final CategoryFragment fragment;

    public CategoryJsonHandler(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            Iterator<String> iterator = response.keys();
            // Entries follow the order that keys() yields, and the loop stops once mainCatList
            // reaches AppUtils.pageSize or the keys run out.
            while (iterator.hasNext() && fragment.mainCatList.size() != AppUtils.pageSize) {
                String key = iterator.next();
                // A missing or mistyped field throws JSONException, which ends parsing: entries
                // added so far stay, but the dialogs are not dismissed and the adapter gets
                // nothing.
                JSONObject catObj = response.getJSONObject(key);
                long date = catObj.getLong("date");
                String url = catObj.getString("url");
                MainCatData data = new MainCatData(key, date, url);
                fragment.mainCatList.add(data);
                if (fragment.pendingCatList.size() != fragment.pageSize) {
                    fragment.pendingCatList.add(data);
                }
            }
            // Ceiling division: 10 entries with pageSize 4 gives 10 / 4 = 2, and the remainder of
            // 2 adds one, so firstPage is 3.
            CategoryFragment.firstPage = fragment.mainCatList.size() / fragment.pageSize;
            if (fragment.mainCatList.size() % fragment.pageSize != 0) {
                CategoryFragment.firstPage += 1;
            }
            AppUtils.dismissDialogs();
            fragment.categoryAdapter.appendItems(fragment.pendingCatList);
            // A loader row is shown while currentPage has not passed firstPage; otherwise the list
            // is marked finished.
            if (fragment.currentPage <= CategoryFragment.firstPage) {
                fragment.categoryAdapter.showLoadMore();
            } else {
                fragment.isLastPage = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        AppUtils.dismissDialogs();
        Toast.makeText(fragment.context, "Something Went Wrong..!", Toast.LENGTH_SHORT).show();
    }
}
