/*
 * Describes the JSON body of the check-refresh call for Jackson binding: top-level data, status
 * and error, with per-ad metadata nested inside data. Unknown keys are ignored at every level.
 * Credits, price and dates arrive as strings for the mapper to parse.
 */
package olx.modules.redemption.data.datasource.openapi.checkrefresh;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiCheckRefreshResponse extends BaseResponse {
    @JsonProperty("data")
    public Data data;

    @JsonProperty("status")
    public Status status;

    @JsonProperty("error")
    public String error;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        @JsonProperty("credits")
        public String credits;
        @JsonProperty("price")
        public String price;
        @JsonProperty("alog")
        public String alog;
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class MetaData {
            /**
             * Expected in the "yyyy-MM-dd HH:mm:ss" form the mapper parses; any other format ends
             * up as 0 in the model.
             */
            @JsonProperty("new_expiry_date")
            public String newExpiryDate;
            @JsonProperty("new_post_date")
            public String newPostDate;
            @JsonProperty("product_id")
            public String productId;
        }


        /**
         * Bound from the JSON key "vas_meta"; when the key is absent this stays null, and the
         * mapper allows for that.
         */
        @JsonProperty("vas_meta")
        public MetaData metaData;
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {
        /**
         * This is a primitive, so a response without a code leaves it at 0.
         */
        @JsonProperty("code")
        public int code;

        @JsonProperty("message")
        public String message;
    }

}
