package ph.norravia.interfaces;

import android.view.MenuItem;

/**
 * Interface for controlling search bar.
 */
public interface SearchViewActivity {

    /** Search bar is always shown. */
    int MODE_SEARCH_BAR_SHOWN_ALWAYS = 1000;
    /** Search bar is collapsed. */
    int MODE_SEARCH_BAR_COLLAPSED = 2000;


    /**
     * Sets search hint.
     */
    void setSearchHint(String hint);

    /**
     * Sets search bar behaviour.
     */
    void setSearchBarMode(int mode);

    /**
     * Sets search query.
     */
    void setSearchQuery(String value);

    /**
     * Opens search bar
     * @param doAnimation If true than opening will be animated.
     */
    void openSearch(boolean doAnimation, MenuItem item);

    /** Close search bar */
    void closeSearch(boolean doAnimation);
    /** Returns true if search bar is open. */
    boolean isSearchOpen();

}
