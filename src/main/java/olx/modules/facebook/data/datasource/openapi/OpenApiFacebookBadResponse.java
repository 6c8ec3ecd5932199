/*
 * Jackson model of an API error, with code, detail, status and title read by name from JSON;
 * unknown keys are ignored.
 */
package olx.modules.facebook.data.datasource.openapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiFacebookBadResponse extends BaseResponse {

    /**
     * status starts as "test" until the response sets it.
     */
    @JsonProperty("code")
    public String code;
    @JsonProperty("detail")
    public String detail;
    @JsonProperty("status")
    public String status="test";
    @JsonProperty("title")
    public String title;
}
