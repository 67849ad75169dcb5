/*
 * Shows every wallpaper from one remote JSON document in a three-column grid. When the view is
 * created, a background task shows a progress dialog and downloads the document from
 * AppUtils.allWallpapersUrl. It parses the document leniently with Gson into a Category and copies
 * all its categories into the static categoriesList. The first category's entries go into
 * subCatList, and a WallpaperAdapter is then bound on the UI thread. When the interstitial
 * callback fires, ShowWallpaperActivity opens with imagePath and wallpaperId, which this class
 * reads but never assigns.
 */
package com.rennorel.ioswallpaper.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WallpaperAdapter;
import app.category.CategoryDataSource;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.model.jsonModel.CategoriesData;
import com.rennorel.ioswallpaper.model.jsonModel.Category;
import com.rennorel.ioswallpaper.model.jsonModel.SubCatData;
import com.wallpaper.ronaldo.R;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;

public class AllWallpaperFragment extends Fragment implements GoogleAds.OnInterstitialListener, WallpaperAdapter.WallpaperHost {


    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public WallpaperAdapter adapter;
    public ArrayList<SubCatData> subCatList = new ArrayList<>();
    /**
     * Static, so every instance shares one list that outlives the fragment; each load replaces it
     * with a fresh list.
     */
    public static ArrayList<CategoriesData> categoriesList = new ArrayList<>();

    /**
     * Both stay null unless assigned from outside; the interstitial callback passes them on as
     * they are.
     */
    public String imagePath, wallpaperId;

    public AllWallpaperFragment() {
    }

    @Override
    public void OnInterstitialLoaded() {

        Intent i = new Intent(getActivity(), ShowWallpaperActivity.class);
        i.putExtra("PATH", imagePath);
        i.putExtra("ID", wallpaperId);
        // The folder name is fixed to "All" for this screen.
        i.putExtra("FOLDERNAME", "All");
        startActivity(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_category, container, false);
        ButterKnife.bind(this, view);
        // Runs on the shared thread pool, so this load proceeds in parallel with other AsyncTasks
        // instead of queuing behind them on the serial executor.
        new LoadSubCategoriesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return view;
    }

    public class LoadSubCategoriesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The dialog opened in onPreExecute is dismissed whether or not the load produced any
            // items.
            AppUtils.dismissDialogs();
            // An empty result leaves the grid without a layout manager or adapter, so nothing is
            // shown.
            if (subCatList != null && subCatList.size() > 0) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                adapter = new WallpaperAdapter(getActivity(), subCatList, AllWallpaperFragment.this);
                mRecyclerView.setAdapter(adapter);
            }
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AppUtils.showProgressDialog(getActivity());
        }

        @Override
        public Void doInBackground(Void... params) {
            // clear() empties the old list for anyone still holding it before a new list replaces
            // the static field.
            categoriesList.clear();
            categoriesList = new ArrayList<>();
            // Part of the host is rewritten before the URL is opened; the same variable is reused
            // below to hold each line read.
            String line = AppUtils.allWallpapersUrl.replace("www.dropbox", "dl.dropboxusercontent");
            StringBuilder jsonString = new StringBuilder();
            try {
                URL url = new URL(line);
                // Lines are joined without newlines. A failed read leaves whatever was read so
                // far, possibly nothing; the reader is closed either way.
                try (BufferedReader rd = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    while ((line = rd.readLine()) != null) {
                        jsonString.append(line);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (jsonString.length() > 0) {
                String json = jsonString.toString();
                if (!json.isEmpty()) {
                    new Gson();
                    Gson googleJson = new Gson();
                    // Gson builds the result from the Type supplied by CategoryDataSource; the
                    // result is later cast to Category, so that Type must describe one.
                    Type categoryType = new CategoryDataSource(this).getType();
                    StringReader stringReader = new StringReader(json);
                    JsonReader jsonReader = new JsonReader(stringReader);
                    boolean lenient = jsonReader.isLenient();
                    jsonReader.setLenient(lenient);
                    // Tells an empty document apart from a truncated one: peek() flips it to false
                    // only once a first token exists.
                    boolean isEmpty = true;
                    // Parse leniently, restoring the previous setting afterwards.
                    jsonReader.setLenient(true);
                    Object result;
                    try {
                        jsonReader.peek();
                        isEmpty = false;
                        result = googleJson.getAdapter(TypeToken.get(categoryType)).read(jsonReader);
                    } catch (EOFException e) {
                        if (!isEmpty) {
                            throw new JsonSyntaxException(e);
                        }
                        result = null;
                    } catch (IllegalStateException e) {
                        // Parse failures are rethrown as Gson exceptions and are not caught
                        // anywhere in this task.
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonSyntaxException(e);
                    } catch (AssertionError e) {
                        AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                        error.initCause(e);
                        throw error;
                    } finally {
                        jsonReader.setLenient(lenient);
                    }
                    // Reject trailing content after the parsed value.
                    if (result != null) {
                        try {
                            // Two top-level values in a row fail here rather than the second being
                            // silently ignored.
                            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonIOException("JSON document was not fully consumed.");
                            }
                        } catch (MalformedJsonException e) {
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                    }
                    // A null result, from a document with no tokens, adds nothing, so subCatList
                    // ends up empty.
                    Category categories = (Category) result;
                    if (categories != null && categories.getData() != null) {
                        categoriesList.addAll(categories.getData());
                    }
                    // The list is cleared before refilling, so a reload never appends duplicates.
                    // A document without categories leaves it empty.
                    subCatList.clear();
                    if (!categoriesList.isEmpty()) {
                        // Only the first category's entries are shown; any later categories stay
                        // in categoriesList without being displayed here.
                        subCatList.addAll(categoriesList.get(0).getCatdata());
                    }
                }
            }

            return null;
        }
    }
}
