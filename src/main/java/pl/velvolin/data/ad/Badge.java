/*
 * Describes a badge shown on an ad, with every field kept as a string, including flags like
 * enabled and dates like valid_from, so any conversion is left to callers. Jackson fills it from
 * JSON, ignoring unknown keys. The protected Parcel constructor reads the fifteen strings in
 * exactly the order writeToParcel writes them. Ad does not write its badge field to a parcel, so
 * this Parcelable support covers a Badge parcelled by itself.
 */
package pl.velvolin.data.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Badge implements Parcelable, Serializable{

    public Badge() {
    }

    @JsonProperty("id")
    public String id;
    @JsonProperty("ad_id")
    public String ad_id;
    @JsonProperty("campaign_name")
    public String campaign_name;
    @JsonProperty("icon")
    public String icon;
    @JsonProperty("icon_url")
    public String icon_url;
    @JsonProperty("badge_background")
    public String badge_background;
    @JsonProperty("hexacolor")
    public String hexacolor;
    @JsonProperty("badge_text")
    public String badge_text;
    @JsonProperty("message")
    public String message;
    /**
     * enabled, show_in_listings and show_in_ad_details hold raw JSON strings; the code here does
     * not interpret them as booleans.
     */
    @JsonProperty("enabled")
    public String enabled;
    @JsonProperty("show_in_listings")
    public String show_in_listings;
    @JsonProperty("show_in_ad_details")
    public String show_in_ad_details;
    @JsonProperty("valid_from")
    public String valid_from;
    @JsonProperty("valid_to")
    public String valid_to;
    @JsonProperty("created_at")
    public String created_at;

    /**
     * Rebuilds a Badge through the protected constructor below.
     */
    public static final Creator<Badge> CREATOR = new Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel in) {
            return new Badge(in);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };

    /**
     * Must mirror writeToParcel field for field. Every field is a nullable string, so a value
     * missing from the JSON round-trips as null.
     */
    protected Badge(Parcel in) {
            id = in.readString();
            ad_id = in.readString();
            campaign_name = in.readString();
            icon = in.readString();
            icon_url = in.readString();
            badge_background = in.readString();
            hexacolor = in.readString();
            badge_text = in.readString();
            message = in.readString();
            enabled = in.readString();
            show_in_listings = in.readString();
            show_in_ad_details = in.readString();
            valid_from= in.readString();
            valid_to = in.readString();
            created_at = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(ad_id);
            dest.writeString(campaign_name);
            dest.writeString(icon);
            dest.writeString(icon_url);
            dest.writeString(badge_background);
            dest.writeString(hexacolor);
            dest.writeString(badge_text);
            dest.writeString(message);
            dest.writeString(enabled);
            dest.writeString(show_in_listings);
            dest.writeString(show_in_ad_details);
            dest.writeString(valid_from);
            dest.writeString(valid_to);
            dest.writeString(created_at);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
