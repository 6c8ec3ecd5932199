/*
 * Drives suggestions for an AutoCompleteTextView. Each text change cancels the previous
 * SuggestionsTask and starts a new one from the task factory, and loaded suggestions go into an
 * adapter that is created on the first result and reused after that. Clicking a suggestion whose
 * SearchParam carries a non-empty category_id extra reports that id to the OnCategoryChange
 * listener. The watcher and suggestionsListener fields are filled by their initializers before the
 * constructor body runs, so both are ready when the constructor registers them and when tasks
 * start.
 */
package pl.velvolin.helpers.suggestions;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

import pl.norravia.android.util.TasksUtils;
import pl.velvolin.adapters.SuggestionsAdapter;
import pl.velvolin.adapters.factories.SuggestionsAdapterFactory;
import pl.velvolin.data.SearchParam;
import pl.velvolin.logic.tasks.SuggestionsTask;

public class AutocompleteQuerySearchHandler<T extends Object> {
    private AutoCompleteTextView textView;
    private SuggestionsTask suggestionsTask;
    private OnCategoryChange categoryChangeListener;
    private SuggestionsTaskFactory taskFactory;
    private SuggestionsAdapterFactory adapterFactory;
    private SuggestionsAdapter adapter;

    public AutocompleteQuerySearchHandler(AutoCompleteTextView textView, SuggestionsTaskFactory taskFactory,
                                          SuggestionsAdapterFactory adapterFactory) {
        this.textView = textView;
        this.taskFactory = taskFactory;
        this.adapterFactory = adapterFactory;
        textView.addTextChangedListener(watcher);
        textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Assumes the adapter yields SearchParam items; another item type would fail this
                // cast.
                SearchParam param = (SearchParam) AutocompleteQuerySearchHandler.this.textView.getAdapter().getItem(i);
                if(param != null
                        && param.extraParams.containsKey("category_id") && !TextUtils.isEmpty(param.extraParams.get("category_id"))
                        && categoryChangeListener != null) {
                    categoryChangeListener.onCategoryChanged(param.extraParams.get("category_id"));
                }
            }
        });
    }

    /**
     * Only onTextChanged acts, so each edit, including one that deletes down to empty text,
     * launches a task with the full current text.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            stopLastAndStartNewAutoCompleteTask(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * May be left unset; category clicks are then ignored.
     */
    public void setOnCategoryChangeListener(OnCategoryChange categoryChangeListener) {
        this.categoryChangeListener = categoryChangeListener;
    }

    private void stopLastAndStartNewAutoCompleteTask(String text) {
        if(suggestionsTask != null)
            suggestionsTask.cancel(true);
        // Only the newest task is kept in the field, so the next edit cancels exactly this one.
        suggestionsTask = taskFactory.createTask(textView.getContext().getApplicationContext());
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

    private void setResultSearchParams(ArrayList<T> result) {
        // The adapter is built from the first result list and attached once; later results replace
        // its data, and notifyDataSetChanged refreshes the dropdown.
        if(adapter == null) {
            adapter = adapterFactory.createAdapter(textView.getContext(), result);
            textView.setAdapter(adapter);
        } else
            adapter.setSearchParams(result);

        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the category_id string of a clicked suggestion.
     */
    public interface OnCategoryChange {
        public void onCategoryChanged(String category_id);
    }
}
