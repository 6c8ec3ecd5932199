/*
 * Holds one removal reason that Jackson reads from "id", "label" and "with_description" (or its
 * alias "text"), and carries it between Android components as a Parcelable. The parcel constructor
 * must read the three fields in the same order and with the same types that writeToParcel writes
 * them.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One reason offered for removing an ad (i2/definitions/reasonsforterminationad/).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TerminationAdReason implements Parcelable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("label")
    private String label;

    /**
     * The reason asks the user to describe it.
     */
    @JsonProperty("with_description")
    @JsonAlias("text")
    private boolean withDescription;

    /**
     * No-arg constructor for Jackson, which sets the private fields through their annotations.
     */
    public TerminationAdReason() {
    }

    protected TerminationAdReason(Parcel in) {
        id = in.readInt();
        label = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        withDescription = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isWithDescription() {
        return withDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeString accepts null, so a missing label keeps its null value through the parcel.
        dest.writeString(label);
        dest.writeByte((byte) (withDescription ? 1 : 0));
    }

    public static final Creator<TerminationAdReason> CREATOR = new Creator<TerminationAdReason>() {
        @Override
        public TerminationAdReason createFromParcel(Parcel in) {
            return new TerminationAdReason(in);
        }

        @Override
        public TerminationAdReason[] newArray(int size) {
            return new TerminationAdReason[size];
        }
    };
}
