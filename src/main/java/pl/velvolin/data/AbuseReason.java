/*
 * Holds one abuse reason read from JSON (id, label, description_required), ignoring unknown
 * fields, and carries it between Android components as a Parcelable. The Parcel constructor reads
 * the fields in the exact order writeToParcel writes them.
 */
package pl.velvolin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One reason to report an ad; some require the user to describe the problem.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AbuseReason implements Parcelable {

    /**
     * The JSON "id" is kept as key and returned by getKey.
     */
    @JsonProperty("id")
    private String key;

    @JsonProperty("label")
    private String label;

    @JsonProperty("description_required")
    private boolean descriptionRequire;

    public AbuseReason() {
    }

    protected AbuseReason(Parcel in) {
        key = in.readString();
        label = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false, and any nonzero byte reads
        // back as true.
        descriptionRequire = in.readByte() != 0;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDescriptionRequire() {
        return descriptionRequire;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(label);
        dest.writeByte((byte) (descriptionRequire ? 1 : 0));
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<AbuseReason> CREATOR = new Creator<AbuseReason>() {
        @Override
        public AbuseReason createFromParcel(Parcel in) {
            return new AbuseReason(in);
        }

        @Override
        public AbuseReason[] newArray(int size) {
            return new AbuseReason[size];
        }
    };
}
