/*
 * Jackson model for the connectP24 reply. It holds six string fields describing the lead that was
 * sent, plus an optional nested error with title, detail, status and code, all strings.
 */
package ph.norravia.modules.p24.data.datasource.openapi.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiP24MessageResponse extends BaseResponse {


    @JsonProperty("fromEmailAddress")
    public String fromEmailAddress;

    @JsonProperty("fromMobileNumber")
    public String fromMobileNumber;

    @JsonProperty("fromName")
    public String fromName;

    @JsonProperty("leadType")
    public String leadType;

    @JsonProperty("listingNumber")
    public String listingNumber;

    @JsonProperty("message")
    public String message;

    @JsonProperty("error")
    public Error error;

    /**
     * Unknown keys are ignored here too, so extra error fields from the server do not break
     * parsing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Error {


        @JsonProperty("title")
        public String title;

        @JsonProperty("detail")
        public String detail;

        @JsonProperty("status")
        public String status;

        @JsonProperty("code")
        public String code;

    }

}
