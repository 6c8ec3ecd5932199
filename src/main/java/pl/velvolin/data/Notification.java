package pl.velvolin.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A push message's JSON: its type (chat, chatbot, refresh, ad...), the alert text and the data of
 * that type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Notification {

    @JsonProperty("type")
    public String type;

    @JsonProperty("alert")
    public String alert;

    @JsonProperty("data")
    public Data data;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {

        /**
         * The conversation a chat message belongs to.
         */
        @JsonProperty("header_id")
        public String headerId;

        @JsonProperty("header_title")
        public String headerTitle;

        @JsonProperty("url")
        public String url;

        @JsonProperty("ad_title")
        public String ad_title;

        @JsonProperty("ad_created_at")
        public String ad_created_at;

        @JsonProperty("ad_valid_to")
        public String ad_valid_to;

        @JsonProperty("user_credits")
        public String user_credits;
    }
}
