package olx.modules.geolocation.data.fields;

/**
 * PLACE is the key for search parameters and PLACES the key for post-ad fields. The helpers keep
 * the two apart.
 */
public class GeolocationParameterFieldKeys {

    public static final String PLACE = "place";
    public static final String PLACES = "places";
    public static final String DISTANCE = "distance";

    /**
     * Parameter key for city id
     */
    public static final String CITY = "city_id";

    /**
     * Parameter key for region id
     */
    public static final String REGION = "region_id";

    /**
     * Parameter key for subregion id
     */
    public static final String SUBREGION = "subregion_id";
}
