/*
 * Connects a CustomSearchView to asynchronous suggestions. Each query text change cancels the
 * previous SuggestionsTask and starts a new one, and results land in an adapter created on the
 * first result. Submitted queries go to OnSearchSubmitListener, including those that
 * CustomSearchView submits for clicked suggestions.
 */
package pl.velvolin.helpers.suggestions;

import android.support.v7.widget.SearchView;

import java.util.ArrayList;

import pl.norravia.android.util.TasksUtils;
import pl.velvolin.adapters.SuggestionsAdapter;
import pl.velvolin.adapters.factories.SuggestionsAdapterFactory;
import pl.velvolin.data.SearchParam;
import pl.velvolin.data.location.BaseLocation;
import pl.velvolin.interfaces.OnSearchSuggestionListener;
import pl.velvolin.logic.tasks.SuggestionsTask;

public class NativeSearchHandler<T extends Object> {
	private CustomSearchView searchView;
	private SuggestionsTask suggestionsTask;
	private SuggestionsTaskFactory taskFactory;
	private OnSearchSuggestionListener<T> mSearchClickListener;
	private SuggestionsAdapterFactory adapterFactory;
	private SuggestionsAdapter adapter;
	private OnSearchSubmitListener submitListener;

	public NativeSearchHandler(CustomSearchView searchView, SuggestionsTaskFactory taskFactory,
	                           SuggestionsAdapterFactory adapterFactory) {
		this.searchView = searchView;
		this.taskFactory = taskFactory;
		this.adapterFactory = adapterFactory;
		// queryListener is assigned by its field initializer before this body runs, and
		// CustomSearchView also records it for suggestion clicks.
		this.searchView.setOnQueryTextListener(queryListener);
	}

	/**
	 * Returns this for chaining. Set it before the first suggestions arrive, because the listener
	 * is handed to the view only when the adapter is created.
	 */
	public NativeSearchHandler setSuggestionClickListener(OnSearchSuggestionListener<T> searchSuggestionSearchListener) {
		this.mSearchClickListener = searchSuggestionSearchListener;
		return this;
	}

	public void setSubmitListener(OnSearchSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	private boolean isQuery() {
		return this.getClass().getGenericSuperclass() instanceof SearchParam;
	}

	private boolean isLocation() {
		return this.getClass().getGenericSuperclass() instanceof BaseLocation;
	}

	private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextSubmit(String query) {
			boolean result = false;
			if (submitListener != null) {
				submitListener.onSearchSubmitted(query);
				result = true;
			}
			return result;
		}

		@Override
		public boolean onQueryTextChange(String newText) {
			stopLastAndStartNewAutoCompleteTask(newText);
			return true;
		}
	};

	private void stopLastAndStartNewAutoCompleteTask(String text) {
		if (suggestionsTask != null)
			suggestionsTask.cancel(true);
		suggestionsTask = taskFactory.createTask(searchView.getContext().getApplicationContext());
		suggestionsTask.setSuggestionsListener(suggestionsListener);
		TasksUtils.executeOnExecutorIfNewerAndroid(suggestionsTask, text);
	}

	private SuggestionsTask.OnSuggestionsListener<T> suggestionsListener =
			new SuggestionsTask.OnSuggestionsListener<T>() {
				@Override
				public void onSuggestionsLoaded(ArrayList<T> suggestionsFromTask) {
					setResultSearchParams(suggestionsFromTask);
				}
			};

	/**
	 * Later calls only swap the adapter's data, so the click listener attached here stays in
	 * effect from then on.
	 */
	private void setResultSearchParams(ArrayList<T> result) {
		if (adapter == null) {
			adapter = adapterFactory.createAdapter(searchView.getContext(), result);
			searchView.setAdapter(adapter, mSearchClickListener);
		} else {
			adapter.setSearchParams(result);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Receives the submitted query text, which may be null when a suggestion's listener produced
	 * no text.
	 */
	public interface OnSearchSubmitListener {
		public void onSearchSubmitted(String query);
	}
}
