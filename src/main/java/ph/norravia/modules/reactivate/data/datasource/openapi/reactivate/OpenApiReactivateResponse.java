/*
 * Jackson model of the reactivation reply: a status, an optional paywall data block and a type
 * string. Unknown keys are ignored.
 */
package ph.norravia.modules.reactivate.data.datasource.openapi.reactivate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiReactivateResponse extends BaseResponse {
    @JsonProperty("status")
    public ReactivateStatusResponse status;
    @JsonProperty("data")
    public PaywallDataResponse data;
    @JsonProperty("type")
    public String type;
}
