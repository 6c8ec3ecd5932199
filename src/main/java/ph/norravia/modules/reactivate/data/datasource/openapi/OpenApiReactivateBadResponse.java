/*
 * Jackson model for an error body with four string fields: code, status, title and detail. Unknown
 * keys are ignored.
 */
package ph.norravia.modules.reactivate.data.datasource.openapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiReactivateBadResponse extends BaseResponse {
    @JsonProperty("code")
    public String code;
    @JsonProperty("status")
    public String status;
    @JsonProperty("title")
    public String title;
    @JsonProperty("detail")
    public String detail;
}
