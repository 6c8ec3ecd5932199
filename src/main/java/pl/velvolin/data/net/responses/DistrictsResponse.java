package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.location.District;

/**
 * i2/ajax/selector/locationcity/: the districts of one city. It goes through the same loader
 * result type as the cities, hence the parent class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistrictsResponse extends CitiesResponse {

    @JsonProperty("districts")
    protected List<District> districts = new ArrayList<>();

    public List<District> getDistricts() {
        return districts;
    }
}
