package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The price parameter of an ad: the label shown and its value. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Price {
    @JsonProperty(value = "text")
    public String text;
    @JsonProperty(value = "value")
    public String value;
}
