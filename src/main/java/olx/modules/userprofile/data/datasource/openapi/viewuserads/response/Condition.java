package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The condition parameter of an ad. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Condition {
    @JsonProperty(value = "text")
    public String text;
    @JsonProperty(value = "value")
    public String value;
}
