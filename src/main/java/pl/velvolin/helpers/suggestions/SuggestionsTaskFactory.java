package pl.velvolin.helpers.suggestions;

import android.content.Context;

import pl.velvolin.logic.tasks.SuggestionsTask;

/**
 * Makes a new suggestions task for each change of a search field's text.
 */
public interface SuggestionsTaskFactory {
    SuggestionsTask createTask(Context context);
}
