/*
 * Holds an ad's "condition" and "price" values as parsed by Jackson; OpenApiViewUserAdsDataMapper
 * copies each one into the model only when it is non-null.
 */
package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Params implements Parcelable {
    @JsonProperty(value = "condition")
    public Condition condition;
    @JsonProperty(value = "price")
    public Price price;

    /**
     * No-argument constructor that Jackson uses before it sets condition and price.
     */
    public Params() {

    }

    /**
     * Reads nothing from the Parcel, matching writeToParcel, which writes nothing; any field added
     * to one side must be added to the other in the same order.
     */
    protected Params(Parcel in) {
    }

    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel in) {
            return new Params(in);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
