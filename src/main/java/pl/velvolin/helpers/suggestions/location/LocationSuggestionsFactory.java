package pl.velvolin.helpers.suggestions.location;

import android.content.Context;

import pl.velvolin.helpers.suggestions.SuggestionsTaskFactory;
import pl.velvolin.logic.tasks.SuggestionsTask;

/**
 * Makes location suggestion tasks; isAdding asks for the places offered when posting an ad.
 */
public class LocationSuggestionsFactory implements SuggestionsTaskFactory {

    private boolean isAdding;

    public void setIsAdding(boolean isAdding) {
        this.isAdding = isAdding;
    }

    @Override
    public SuggestionsTask createTask(Context context) {
        return new LocationSuggestionsTask(context, isAdding);
    }
}
