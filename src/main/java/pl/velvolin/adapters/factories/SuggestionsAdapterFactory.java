package pl.velvolin.adapters.factories;

import android.content.Context;

import java.util.List;

import pl.velvolin.adapters.SuggestionsAdapter;

/**
 * Makes the adapter that shows the first list of suggestions a search field receives.
 */
public abstract class SuggestionsAdapterFactory {
    public abstract SuggestionsAdapter createAdapter(Context context, List suggestions);
}
