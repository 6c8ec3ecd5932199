/*
 * Jackson model of the reply status, with an int code and a message. Unknown keys are ignored.
 */
package ph.norravia.modules.reactivate.data.datasource.openapi.reactivate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReactivateStatusResponse {
    @JsonProperty("code")
    public int code;
    @JsonProperty("message")
    public String message;
}
