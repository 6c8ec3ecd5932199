/*
 * Search event holding the type, keyword, filters, filter count and result count in the shared
 * builder; track() sends it through the base path and then to GATracker by name.
 */
package pl.velvolin.tracker.mixpanel.events;

import java.util.Map;

import pl.velvolin.tracker.GATracker;

public class SearchEvent extends BaseMixPanelEvent {

    private final static String eventName = "Search";

    public SearchEvent() {
        super(eventName);
    }

    public SearchEvent setType(String type) {
        this.params.setType(type);
        return this;
    }

    public SearchEvent setSearchKeyword(String searchKeyword) {
        this.params.setSearchKeyword(searchKeyword);
        return this;
    }

    public SearchEvent setFilterCount(Integer filterCount) {
        this.params.setFilterCount(filterCount);
        return this;
    }

    /**
     * The filter map and the filter count are set independently, so callers keep them consistent.
     */
    public SearchEvent setFilters(Map<String, String> activeFilters) {
        this.params.setFilters(activeFilters);
        return this;
    }

    public SearchEvent setResultCount(Integer resultCount) {
        this.params.setResultCount(resultCount);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
