/*
 * Holds one ad as Jackson maps it from JSON and carries it between Android components as a
 * Parcelable. The private Parcel constructor, reached through CREATOR, reads fields in exactly the
 * order writeToParcel writes them, so the two lists must always change together. Photos are kept
 * as a list of slots, each a map of URLs. The photo getters take from a slot the URL containing
 * the requested size's value, or else the slot's first URL. getSubtitleText builds and caches an
 * HTML-spaced subtitle, and getParameterValueByLabel looks up label-value pairs in params.
 */
package pl.velvolin.data.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import pl.velvolin.data.PhotoSet;

/**
 * Unknown JSON keys are ignored, so server fields not declared here do not make deserialization
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Ad implements Parcelable, Serializable {

    @JsonProperty("id")
    public String id;
    @JsonProperty("url")
    public String url;
    @JsonProperty("preview_url")
    public String previewUrl;
    @JsonProperty("title")
    public String title;
    @JsonProperty("created")
    public String created;
    @JsonProperty("description")
    public String description;
    @JsonProperty("highlighted")
    public Boolean highlighted;
    /**
     * Defaults such as false apply when the JSON omits the key; the Parcel constructor overwrites
     * them with whatever was written, including null.
     */
    @JsonProperty("urgent")
    public Boolean urgent = false;
    @JsonProperty("topAd")
    public Boolean topAd = false;
    @JsonProperty("category_id")
    public String categoryId;

    @JsonProperty("subtitle")
    public List<String> subtitle;
    /**
     * Cache filled by getSubtitleText. It is parcelled as well, so an Ad rebuilt from a parcel
     * returns the cached text without building it again.
     */
    private String subtitleText;

    @JsonProperty("business")
    public Boolean isCompany = false;

    @JsonProperty("header_type")
    public String headerType;

    //city
    @JsonProperty("city_label")
    public String city;
    @JsonProperty("user_created_at")
    public String userCreateDate;
    /**
     * Starts as an empty AdPlace so it is non-null when the JSON omits it; after a parcel round
     * trip it is null if null was written.
     */
    @JsonProperty("place")
    public AdPlace place = new AdPlace();

    //contact infos
    @JsonProperty("person")
    public String person;
    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("numeric_user_id")
    public String numericUserId;
    @JsonProperty("user_label")
    public String username;
    @JsonProperty("user_online_status")
    public int online_status;
    @JsonProperty("user_online_message")
    public String online_label;
    @JsonProperty("member_address")
    public String member_address;
    @JsonProperty("user_ads_url")
    public String useradsurl;
    @JsonProperty("user_ads_id")
    public String user_ads_id;
    @JsonProperty("has_phone")
    public Boolean has_phone = false;
    @JsonProperty("has_email")
    public Boolean has_email = false;
    @JsonProperty("has_gg")
    public Boolean has_gg = false;
    @JsonProperty("has_skype")
    public Boolean has_skype = false;
    @JsonProperty("hide_user_ads_button")
    public Boolean hide_user_ads_button = false;

    //map
    @JsonProperty("map_lat")
    public Float map_lat = new Float(0);
    @JsonProperty("map_lon")
    public Float map_lon = new Float(0);
    @JsonProperty("map_zoom")
    public Integer map_zoom;
    @JsonProperty("is_homepage_personalization_ad")
    @Nullable
    public Integer is_homepage_personalization_ad;
    @JsonProperty("map_radius")
    public Float map_radius;
    @JsonProperty("map_show_detailed")
    public Boolean map_show_detailed = false;

    //thumbnails
    @JsonProperty("photos_dimensions")
    public ArrayList<PhotoDimension> photoDimensions = new ArrayList<PhotoDimension>();
    /**
     * Each element is one photo slot, a map from integer keys to URLs that getPhotoUrlFromSlot
     * searches for a size token.
     */
    @JsonProperty("photos")
    public ArrayList<HashMap<Integer, String>> photos = new ArrayList<HashMap<Integer, String>>();

    @JsonProperty("duration_pct")
    public int duration_pct;

    @JsonProperty("list_label")
    public String label;
    @JsonProperty("list_label_small")
    public String label_small;
    @JsonProperty("list_label_ad")
    public String label_ad;
    /**
     * Each entry is a label-value pair read by getParameterValueByLabel: index 0 is the label and
     * index 1 the value; null or shorter entries are skipped.
     */
    @JsonProperty("params")
    public List<String[]> params;
    @JsonProperty("expiry_remaining_in_seconds")
    public String expiry_remaining_in_seconds;
    @JsonProperty("has_scheduled_refresh")
    public String has_scheduled_refresh;
    @JsonProperty("has_auto_refresh")
    public String has_auto_refresh;
    @JsonProperty("new_post_date")
    public String new_post_date;
    @JsonProperty("new_expiry_date")
    public String new_expiry_date;
    @JsonProperty("package_size")
    public Integer package_size;
    @JsonProperty("external_partner_code")
    public String external_partner_code;
    @JsonProperty("external_contact_url")
    public String external_contact_url;
    @JsonProperty("header")
    public String header;
    @JsonProperty("separator")
    public String separator;
    @JsonProperty("apply_btn_label")
    public String apply_btn_label;
    @JsonProperty("apply_url")
    public String apply_url;
    /**
     * Holds one of the CHAT_ constants; it is not parcelled, so a rebuilt Ad reads CHAT_OFF.
     */
    @JsonProperty("chat_options")
    public int chat_options = CHAT_OFF;

    @JsonProperty("isP24")
    public Boolean isP24 = false;
    @JsonProperty("marketplace_ad")
    public Integer isMarketplace = 0;

    @JsonProperty("is_cod_ad")
    public Boolean isCod = false;

    /**
     * isObserved, galleryPosition and isAdInactive carry no JSON name. They travel through the
     * parcel as a byte, an int and a 1/0 int.
     */
    public boolean isObserved = false;
    public int galleryPosition = 0;
    public boolean isAdInactive = false;

    public static final int CHAT_OFF = 0;
    public static final int CHAT_ON = 1;
    public static final int CHAT_LOGIN = 2;
    public static final int CHAT_CONTACT_FORM = 3;


    // p24 constants
    public static final int P24Ad = 1;

    @JsonProperty("p24_url")
    public String p24_url;

    @JsonProperty("badge")
    public Badge badge;

    public static final String PARAMETER_CATEGORY = "category";
    public static final String PARAMETER_CONDITION = "condition";


    public static final int MARKETPLACE_AD = 1;
    public static final int COD_AD = 1;

    public Ad() {
    }

    /**
     * Runs after the field initializers, so any field not read here keeps its declared default.
     * categoryId, badge, photoDimensions, chat_options, has_skype and others come back as null, an
     * empty list, CHAT_OFF or false.
     */
    private Ad(Parcel in) {
        id = in.readString();
        url = in.readString();
        previewUrl = in.readString();
        title = in.readString();
        created = in.readString();
        description = in.readString();
        // readValue returns the boxed value or null, matching writeValue, so null Booleans survive
        // the round trip.
        highlighted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        urgent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        topAd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readList fills a fresh list, so subtitle is non-null after reading even when the written
        // list was empty.
        subtitle = new ArrayList<>();
        in.readList(subtitle, List.class.getClassLoader());
        isCompany = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hide_user_ads_button = (Boolean) in.readValue(Boolean.class.getClassLoader());
        place = in.readParcelable(AdPlace.class.getClassLoader());
        has_phone = (Boolean) in.readValue(Boolean.class.getClassLoader());
        has_email = (Boolean) in.readValue(Boolean.class.getClassLoader());
        has_gg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        map_zoom = (Integer) in.readValue(Integer.class.getClassLoader());
        is_homepage_personalization_ad = (Integer) in.readValue(Integer.class.getClassLoader());
        map_lat = (Float) in.readValue(Float.class.getClassLoader());
        map_lon = (Float) in.readValue(Float.class.getClassLoader());
        map_radius = (Float) in.readValue(Float.class.getClassLoader());
        map_show_detailed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        city = in.readString();
        person = in.readString();
        username = in.readString();
        user_ads_id = in.readString();
        user_id = in.readString();
        numericUserId = in.readString();
        useradsurl = in.readString();
        label = in.readString();
        label_ad = in.readString();
        label_small = in.readString();
        // photos travels as one serialized object, matching writeSerializable.
        photos = (ArrayList<HashMap<Integer, String>>) in.readSerializable();
        params = new ArrayList<>();
        in.readList(params, List.class.getClassLoader());
        header = in.readString();
        separator = in.readString();
        external_partner_code = in.readString();
        external_contact_url = in.readString();
        apply_btn_label = in.readString();
        apply_url = in.readString();
        // Any non-zero byte reads as true, matching the 1/0 byte written.
        isObserved = in.readByte() != 0;
        galleryPosition = in.readInt();
        subtitleText = in.readString();
        isP24 = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isMarketplace = in.readInt();
        // Only 1 counts as inactive, matching the 1/0 int that writeToParcel writes.
        isAdInactive = in.readInt() == 1;
        isCod = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }


    public String getSmallThumbnail() {
        // Returns "" when there are no photos; otherwise returns the first slot's URL for
        // SMALL_261, with the same fallback as getPhotoUrlFromSlot.
        return photos != null && photos.size() > 0 ? getPhotoUrlFromSlot(0, PhotoSet.PhotoSize.SMALL_261) : "";
    }

    /**
     * Built once, then cached. Later changes to subtitle are not reflected. Requires subtitle to
     * be non-null while the cache is empty. Each element is prefixed by six &nbsp; entities, so
     * ["A","B"] gives six entities, A, six entities, B.
     */
    public String getSubtitleText() {

        if (subtitleText == null) {

            StringBuilder builder = new StringBuilder();
            for (String element : subtitle) {
                builder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                        .append(element);
            }
            subtitleText = builder.toString();
        }
        return subtitleText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor. Inserting, removing or
        // reordering a line here without the same change there shifts every later read.
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(previewUrl);
        dest.writeString(title);
        dest.writeString(created);
        dest.writeString(description);
        dest.writeValue(highlighted);
        dest.writeValue(urgent);
        dest.writeValue(topAd);
        dest.writeList(subtitle);
        dest.writeValue(isCompany);
        dest.writeValue(hide_user_ads_button);
        dest.writeParcelable(place, flags);
        dest.writeValue(has_phone);
        dest.writeValue(has_email);
        dest.writeValue(has_gg);
        dest.writeValue(map_zoom);
        dest.writeValue(is_homepage_personalization_ad);
        dest.writeValue(map_lat);
        dest.writeValue(map_lon);
        dest.writeValue(map_radius);
        dest.writeValue(map_show_detailed);
        dest.writeString(city);
        dest.writeString(person);
        dest.writeString(username);
        dest.writeString(user_ads_id);
        dest.writeString(user_id);
        dest.writeString(numericUserId);
        dest.writeString(useradsurl);
        dest.writeString(label);
        dest.writeString(label_ad);
        dest.writeString(label_small);
        dest.writeSerializable(photos);
        dest.writeList(params);
        dest.writeString(header);
        dest.writeString(separator);
        dest.writeString(external_partner_code);
        dest.writeString(external_contact_url);
        dest.writeString(apply_btn_label);
        dest.writeString(apply_url);
        dest.writeByte((byte) (isObserved ? 1 : 0));
        dest.writeInt(galleryPosition);
        dest.writeString(subtitleText);
        dest.writeValue(isP24);
        // Unboxes isMarketplace, so it must be non-null when the Ad is parcelled.
        dest.writeInt(isMarketplace);
        dest.writeInt(isAdInactive ? 1 : 0);
        dest.writeValue(isCod);
    }

    public ArrayList<String> getPhotosListFromAd() {
        // Uses LARGE_1000 and gives one URL per slot.
        return getPhotosListFromAd(PhotoSet.PhotoSize.LARGE_1000);
    }

    public ArrayList<String> getPhotosListFromAd(PhotoSet.PhotoSize size) {
        ArrayList<String> photos = new ArrayList();
        // The guard is needed because getPhotoUrlList iterates photos directly and would throw on
        // null; a null photos gives an empty list.
        if (this.photos != null) {
            photos = this.getPhotoUrlList(size);
        }
        return photos;
    }

    /**
     * If the map's values are u1 and u2 and only u2 contains the size's value, u2 is returned. If
     * neither contains it, the first value in HashMap iteration order is returned, which need not
     * follow key order, and that value may be null. An empty or null map, or any exception inside,
     * yields "".
     */
    protected String getPhotoUrlFromSlot(HashMap<Integer, String> list, PhotoSet.PhotoSize size) {
        String photoToDisplay = "";
        try {
            //search for a photo of the requested size, otherwise fall back to the first one
            for (String photoAddres : list.values()) {
                if (photoAddres != null && photoAddres.contains(size.getValue())) {
                    return photoAddres;
                }
            }
            if (!list.isEmpty()) {
                photoToDisplay = list.values().iterator().next();
            }
        } catch (Exception e) {
            photoToDisplay = "";
        }
        return photoToDisplay;
    }

    public String getPhotoUrlFromSlot(int slot, PhotoSet.PhotoSize size) {
        // slot must be non-negative, because a negative index reaches photos.get and throws; a
        // slot past the end returns "".
        return photos != null && slot < photos.size() ? getPhotoUrlFromSlot(photos.get(slot), size) : "";
    }


    /**
     * photos must be non-null here. The result has one entry per slot in list order, with "" for
     * an empty slot.
     */
    public ArrayList<String> getPhotoUrlList(PhotoSet.PhotoSize size) {
        ArrayList<String> list = new ArrayList<>();
        for (HashMap<Integer, String> o : this.photos) {
            list.add(getPhotoUrlFromSlot(o, size));
        }
        return list;
    }

    /**
     * Android rebuilds an Ad through CREATOR, including when it is nested through readParcelable
     * as in AdItem.
     */
    public final static Creator<Ad> CREATOR = new Creator<Ad>() {

        @Override
        public Ad createFromParcel(Parcel in) {
            return new Ad(in);
        }

        @Override
        public Ad[] newArray(int size) {
            return (new Ad[size]);
        }

    };


    /**
     * Compares labels ignoring case and returns the value of the first match. For example, params
     * [["Condition","Used"]] with "condition" gives "Used", while a null label, empty params or no
     * match gives "".
     */
    public String getParameterValueByLabel(String paramLabel) {
        if (paramLabel == null || params == null || params.isEmpty()) {
            return "";
        }
        for (String[] param : params) {
            if (param != null && param.length >= 2 && paramLabel.equalsIgnoreCase(param[0])) {
                return param[1];
            }
        }
        return "";
    }

}
