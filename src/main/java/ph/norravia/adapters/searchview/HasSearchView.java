/*
 * Contract for a screen that hosts a search view: opening, closing, submitting a query, setting
 * hint and text, and picking one of three bar display modes given by the constants.
 */
package ph.norravia.adapters.searchview;

import android.view.MenuItem;

/**
 * Methods and constants through which the search view functionalities can be referred to
 */
public interface HasSearchView {

    public static final int MODE_SEARCH_BAR_SHOWN_ALWAYS = 1000;
    public static final int  MODE_SEARCH_BAR_COLLAPSED = 2000;
    public static final int MODE_SEARCH_BAR_DISABLED = 3000;

    public void openSearch(boolean animate, MenuItem menuItem);
    public void setSearchViewListener(SearchViewListener searchViewListener);
    public boolean isSearchOpen();
    public void closeSearch(boolean animated);
    public void submitSearchQuery(String query);

    public void setSearchHint(String s);
    public void clearSearchText();
    public void setSearchText(String text);
    /**
     * The mode is expected to be one of the three MODE_SEARCH_BAR constants above.
     */
    public void setSearchBarMode(int mode);
}
