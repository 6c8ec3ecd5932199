/*
 * Jackson model for a JSON object carrying search context: category, city and region ids with
 * their names, subregion, shop id and a nested params object. Unknown JSON keys are ignored at
 * both levels.
 */
package pl.velvolin.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Params {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SearchParam {
        /**
         * The JSON keys differ from the Java names: "q" binds to search_query and "t" binds to
         * search_term.
         */
        @JsonProperty("q")
        public String search_query;
        @JsonProperty("t")
        public String search_term;
    }

    @JsonProperty("category")
    public String category;
    @JsonProperty("city")
    public String city;
    @JsonProperty("city_name")
    public String city_name;
    @JsonProperty("region")
    public String region;
    @JsonProperty("region_name")
    public String region_name;
    @JsonProperty("subregion")
    public String subregion;
    @JsonProperty("params")
    public SearchParam params;
    @JsonProperty("shopId")
    public String shopId;
}
