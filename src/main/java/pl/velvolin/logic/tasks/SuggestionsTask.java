package pl.velvolin.logic.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Finds suggestions for typed text off the main thread; the text is the first execute argument.
 * The listener hears the result unless the task was cancelled, as it is when newer text comes.
 */
public abstract class SuggestionsTask<T> extends AsyncTask<String, Void, ArrayList<T>> {

    protected Context context;
    protected OnSuggestionsListener<T> suggestionsListener;

    public SuggestionsTask(Context context) {
        this.context = context;
    }

    public void setSuggestionsListener(OnSuggestionsListener<T> suggestionsListener) {
        this.suggestionsListener = suggestionsListener;
    }

    /**
     * The suggestions for parts[0]; runs in the background.
     */
    public abstract ArrayList<T> getParams(Context context, String... parts);

    @Override
    protected ArrayList<T> doInBackground(String... parts) {
        return getParams(context, parts);
    }

    @Override
    protected void onPostExecute(ArrayList<T> result) {
        if (!isCancelled() && suggestionsListener != null) {
            suggestionsListener.onSuggestionsLoaded(result);
        }
    }

    public interface OnSuggestionsListener<T> {
        void onSuggestionsLoaded(ArrayList<T> suggestions);
    }
}
