/*
 * Literal key strings that name parameter fields. Callers such as ProximityParametersHelper use
 * them as map keys to find or replace a field. Each constant holds the exact key text, so changing
 * one changes which entry every user of that constant reads or writes.
 */
package pl.velvolin.data.fields;

public class ParameterFieldKeys {

    /**
     * OBSERVED, DISTANCE and VIEW use short or bare keys; DISTANCE is "dist", not the word in
     * full.
     */
    public static final String OBSERVED = "observed";
    public static final String DISTANCE = "dist";
    /**
     * LATITUDE, LONGITUDE and ORDER are the three keys ProximityParametersHelper writes, clears
     * and tests together.
     */
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lon";
    public static final String VIEW = "view";

    /**
     * CATEGORY and CATEGORIES differ only by the plural suffix, so a misspelt key silently names
     * the other field.
     */
    public static final String CATEGORY       = "category_id";
    public static final String CATEGORIES     = "category_ids";
    public static final String PRICE_PARAM    = "param_price";
    public static final String PRICE          = "price";
    public static final String TITLE          = "title";
    public static final String DESCRIPTION    = "description";
    public static final String PHONE          = "phone";
    public static final String ACCEPT         = "accept";
    public static final String CITY           = "city_id";
    public static final String DISTRICT       = "district_id";
    public static final String REGION         = "region_id";
    public static final String SUBREGION      = "subregion_id";
    /**
     * QUERY's key is the single letter "q".
     */
    public static final String QUERY          = "q";
    public static final String ORDER          = "order";
    public static final String PASSWORD       = "password";
    public static final String DEEPLINK       = "deeplink";
    public static final String PACKAGE        = "package_size";
    public static final String PERSON         = "person";
    public static final String USER_ID        = "user_id";
    public static final String COD            = "cod_ad";
    /**
     * CONDITION_PARAM pairs with ParameterFieldValues.CONDITION_PARAM_2ND_HAND, whose value is
     * "2".
     */
    public static final String CONDITION_PARAM    = "param_condition";
    public static final String RIAK_KEY       = "riak_key";
    public static final String PROMOTION      = "payment_code";
    public static final String PROMOTION_SMS_NUMBER = "sms_number";
    public static final String CURRENCY       = "currency";
    /**
     * The MAP_* keys are distinct from LATITUDE and LONGITUDE, so setting them does not make the
     * proximity check true.
     */
    public static final String MAP_LATITUDE   = "map_lat";
    public static final String MAP_LONGITUDE  = "map_lon";
    public static final String MAP_ZOOM       = "map_zoom";
    public static final String BUY_NOW        = "buynow";
    public static final String BUYANDSELL     = "buyandsell";
    public static final String MIN_ID         = "min_id";
}
