/*
 * "Filter" event that carries a filter count and a map of filters in params. Each setter returns
 * this, so calls chain before track(). track() runs the base tracking and then sends GATracker
 * only the name, without the count or the filters.
 */
package pl.velvolin.tracker.mixpanel.events.filters;

import java.util.Map;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class CountFiltersEvent extends BaseMixPanelEvent {
    private static final String eventName = "Filter";

    public CountFiltersEvent() { super(eventName); }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }

    public CountFiltersEvent setFilterCount(Integer filterCount) {
        params.setFilterCount(filterCount);
        return this;
    }

    public CountFiltersEvent setFilters(Map<String, String> filters) {
        params.setFilters(filters);
        return this;
    }
}
