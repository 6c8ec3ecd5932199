/*
 * Jackson-bound offer data for the adding form: identifiers, contact fields, location, photo slots
 * and parameters, with params read by a custom deserializer. Photo slots map a slot key to an
 * inner map of URLs. getPhotoUrlFromSlot picks one URL from a slot by size, then falls back to any
 * URL in the slot, then to an empty string. Place is bound as a nested object.
 */
package pl.velvolin.data.adding;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pl.velvolin.data.PhotoSet;

/**
 * Dane oferty w formularzu
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddingData {

	public static final int MARKETPLACE_AD = 1;
	
	@JsonProperty("id")
	public String id;
	
	@JsonProperty("category_id")
	public String categoryId;
	
	@JsonProperty("person")
	public String personName;
	
	@JsonProperty("offer_seek")
	public String offerSeek;
	
	@JsonProperty("private_business")
	public String privateBusiness;
	
	@JsonProperty("description")
	public String description;
	
    /**
     * Keyed by slot name; the values of each inner map are the photo URLs that getPhotoUrlFromSlot
     * scans.
     */
    @JsonProperty("slots")
    public HashMap<String, HashMap<String, String>> photos;
	
	@JsonProperty("phone")
	public String phone;
	
	@JsonProperty("email")
	public String emailAddress;
	
	@JsonProperty("skype")
	public String skype;
	
	@JsonProperty("gg")
	public String gg;
	
	@JsonProperty("region_id")
	public String regionId;
	
	@JsonProperty("city_id")
	public String cityId;

	@JsonProperty("city_label")
	public String cityLabel;

	@JsonProperty("district_id")
	public String districtId;

	@JsonProperty("params")
	@JsonDeserialize(using = AddingParamsDeserializer.class)
	public AddingDataParams params;

    @JsonProperty("slots_order")
    public List<Integer> slotsOrder;

    @JsonProperty("riak_key")
    public String riakKey;

    /**
     * Starts as an empty Place, so the field is non-null when the JSON has no "place" key.
     */
    @JsonProperty("place")
    public Place place = new Place();

    @JsonProperty("title")
    public String title;

	/**
	 * Defaults to 0 when the JSON has no marketplace_ad field.
	 */
	@JsonProperty(value = "marketplace_ad")
	public Integer isMarketplace = 0;

	/**
	 * Defaults to 1 when the JSON has no package_size field.
	 */
	@JsonProperty(value = "package_size")
	public int package_size = 1;

	@JsonIgnoreProperties(ignoreUnknown = true)
	static public class Place {
		@JsonProperty("name")
		public String name;

		@JsonProperty("source_id")
		public String sourceId;

		@JsonProperty("source")
		public String source;

		@JsonProperty("coordinates")
		public String coordinates;
	}

    /**
     * Returns the first value whose text contains the size's string value. Example: values
     * {"a_small", "a_large"} with size value "large" return "a_large". HashMap iteration order is
     * unspecified, so when several values match, which one is returned is not fixed.
     */
    protected String getPhotoUrlFromSlot(HashMap<String, String> productPictures, PhotoSet.PhotoSize size) {
        try {
            for (String value : productPictures.values()) {
                if (value != null && value.contains(size.getValue())) {
                    return value;
                }
            }
            // No URL matched the size, so any URL in the slot is returned rather than nothing.
            if (!productPictures.isEmpty()) {
                return productPictures.values().iterator().next();
            }

            // An empty slot map yields an empty string.
            return "";
        } catch (Exception e) {
            // Any exception, including a null slot map, also yields an empty string.
            return "";
        }
    }

    /**
     * A slot key that is not in photos passes null, which the overload's catch turns into an empty
     * string.
     */
    public String getPhotoUrlFromSlot(String slot, PhotoSet.PhotoSize size) {
        return getPhotoUrlFromSlot(photos.get(slot), size);
    }

}
