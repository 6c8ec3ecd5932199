/*
 * Maps a JSON object's "campaign" array into a list of campaign entries, and lets each entry be
 * written to and rebuilt from an Android Parcel. Unknown top-level JSON keys are ignored. Parcel
 * data is written as id, name, background, icon, text and then the enabled flag, and the Parcel
 * constructor reads them back in that exact order.
 */
package pl.velvolin.data.firebase;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeCampaign {


    @JsonProperty("campaign")
    public List<Campaign> campaign;

    public static class Campaign implements Parcelable {
        @JsonProperty("enabled")
        public boolean enabled;

        @JsonProperty("icon")
        public String icon;

        @JsonProperty("id")
        public String id;

        @JsonProperty("name")
        public String name;

        @JsonProperty("text")
        public String text;

        @JsonProperty("background")
        public String background;

        /**
         * Gives Jackson a no-argument constructor to create the object before it fills the
         * annotated public fields.
         */
        protected Campaign(){

        }

        /**
         * The read order must match writeToParcel field for field. Reordering either side alone
         * shifts every string into the wrong field.
         */
        protected Campaign(Parcel in) {
            id = in.readString();
            name = in.readString();
            background = in.readString();
            icon = in.readString();
            text = in.readString();
            // writeValue stores a type tag with the boxed Boolean, so it is read back with
            // readValue and unboxed by the cast.
            enabled = (boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * Android finds this static field by name to rebuild Campaign instances, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
            @Override
            public Campaign createFromParcel(Parcel in) {
                return new Campaign(in);
            }

            @Override
            public Campaign[] newArray(int size) {
                return new Campaign[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(background);
            dest.writeString(icon);
            dest.writeString(text);
            dest.writeValue(enabled);
        }
    }

}
