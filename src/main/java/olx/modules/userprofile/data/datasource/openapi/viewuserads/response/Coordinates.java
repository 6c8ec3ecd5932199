package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where the ad is on the map. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Coordinates {
    @JsonProperty(value = "latitude")
    public double latitude;
    @JsonProperty(value = "longitude")
    public double longitude;
    @JsonProperty(value = "radius")
    public int radius;
    @JsonProperty(value = "zoom_level")
    public int zoom_level;
}
