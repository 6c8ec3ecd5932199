/*
 * One action entry received from JSON: its raw type string, an icon, a label, a url and two flags.
 * getEnumType maps the raw type string to an ActionDetailsType constant. In the Parcel, fields
 * follow declaration order and booleans are stored as single bytes. Only label, type and url have
 * setters, so the other fields change only through JSON or a Parcel.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionDetails implements Parcelable{

    /**
     * Rebuilds instances through the private Parcel constructor, the only way code outside this
     * class reaches it.
     */
    public static final Parcelable.Creator<ActionDetails> CREATOR = new Creator<ActionDetails>() {

        @Override
        public ActionDetails createFromParcel(Parcel parcel) {
            return new ActionDetails(parcel);
        }

        @Override
        public ActionDetails[] newArray(int i) {
            return new ActionDetails[i];
        }
    };

    @JsonProperty("type")
    private String type;

    @JsonProperty("icon")
    private String icon;

    @JsonProperty("enabled")
    private boolean enabled;

    @JsonProperty("label")
    private String label;

    @JsonProperty("url")
    private String url;

    @JsonProperty("highlighted")
    private boolean highlighted;

    @JsonProperty("highlighted_description")
    private String highlightedDescription;

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getHighlightedDescription() {
        return highlightedDescription;
    }

    /**
     * Returns null when type is null or matches no constant. For example, "pay" gives Pay, but
     * "Pay" or "boost" gives null.
     */
    public ActionDetailsType getEnumType(){
        return ActionDetailsType.findType(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must stay in step with the private Parcel constructor. Each boolean is stored
     * as the byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.icon);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
        dest.writeString(this.url);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeString(this.highlightedDescription);
    }

    /**
     * No-argument constructor for Jackson, which then fills the annotated private fields.
     */
    public ActionDetails() {
    }

    private ActionDetails(Parcel in) {
        this.type = in.readString();
        this.icon = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written in writeToParcel.
        this.enabled = in.readByte() != 0;
        this.label = in.readString();
        this.url = in.readString();
        this.highlighted = in.readByte() != 0;
        this.highlightedDescription = in.readString();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
