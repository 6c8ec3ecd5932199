/*
 * Jackson fills the city list from the "cities" key, and getCities hands back that same list
 * object.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.location.City;

/**
 * i2/ajax/selector/locationregion/: the cities of one region.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CitiesResponse {

    /**
     * Empty, not null, when the JSON has no "cities" key.
     */
    @JsonProperty("cities")
    protected List<City> cities = new ArrayList<>();

    /**
     * Returns the live list, so changes made by a caller show up here.
     */
    public List<City> getCities() {
        return cities;
    }
}
