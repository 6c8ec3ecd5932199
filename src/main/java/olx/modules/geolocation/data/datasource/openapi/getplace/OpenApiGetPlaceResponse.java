/*
 * Maps one open API place object onto nested types, ignoring unknown keys at every level. The
 * nearby-places reply reuses this type for each list entry, and the open API 2 place type extends
 * it, so a change here affects both.
 */
package olx.modules.geolocation.data.datasource.openapi.getplace;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

/**
 * One place of the open API: where it is, how it is shown, where it comes from and the site's
 * location ids it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiGetPlaceResponse extends BaseResponse {

    /**
     * Null when the reply has no coordinates object.
     */
    @JsonProperty("coordinates")
    public Coordinates coordinates;

    @JsonProperty("name")
    public String name;

    @JsonProperty("subtext")
    public String subtext;

    /**
     * Null when absent; it tells which source the place came from and that source's own id.
     */
    @JsonProperty("source_details")
    public SourceDetails sourceDetails;

    @JsonProperty("address")
    public Address address;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Coordinates {
        /**
         * A missing latitude or longitude reads as 0.0, which cannot be told apart from a real
         * zero.
         */
        @JsonProperty("latitude")
        public double latitude;

        @JsonProperty("longitude")
        public double longitude;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SourceDetails {
        @JsonProperty("source")
        public String source;

        @JsonProperty("source_id")
        public String sourceId;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Address {
        /**
         * The site's location ids are kept as text. Any of the three stays null when its key is
         * missing.
         */
        @JsonProperty("city_id")
        public String cityId;

        @JsonProperty("region_id")
        public String regionId;

        @JsonProperty("subregion_id")
        public String subregionId;
    }
}
