/*
 * Holds one promotion choice as Jackson reads it from JSON, with its identifying data in a nested
 * Index object; unknown properties are ignored at both levels.
 */
package pl.velvolin.data.payments;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionOption {

    @JsonProperty("details")
    public ArrayList<String> details;

    @JsonProperty("default")
    public boolean isDefault;

    @JsonProperty("disabled")
    public boolean isDisabled;

    @JsonProperty("smsNotifications")
    public boolean smsNotifications;

    /**
     * Initialised so index is not null when the JSON omits it.
     */
    @JsonProperty("index")
    public Index index = new Index();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Index {

        @JsonProperty("id")
        public int id;

        @JsonProperty("type")
        public String type;

        @JsonProperty("duration")
        public int duration;

        @JsonProperty("code")
        public String code;

        @JsonProperty("name")
        public String name;

        /**
         * Defaults to empty text rather than null when description is absent.
         */
        @JsonProperty("description")
        public String description = "";

        @JsonProperty("parameters")
        public int parameters;

        public String valueLabel;
        public String value;
        public String formType;
    }
}
