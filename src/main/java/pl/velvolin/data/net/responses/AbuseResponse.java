/*
 * Response for an abuse-report form: upper and lower text bounds, a label, a hint and the list of
 * selectable reasons. Jackson fills label and reasons through their public setters, and the other
 * fields through their JSON keys. The Parcel carries the reasons first, then the two ints and the
 * two strings. Neither the Parcel constructor nor writeToParcel touches the inherited status and
 * message, so after unparceling those two are null.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.AbuseReason;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AbuseResponse extends BaseResponse implements Parcelable {

    /**
     * Filled from the "maxtext" key, and minimumText below from "mintext". A missing key leaves 0.
     */
    @JsonProperty("maxtext")
    private int maximumText;

    @JsonProperty("mintext")
    private int minimumText;

    private String label;

    @JsonProperty("text_hint")
    private String hint;

    private List<AbuseReason> reasons;

    public AbuseResponse() {
    }

    /**
     * The Parcel constructor does not call the BaseResponse Parcel path. The reasons list must be
     * read first, because writeToParcel writes it first.
     */
    public AbuseResponse(Parcel parcel) {
        reasons = new ArrayList<AbuseReason>();
        // The AbuseReason class loader lets readList rebuild those elements, which writeList
        // stored with type tags.
        parcel.readList(reasons, AbuseReason.class.getClassLoader());

        maximumText = parcel.readInt();
        minimumText = parcel.readInt();
        label = parcel.readString();
        hint = parcel.readString();
    }

    public static final Parcelable.Creator<AbuseResponse> CREATOR = new Parcelable.Creator<AbuseResponse>() {
        @Override
        public AbuseResponse createFromParcel(Parcel in) {
            return new AbuseResponse(in);
        }

        @Override
        public AbuseResponse[] newArray(int size) {
            return new AbuseResponse[size];
        }
    };

    public int getMaximumText() {
        return maximumText;
    }

    public void setMaximumText(int maximumText) {
        this.maximumText = maximumText;
    }

    public int getMinimumText() {
        return minimumText;
    }

    public void setMinimumText(int minimumText) {
        this.minimumText = minimumText;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<AbuseReason> getReasons() {
        return reasons;
    }

    public void setReasons(List<AbuseReason> reasons) {
        this.reasons = reasons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeList writes each element through Parcel.writeValue, so every reason must be a type
        // that Parcel can write.
        parcel.writeList(reasons);

        parcel.writeInt(maximumText);
        parcel.writeInt(minimumText);
        parcel.writeString(label);
        parcel.writeString(hint);
    }
}
