/*
 * Jackson target for the unlink endpoint's JSON. It holds an optional data block with a status and
 * type, and an optional error block with code, detail, status and title. Unknown JSON keys are
 * ignored at every level.
 */
package olx.modules.facebook.data.datasource.openapi.facebookunlink;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiFacebookUnlinkResponse extends BaseResponse {

    @JsonProperty("data")
    public Data data;
    /**
     * Left null when the JSON has no error key, in which case the mapper builds no error model.
     */
    @JsonProperty("error")
    public Error error;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Error {

        @JsonProperty("code")
        public String code;
        @JsonProperty("detail")
        public String detail;
        @JsonProperty("status")
        public String status;
        @JsonProperty("title")
        public String title;

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {

        @JsonProperty("status")
        public StatusUnlinkResponse status;
        @JsonProperty("type")
        public String type;

    }
}
