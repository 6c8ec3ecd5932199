/*
 * Groups the four location fields (city, district, region and distance), which are supplied once
 * through the constructor and only read afterwards, since there are no setters.
 */
package pl.velvolin.data.fields;

import java.io.Serializable;

import olx.presentation.data.fields.ParameterField;

public class LocationParameters implements Serializable {
    protected ParameterField cityField;
    protected ParameterField districtField;
    protected ParameterField regionField;
    protected ParameterField distanceField;

    public LocationParameters(ParameterField cityField, ParameterField districtField, ParameterField regionField, ParameterField distanceField) {
        this.cityField = cityField;
        this.districtField = districtField;
        this.regionField = regionField;
        this.distanceField = distanceField;
    }

    public ParameterField getDistanceField() {
        return distanceField;
    }

    public ParameterField getCityField() {
        return cityField;
    }

    public ParameterField getDistrictField() {
        return districtField;
    }

    public ParameterField getRegionField() {
        return regionField;
    }

    public boolean isValid() {
        // True only when none of the four is null; it does not check whether the fields hold any
        // value.
        return cityField != null &&
                districtField != null &&
                regionField != null &&
                distanceField != null;
    }
}
