/*
 * Describes the JSON body of the check-VAS call: data holding credits, price and alog as strings,
 * a status with a code and a message, and an error string. Unknown keys are ignored at each level.
 */
package olx.modules.redemption.data.datasource.openapi.checkvas;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiCheckVasResponse extends BaseResponse {
    @JsonProperty("data")
    public Data data;

    @JsonProperty("status")
    public Status status;

    @JsonProperty("error")
    public String error;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Data {
        @JsonProperty("credits")
        public String credits;
        @JsonProperty("price")
        public String price;
        @JsonProperty("alog")
        public String alog;
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Status {
        /**
         * This is a primitive, so when the code is absent it stays at its default of 0.
         */
        @JsonProperty("code")
        public int code;

        @JsonProperty("message")
        public String message;
    }

}
