/*
 * Jackson model pairing a message with an integer code. The code stays 0 when absent, and unknown
 * keys are ignored.
 */
package ph.norravia.modules.p24.data.datasource.openapi.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusP24MessageResponse {

    @JsonProperty("message")
    public String message;

    @JsonProperty("code")
    public int code;

}
