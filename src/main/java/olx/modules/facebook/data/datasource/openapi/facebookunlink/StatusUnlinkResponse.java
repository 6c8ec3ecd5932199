/*
 * Holds the code and message of the unlink status object as strings; Jackson ignores any other
 * keys in it.
 */
package olx.modules.facebook.data.datasource.openapi.facebookunlink;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusUnlinkResponse {

    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;

}
