package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The ad's paid promotions. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Promotions {
    @JsonProperty(value = "highlighted")
    public boolean highlighted;
    @JsonProperty(value = "promoted")
    public boolean promoted;
}
