/*
 * Carries an advert lookup request, identified either by advert id or by advert URL, and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor
 * handle the two strings in the same order, and CREATOR relies on that to rebuild an instance.
 */
package olx.modules.redemption.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class AdvertsRequestModel extends RequestModel implements Parcelable {

    public String adId;
    public String adUrl;

    @Inject
    public AdvertsRequestModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // adId must be written before adUrl because the Parcel constructor reads them back in that
        // order.
        dest.writeString(this.adId);
        dest.writeString(this.adUrl);
    }

    public static final Creator<AdvertsRequestModel> CREATOR = new Creator<AdvertsRequestModel>() {
        @Override
        public AdvertsRequestModel createFromParcel(Parcel source) {
            return new AdvertsRequestModel(source);
        }

        @Override
        public AdvertsRequestModel[] newArray(int size) {
            return new AdvertsRequestModel[size];
        }
    };

    protected AdvertsRequestModel(Parcel in) {
        this.adId = in.readString();
        this.adUrl = in.readString();
    }
}
