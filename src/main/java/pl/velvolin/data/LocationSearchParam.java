package pl.velvolin.data;

import java.io.Serializable;

/**
 * A location row of the search: besides the value and label, the text shown when the row stands
 * for "all" of a region or city.
 */
public class LocationSearchParam extends SearchParam implements Serializable {

    public String lableValueWithAllIn;

    public LocationSearchParam() {
    }

    public LocationSearchParam(String value, String displayValue) {
        super(value, displayValue);
    }
}
