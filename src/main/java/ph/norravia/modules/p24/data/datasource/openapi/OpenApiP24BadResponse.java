/*
 * Jackson model for an error body with title, detail, status and code, all kept as strings; any
 * extra fields from the server are ignored.
 */
package ph.norravia.modules.p24.data.datasource.openapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiP24BadResponse extends BaseResponse {

    @JsonProperty("title")
    public String title;

    @JsonProperty("detail")
    public String detail;

    @JsonProperty("status")
    public String status;

    @JsonProperty("code")
    public String code;

}
