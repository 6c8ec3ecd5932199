/*
 * Holds the parameters of a single-place request (a source string, a place id and a Coordinates
 * value) and lets them travel inside an Android Parcel. writeToParcel and the Parcel constructor
 * handle the same three fields in the same order, and CREATOR rebuilds instances from that stream.
 */
package olx.modules.geolocation.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;
import olx.modules.geolocation.data.models.response.Coordinates;

public class GetPlaceRequestModel extends RequestModel implements Parcelable {

    public String source;
    public Coordinates coordinates;
    public String placeId;

    /**
     * Public no-argument constructor marked for injection, so a container can supply an empty
     * model whose public fields are set afterwards.
     */
    @Inject
    public GetPlaceRequestModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPlaceRequestModel> CREATOR =
            new Creator<GetPlaceRequestModel>() {
                @Override
                public GetPlaceRequestModel createFromParcel(Parcel source) {
                    return new GetPlaceRequestModel(source);
                }

                @Override
                public GetPlaceRequestModel[] newArray(int size) {
                    return new GetPlaceRequestModel[size];
                }
            };

    /**
     * The field order source, placeId, coordinates must match the Parcel constructor; changing one
     * side alone misaligns every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.placeId);
        dest.writeParcelable(this.coordinates, flags);
    }

    protected GetPlaceRequestModel(Parcel in) {
        this.source = in.readString();
        this.placeId = in.readString();
        this.coordinates = in.readParcelable(Coordinates.class.getClassLoader());
    }
}
