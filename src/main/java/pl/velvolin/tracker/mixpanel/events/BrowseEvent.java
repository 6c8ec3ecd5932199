/*
 * Browse event whose setters fill category levels, category type, filters, filter count and tap
 * source in the shared builder, each returning this for chaining.
 */
package pl.velvolin.tracker.mixpanel.events;

import java.util.Map;

public class BrowseEvent extends BaseMixPanelEvent {
    private final static String eventName = "Browse";

    public BrowseEvent() {
        super(eventName);
    }

    /**
     * Maps a zero-based depth to a category level: 0 to L1, 1 to L2, 2 to L3. Any other index is
     * ignored and the event is returned unchanged.
     */
    public BrowseEvent setCategoryHierarchy(int index, String value) {
        switch (index) {
            case 0:
                setCategory1(value);
                break;
            case 1:
                setSubCategory2(value);
                break;
            case 2:
                setSubSubCategory3(value);
                break;
        }
        return this;
    }

    public BrowseEvent setCategory1(String category1){
        this.params.setCategoryL1(category1);
        return this;
    }

    public BrowseEvent setSubCategory2(String category2){
        this.params.setCategoryL2(category2);
        return this;
    }

    public BrowseEvent setSubSubCategory3(String category3){
        this.params.setCategoryL3(category3);
        return this;
    }

    public BrowseEvent setCategoryType(String categoryType){
        this.params.setCategoryType(categoryType);
        return this;
    }

    /**
     * The count is passed separately from the filter map, so the two are not checked against each
     * other.
     */
    public BrowseEvent setFilterCount(Integer filtersCount){
        this.params.setFilterCount(filtersCount);
        return this;
    }

    public BrowseEvent setFilters(Map<String, String> filters){
        this.params.setFilters(filters);
        return this;
    }

    public BrowseEvent setReferrer(String referrer){
        this.params.setTapSource(referrer);
        return this;
    }
}
