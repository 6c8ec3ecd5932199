/*
 * Callbacks that receive the text of a clicked suggestion or a submitted query.
 */
package ph.norravia.adapters.searchview;

public interface SearchViewListener {
    void onSuggestItemClickListener(String suggestion);

    void onSearchSubmitted(String query);
}
