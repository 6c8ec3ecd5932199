/*
 * SearchView whose inner SearchAutoComplete field shows suggestions from a SuggestionsAdapter
 * instead of the platform cursor adapter. OnSearchSuggestionListener turns a clicked suggestion
 * into text, which is written into the field and submitted through the OnQueryTextListener
 * captured by setOnQueryTextListener. getState and setState save and restore the field's text and
 * whether its dropdown was shown.
 */
package pl.velvolin.helpers.suggestions;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import org.apache.commons.lang3.StringUtils;

import pl.velvolin.R;
import pl.velvolin.adapters.SuggestionsAdapter;
import pl.velvolin.interfaces.OnSearchSuggestionListener;

public class CustomSearchView extends SearchView{

	private static final String
			AUTOCOMPLETE_VISIBILITY_KEY = "autoCompleteVisibility",
			AUTOCOMPLETE_TEXT_KEY = "autoCompleteText";
	private SearchView.SearchAutoComplete mSearchAutoComplete;
	private OnSearchSuggestionListener listener;
	private OnQueryTextListener onQueryChangeListener;

	public CustomSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public CustomSearchView(Context context) {
		super(context);
		initialize();
	}

	/**
	 * Runs from both constructors; the adapter stays null until setAdapter is called again.
	 */
	public void initialize() {
		mSearchAutoComplete = (SearchView.SearchAutoComplete) findViewById(R.id.search_src_text);
		setAdapter(null, null);
		mSearchAutoComplete.setOnItemClickListener(suggestClickListener);
	}

	@Override
	public void setSuggestionsAdapter(CursorAdapter adapter) {
		//disable real suggests
	}

	@Override
	public void setOnQueryTextListener(
			OnQueryTextListener listener) {
		super.setOnQueryTextListener(listener);
		// Kept so that a suggestion click can call onQueryTextSubmit directly.
		onQueryChangeListener = listener;
	}

	/**
	 * Replaces both the adapter and the click listener; with a null listener, clicks set null text
	 * and submit null.
	 */
	public void setAdapter(SuggestionsAdapter adapter, OnSearchSuggestionListener listener) {
		mSearchAutoComplete.setAdapter(adapter);
		mSearchAutoComplete.setThreshold(0); // no threshold
		this.listener = listener;
	}

	AdapterView.OnItemClickListener suggestClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// Casts the field's adapter, so setAdapter must have supplied a SuggestionsAdapter
			// before any item can be clicked.
			Object object = ((SuggestionsAdapter)mSearchAutoComplete.getAdapter()).getItem(i);
			String suggestion = null;
			if(listener != null)
				suggestion = listener.onSuggestItemClickListener(object);
			mSearchAutoComplete.setText(suggestion);
			mSearchAutoComplete.setSelection(mSearchAutoComplete.getText().length());
			if(onQueryChangeListener != null) {
				onQueryChangeListener.onQueryTextSubmit(suggestion);
			}
		}
	};

	public Bundle getState() {
		Bundle bundle = new Bundle();
		bundle.putString(AUTOCOMPLETE_TEXT_KEY, mSearchAutoComplete.getText().toString());
		// isShown tells whether the field and its ancestors are visible, and setState uses it as
		// its cue to reopen the dropdown.
		bundle.putBoolean(AUTOCOMPLETE_VISIBILITY_KEY, mSearchAutoComplete.isShown());

		return bundle;
	}

	public void setState(Bundle savedInstanceState) {
		String autoCompleteText = savedInstanceState.getString(AUTOCOMPLETE_TEXT_KEY);
		// Blank saved text restores nothing, not even the dropdown; the Bundle must not be null.
		if (StringUtils.isNotBlank(autoCompleteText)) {
			mSearchAutoComplete.setText(autoCompleteText);
			mSearchAutoComplete.setSelection(autoCompleteText.length());
			if (savedInstanceState.getBoolean(AUTOCOMPLETE_VISIBILITY_KEY, false))
				mSearchAutoComplete.showDropDown();
		}
	}
}
