/*
 * Jackson shape of the link endpoint's JSON body: an error block and a data block holding the
 * profile, a status with a code and a message, and a type string. Either block may be absent and
 * then stays null, and unknown keys are ignored at every level, so extra fields in the reply do
 * not break parsing.
 */
package olx.modules.facebook.data.datasource.openapi.facebooklink;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiFacebookLinkResponse extends BaseResponse {


    @JsonProperty("data")
    public Data data;

    @JsonProperty("error")
    public Error error;


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Error extends BaseResponse {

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

        @JsonProperty("data")
        public StatusLinkResponse.Data data;

        @JsonProperty("status")
        public StatusLinkResponse status;

        @JsonProperty("type")
        public String type;


    }
}
