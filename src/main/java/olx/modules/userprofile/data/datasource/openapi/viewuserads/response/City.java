package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The ad's city name. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class City {
    @JsonProperty(value = "en")
    public String en;
}
