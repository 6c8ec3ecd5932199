/*
 * Ad selection event whose chaining setters record item id, page, classification, category levels,
 * tap and view source, distance and proximity. Categories can come from a category parameter
 * field, whose parent chain is unrolled into levels one to three, or from a plain string that
 * fills only the first level. track() sends the event through the base path and then to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events;

import java.util.ArrayList;

import olx.presentation.data.fields.ParameterField;

import pl.norravia.android.data.SerializablePair;
import pl.velvolin.data.fields.CategoryParameterField;
import pl.velvolin.tracker.GATracker;

public class SelectAdEvent extends BaseMixPanelEvent {

    public final static String REGULAR_AD = "Regular Ad";
    public final static String PERSONALIZED_AD = "Personalized Ad";
    public final static String SPONSORED_AD = "Sponsored Ad";
    public final static String AD_CLASSIFICATION = "ad_classification";

    private final static String eventName = "Select_ad";

    public SelectAdEvent() {
        super(eventName);
    }

    public SelectAdEvent setItemId(String itemId) {
        this.params.setItemId(itemId);
        return this;
    }

    public SelectAdEvent setPage_number(String pageNumber) {
        this.params.setPage_number(pageNumber);
        return this;
    }

    public SelectAdEvent setAdClassification(String classification) {
        this.params.setAdClassification(classification);
        return this;
    }

    /**
     * Index 0 to 2 selects L1 to L3; higher indices are dropped silently.
     */
    public SelectAdEvent setCategoryHierarchy(int index, String value) {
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

    public SelectAdEvent setCategory1(String category) {
        this.params.setCategoryL1(category);
        return this;
    }

    public SelectAdEvent setSubCategory2(String subCategory2) {
        this.params.setCategoryL2(subCategory2);
        return this;
    }

    public SelectAdEvent setSubSubCategory3(String subCategory3) {
        this.params.setCategoryL3(subCategory3);
        return this;
    }

    public SelectAdEvent setTapSource(String tapSource) {
        this.params.setTapSource(tapSource);
        return this;
    }
    public SelectAdEvent setProximityEnabled(boolean isProximityEnabled) {
        this.params.setProximityEnabled(isProximityEnabled);
        return this;
    }

    /**
     * Parent names fill levels in order and the field's display value takes the next level. Two
     * parents give L1, L2 and the display value in L3; no parents put the display value in L1;
     * with three parents the display value lands at index 3 and is dropped. A null parent list
     * sets nothing, and any other field type sets only L1 from its display value.
     */
    public SelectAdEvent setCategory(ParameterField field) {
        if (field instanceof CategoryParameterField) {
            ArrayList<SerializablePair<String, String>> parentsList = ((CategoryParameterField) field).parentsList;
            if (parentsList != null) {
                int index = 0;
                for (SerializablePair<String, String> pair : parentsList) {
                    setCategoryHierarchy(index++, pair.second);
                }
                setCategoryHierarchy(index, field.displayValue);
            }
        } else {
            setCategory(field.displayValue);
        }
        return this;
    }

    /**
     * Fills only L1; the other levels stay as previously set.
     */
    public SelectAdEvent setCategory(String categoryString) {
        return setCategory1(categoryString);
    }

    public SelectAdEvent setViewSource(String viewSource) {
        this.params.setViewSource(viewSource);
        return this;
    }

    public SelectAdEvent setDistance(String distance) {
        this.params.setDistance(distance);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
