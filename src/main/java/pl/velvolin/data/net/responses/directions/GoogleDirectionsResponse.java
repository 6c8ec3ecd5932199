/*
 * Root of a Google Directions API JSON reply, keeping only its list of routes. It is parceled by
 * writing that list with writeTypedList and rebuilding each element through MapRoute.CREATOR.
 */
package pl.velvolin.data.net.responses.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoogleDirectionsResponse implements Parcelable {

    @JsonProperty("routes") public ArrayList<MapRoute> routes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(routes);
    }

    public GoogleDirectionsResponse() {
    }

    /**
     * Assigns a new list before readTypedList fills it in place, so routes is never null after
     * unparceling, even if it was null when written.
     */
    private GoogleDirectionsResponse(Parcel in) {
        routes = new ArrayList<MapRoute>();
        in.readTypedList(routes, MapRoute.CREATOR);
    }

    public static final Creator<GoogleDirectionsResponse> CREATOR = new Creator<GoogleDirectionsResponse>() {
        @Override
        public GoogleDirectionsResponse createFromParcel(Parcel in) {
            return new GoogleDirectionsResponse(in);
        }

        @Override
        public GoogleDirectionsResponse[] newArray(int size) {
            return new GoogleDirectionsResponse[size];
        }
    };
}
