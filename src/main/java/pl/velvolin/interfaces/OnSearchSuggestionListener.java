package pl.velvolin.interfaces;

/**
 * Told when a suggestion is picked; returns the text the search field shows for it.
 */
public interface OnSearchSuggestionListener<T> {
    String onSuggestItemClickListener(T object);
}
