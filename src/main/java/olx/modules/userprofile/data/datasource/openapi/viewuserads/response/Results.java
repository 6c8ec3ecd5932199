/*
 * One ad as returned by the user-ads call, filled by Jackson and later copied field by field by
 * OpenApiViewUserAdsDataMapper. Unknown JSON properties are ignored, and photos go through
 * OpenApiViewUserAdsPhotoDeserializer, so either an array or an object of photos is accepted. It
 * is Parcelable, but only its string and int fields travel through a Parcel.
 */
package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

import olx.modules.userprofile.data.datasource.openapi.viewuserads.OpenApiViewUserAdsPhotoDeserializer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Results implements Parcelable {
    @JsonProperty(value = "id")
    public String id;
    @JsonProperty(value = "user_id")
    public String user_id;
    @JsonProperty(value = "status")
    public String status;
    @JsonProperty(value = "title")
    public String title;
    @JsonProperty(value = "url")
    public String url;

    @JsonProperty(value = "created_at")
    public String created_at;
    @JsonProperty(value = "valid_to")
    public String valid_to;

    @JsonProperty(value = "description")
    public String description;

    /**
     * Primitive ints, so absent ids read as 0 rather than null.
     */
    @JsonProperty(value = "category_id")
    public int category_id;
    @JsonProperty(value = "region_id")
    public int region_id;
    @JsonProperty(value = "city_id")
    public int city_id;
    /**
     * Nested objects stay null when absent; the mapper puts empty model objects in their place.
     */
    @JsonProperty(value = "city")
    public City city;
    @JsonProperty(value = "coordinates")
    public Coordinates coordinates;
    @JsonProperty(value = "advertiser_type")
    public String advertiser_type;
    @JsonProperty(value = "contact")
    public Contact contact;
    @JsonProperty(value = "params")
    public Params params;
    /**
     * The custom deserializer replaces the initial empty list; when the key is absent, the empty
     * list stays and the mapper creates no photos.
     */
    @JsonProperty(value = "photos")
    @JsonDeserialize(using = OpenApiViewUserAdsPhotoDeserializer.class)
    public ArrayList<PhotoItem> photos = new ArrayList<>();
    @JsonProperty(value = "promotions")
    public Promotions promotions;
    @JsonProperty(value = "image_collection_id")
    public String image_collection_id;
    @JsonProperty(value = "userinfo")
    public UserInfo userinfo;
    @JsonProperty(value = "created_at_first")
    public String created_at_first;
    @JsonProperty(value = "listLabel_en")
    public String listLabel_en;
    @JsonProperty(value = "category")
    public String category;
    @JsonProperty(value = "subregion_id")
    public String subregion_id;
    @JsonProperty(value = "map_zoom")
    public String map_zoom;
    @JsonProperty(value = "phone")
    public String phone;
    @JsonProperty(value = "person")
    public String person;
    @JsonProperty(value = "riak_key")
    public String riak_key;
    @JsonProperty(value = "ban_reason")
    public String ban_reason;

    /**
     * Boxed Boolean, so it is null when the key is absent; the mapper copies it as it is.
     */
    @JsonProperty(value = "isP24")
    public Boolean isP24;
    /**
     * Defaults to 0, so an ad without marketplace_ad is mapped as not a marketplace ad; the mapper
     * treats only the value 1 as true.
     */
    @JsonProperty(value = "marketplace_ad")
    public Integer marketplaceAd = 0;

    public Results() {

    }

    /**
     * Reads 22 values in writeToParcel's order: eight strings, the three int ids, then eleven
     * strings. city, coordinates, contact, params, photos, promotions, userinfo, isP24 and
     * marketplaceAd are not parceled, so in a rebuilt instance they are null, except photos, which
     * is an empty list, and marketplaceAd, which is 0, both set by their initializers.
     */
    protected Results(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        status = in.readString();
        title = in.readString();
        url = in.readString();
        created_at = in.readString();
        valid_to = in.readString();
        description = in.readString();
        category_id = in.readInt();
        region_id = in.readInt();
        city_id = in.readInt();
        advertiser_type = in.readString();
        image_collection_id = in.readString();
        created_at_first = in.readString();
        listLabel_en = in.readString();
        category = in.readString();
        subregion_id = in.readString();
        map_zoom = in.readString();
        phone = in.readString();
        person = in.readString();
        riak_key = in.readString();
        ban_reason = in.readString();
    }

    public static final Creator<Results> CREATOR = new Creator<Results>() {
        @Override
        public Results createFromParcel(Parcel in) {
            return new Results(in);
        }

        @Override
        public Results[] newArray(int size) {
            return new Results[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor exactly, because readString and
        // readInt consume values by position; adding a field on one side only would shift every
        // later value.
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(created_at);
        dest.writeString(valid_to);
        dest.writeString(description);
        dest.writeInt(category_id);
        dest.writeInt(region_id);
        dest.writeInt(city_id);
        dest.writeString(advertiser_type);
        dest.writeString(image_collection_id);
        dest.writeString(created_at_first);
        dest.writeString(listLabel_en);
        dest.writeString(category);
        dest.writeString(subregion_id);
        dest.writeString(map_zoom);
        dest.writeString(phone);
        dest.writeString(person);
        dest.writeString(riak_key);
        dest.writeString(ban_reason);
    }
}
