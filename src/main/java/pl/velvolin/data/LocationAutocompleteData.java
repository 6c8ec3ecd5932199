package pl.velvolin.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One city suggestion from i2/ajax/suggest/city/: the city id with its region and district, the
 * full label and a short one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationAutocompleteData implements Serializable {

    @JsonProperty("id")
    public String id;

    @JsonProperty("text")
    public String text;

    @JsonProperty("text_small")
    public String shortText;

    @JsonProperty("region_id")
    public String regionId;

    @JsonProperty("district_id")
    public String districtId;
}
