/*
 * Jackson binding for the boost success reply, using the same data, status and error layout as the
 * purchase reply; OpenApiSuccessDataMapper copies it into a BoostSuccessModel. The nested sections
 * ignore unknown JSON keys.
 */
package olx.modules.boost.data.datasource.openapi.boostsuccess;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

public class OpenApiSuccessResponse extends BaseResponse {

    @JsonProperty("data")
    public Data data;

    @JsonProperty("status")
    public Status status;

    @JsonProperty("error")
    public Error error;



    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {

        @JsonProperty("adPerformanceLink")
        public String adPerformanceLink;
        @JsonProperty("sessionId")
        public String sessionId;
        @JsonProperty("url")
        public String url;
        /**
         * The snake-case JSON keys are kept as field names, and the mapper renames them to camel
         * case.
         */
        @JsonProperty("new_expiry_date")
        public String new_expiry_date;
        @JsonProperty("new_post_date")
        public String new_post_date;

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Error extends BaseResponse {

        @JsonProperty("message")
        public String message;

        @JsonProperty("type")
        public String type;

    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {

        @JsonProperty("code")
        public String code;
        @JsonProperty("message")
        public String message;

    }

}
