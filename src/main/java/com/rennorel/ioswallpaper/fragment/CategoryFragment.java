/*
 * Lists categories page by page in a vertical RecyclerView. onCreateView wires a CategoryAdapter
 * with click and long-click handlers and a scroll listener. When mainCatList is empty, it shows a
 * progress dialog and requests the first page through ApiClient, with a CategoryJsonHandler
 * receiving the response. loadCategories resets the lists, adapter and paging state, then repeats
 * that request. runUiRefreshTask starts a background task that posts a LoadMoreRunnable to the UI
 * thread.
 */
package com.rennorel.ioswallpaper.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryItemClickHandler;
import app.category.CategoryItemLongClickHandler;
import app.category.CategoryJsonHandler;
import app.category.CategoryScrollListener;
import app.category.LoadMoreRunnable;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.activity.SubCategoryActivity;
import com.rennorel.ioswallpaper.adpater.CategoryAdapter;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.apiModel.ApiClient;
import com.rennorel.ioswallpaper.model.jsonModel.MainCatData;
import com.wallpaper.ronaldo.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment implements GoogleAds.OnInterstitialListener {

	public CategoryAdapter categoryAdapter;
	public static int firstPage = 1;
	public ArrayList<MainCatData> mainCatList = new ArrayList<>();
	public ArrayList<MainCatData> pendingCatList = new ArrayList<>();
	public boolean isLoading = false;
	/**
	 * Together with isLoading, pageSize, itemOffset and currentPage this holds paging state; only
	 * loadCategories resets it here, to not-last-page at page 1.
	 */
	public boolean isLastPage = false;
	public int pageSize = 20;
	public int itemOffset;
	public int currentPage = 1;
	@BindView(R.id.mRecyclerView)
	public RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;
	public Context context;
	/**
	 * Passed to SubCategoryActivity under "ImageUrlList" when the interstitial fires; it stays
	 * null unless set from outside.
	 */
	public String imageUrl;
	/**
	 * What the tapped tile asked for; 2 opens its sub-category screen.
	 */
	public int pendingAction;

	public CategoryFragment() {
	}

	public static void runUiRefreshTask(CategoryFragment fragment) {
		fragment.new UiRefreshTask().execute();
	}

	/**
	 * Fetches the category list again from the start, as on the first load.
	 */
	public static void loadCategories(CategoryFragment fragment) {
		// Lists and adapter rows are emptied and redrawn before the request, so rows from the new
		// response do not follow the old ones.
		fragment.mainCatList.clear();
		fragment.pendingCatList.clear();
		fragment.categoryAdapter.items.clear();
		fragment.categoryAdapter.showProgress = false;
		fragment.categoryAdapter.notifyDataSetChanged();
		fragment.isLastPage = false;
		fragment.currentPage = 1;
		AppUtils.showProgressDialog(fragment.getActivity());
		// With no network ApiClient only shows a toast, and CategoryJsonHandler is never called.
		ApiClient.getCategoryListServer(R.string.internet_connection_error_text, fragment.getContext(), new CategoryJsonHandler(fragment));
	}

	public class UiRefreshTask extends AsyncTask<Void, Void, Void> {
		public final CategoryFragment fragment = CategoryFragment.this;

		@Override
		public Void doInBackground(Void... voids) {
			// The background thread does no work itself; it only hands LoadMoreRunnable to the UI
			// thread, which needs getActivity() to be non-null at that moment.
			CategoryFragment.this.getActivity().runOnUiThread(new LoadMoreRunnable(this));
			return null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_category, container, false);
		ButterKnife.bind(this, view);
		context = getContext();

		categoryAdapter = new CategoryAdapter(getContext(),
				new CategoryItemClickHandler(CategoryFragment.this),
				new CategoryItemLongClickHandler(CategoryFragment.this));

		layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(categoryAdapter);
		recyclerView.addOnScrollListener(new CategoryScrollListener(CategoryFragment.this, layoutManager));

		// When the view is recreated while mainCatList still holds items, no new request is made
		// and the existing rows are kept.
		if (mainCatList.size() == 0) {
			// The cast requires the fragment's context to be an Activity.
			AppUtils.showProgressDialog((Activity) context);
			currentPage = 1;
			ApiClient.getCategoryListServer(R.string.internet_connection_error_text, getContext(), new CategoryJsonHandler(this));
		}
		return view;
	}

	@Override
	public void OnInterstitialLoaded(){
		Intent i = new Intent(getActivity(), SubCategoryActivity.class);
		i.putExtra("ImageUrlList", imageUrl);
		startActivity(i);
	}

}
