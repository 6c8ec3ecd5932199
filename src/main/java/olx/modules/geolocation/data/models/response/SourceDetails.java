/*
 * Records which external source a place came from and its id in that source, with both a Parcel
 * form and a versioned Externalizable form. The external form turns null strings into empty ones.
 * isEmpty treats empty strings as missing too, so an empty record stays empty after a round trip.
 */
package olx.modules.geolocation.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class SourceDetails implements Parcelable, Externalizable {

    /**
     * Named values for source; nothing in this class checks that source is one of them.
     */
    public static final String SOURCE_GOOGLE = "google";
    public static final String SOURCE_FOURSQUARE = "foursquare";

    public static final int VERSION = 1;

    public String source;
    public String sourceId;

    public SourceDetails() {
    }

    public SourceDetails(Parcel in) {
        this.source = in.readString();
        this.sourceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.sourceId);
    }

    /**
     * True when either value is null or empty; for example, source "google" with an empty sourceId
     * counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(source) || TextUtils.isEmpty(sourceId);
    }

    /**
     * Reads version, source and sourceId in writeExternal order; the version value is not checked.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readInt(); // version
        source = in.readUTF();
        sourceId = in.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(VERSION);
        out.writeUTF((source != null) ? source : "");
        out.writeUTF((sourceId != null) ? sourceId : "");
    }

    public static final Creator<SourceDetails> CREATOR = new Creator<SourceDetails>() {
        @Override
        public SourceDetails createFromParcel(Parcel source) {
            return new SourceDetails(source);
        }

        @Override
        public SourceDetails[] newArray(int size) {
            return new SourceDetails[size];
        }
    };

    @Override
    public String toString() {
        return "SourceDetails{" +
                "source='" + source + '\'' +
                ", sourceId='" + sourceId + '\'' +
                '}';
    }
}
