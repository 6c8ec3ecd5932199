/*
 * Gives the Jackson-bound shape of the ad-tips reply: a top-level data object with type, error, a
 * status with a numeric code and a message, and a nested tip with a title and a message. Every
 * level ignores unknown JSON keys, so extra fields are dropped and do not fail binding.
 */
package olx.modules.userprofile.data.datasource.openapi.adtips;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiAdTipsResponse extends BaseResponse {
    @JsonProperty("data")
    public Data data;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Data {
        @JsonProperty("type")
        public String type;
        @JsonProperty("error")
        public String error;
        @JsonProperty("status")
        public Status status;

        /**
         * This uses the same JSON key "data" as the outer field, one level deeper;
         * OpenApiAdtipsDataMapper copies its title and message.
         */
        @JsonProperty("data")
        public DataTip data;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public class Status {
            @JsonProperty("code")
            public int code;
            @JsonProperty("message")
            public String message;
        };

        @JsonIgnoreProperties(ignoreUnknown = true)
        public class DataTip {
            @JsonProperty("message")
            public String message;
            @JsonProperty("title")
            public String title;
        };
    };
}
