/*
 * Describes the JSON body of the payment-start call: data carrying a url, a session id and a
 * nested error, plus a top-level status. Unlike the check responses, it has no top-level error
 * key. Unknown keys are ignored at each level.
 */
package olx.modules.redemption.data.datasource.openapi.paymentstart;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiPaymentStartResponse extends BaseResponse {

    @JsonProperty("data")
    public Data data;

    @JsonProperty("status")
    public Status status;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Error {
        @JsonProperty("type")
        public String type;

        @JsonProperty("message")
        public String message;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        @JsonProperty("url")
        public String url;

        /**
         * Bound from the camel-case key "sessionId", unlike the snake-case keys in the
         * check-refresh response.
         */
        @JsonProperty("sessionId")
        public String sessionId;

        /**
         * Errors for this call sit inside data, so a body without data carries no error either.
         */
        @JsonProperty("error")
        public Error error;
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {
        /**
         * This is a primitive, so a missing code is read as 0.
         */
        @JsonProperty("code")
        public int code;

        @JsonProperty("message")
        public String message;
    }

}
