/*
 * Jackson binding for the boost-packages reply: an error string, a status with code and message,
 * and data holding credits plus a list of package entries. Every level ignores unknown keys, and
 * absent keys leave fields at null or zero.
 */
package olx.modules.boost.data.datasource.openapi.boostpackage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiBoostPackagesResponse extends BaseResponse
{
    public OpenApiBoostPackagesResponse() {
    }

    /**
     * Nothing in the package mapper reads this; it copies only status and data.
     */
    @JsonProperty("error")
    public String error;

    @JsonProperty("status")
    public Status status;

    @JsonProperty("data")
    public Data data;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status
    {
        public Status() {
        }

        @JsonProperty("code")
        public String code;
        @JsonProperty("message")
        public String message;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data
    {
        public Data() {
        }

        @JsonProperty("credits")
        public String credits;
        @JsonProperty("indexes")
        public List<Indexes> indexes;

        /**
         * Static nested classes with public no-argument constructors, which Jackson needs to
         * instantiate them.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Indexes
        {
            public Indexes() {
            }

            /**
             * Integer fields stay 0 when their key is missing, so a 0 cannot be told apart from an
             * absent value.
             */
            @JsonProperty("id")
            public int id;
            @JsonProperty("code")
            public String code;
            @JsonProperty("name_en")
            public String nameEn;
            @JsonProperty("description")
            public String description;
            @JsonProperty("parameters")
            public String parameters;
            @JsonProperty("duration")
            public int duration;
            @JsonProperty("type")
            public String type;
            @JsonProperty("simple_user")
            public int simpleUser;
            @JsonProperty("business_user")
            public int businessUser;
            @JsonProperty("slots")
            public int slots;
            @JsonProperty("multiplier")
            public int multiplier;
            /**
             * Price arrives as a string rather than a number and is passed through unparsed.
             */
            @JsonProperty("default_price")
            public String defaultPrice;
            @JsonProperty("description_plain_text")
            public String descriptionPlainText;
            /**
             * JSON key package_include_text binds to this array of inclusion texts.
             */
            @JsonProperty("package_include_text")
            public String[] packageInclusion;
            @JsonProperty("product_id")
            public String productId;
        }

    }
}
