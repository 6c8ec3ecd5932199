/*
 * Holds the URLs of one photo at four sizes, filled either by Jackson from keys named after the
 * sizes or by OpenApiViewUserAdsPhotoDeserializer, and able to pass through a Parcel.
 */
package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoItem implements Parcelable {
    /**
     * The JSON keys are the size labels themselves; the switch in
     * OpenApiViewUserAdsPhotoDeserializer matches the same four labels.
     */
    @JsonProperty(value = "1000x700")
    public String res1000x700;
    @JsonProperty(value = "644x461")
    public String res644x461;
    @JsonProperty(value = "261x203")
    public String res261x203;
    @JsonProperty(value = "94x72")
    public String res94x72;

    /**
     * Used by Jackson and by OpenApiViewUserAdsPhotoDeserializer, which then set the fields.
     */
    public PhotoItem() {

    }

    /**
     * Reads the four strings in the exact order writeToParcel writes them: 1000x700, 644x461,
     * 261x203, 94x72. Swapping the order on one side only would put each URL into the wrong size
     * field.
     */
    protected PhotoItem(Parcel in) {
        res1000x700 = in.readString();
        res644x461 = in.readString();
        res261x203 = in.readString();
        res94x72 = in.readString();
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(res1000x700);
        dest.writeString(res644x461);
        dest.writeString(res261x203);
        dest.writeString(res94x72);
    }
}
