/*
 * Holds the ad id, city_id, jwt and src_platform strings for a consume-ad-slot request, and can be
 * passed between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor move the four strings through a Parcel, and both must keep the same field order.
 */
package ph.norravia.modules.postad.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class ConsumeAdSlotRequest extends RequestModel implements Parcelable {
    public String adId;
    public String city_id;
    public String jwt;
    public String src_platform;

    @Inject
    public ConsumeAdSlotRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is city_id, adId, src_platform, jwt, which is not the declaration order.
        // The Parcel constructor reads in this exact order, so change both together.
        dest.writeString(this.city_id);
        dest.writeString(this.adId);
        dest.writeString(this.src_platform);
        dest.writeString(this.jwt);
    }

    protected ConsumeAdSlotRequest(Parcel in) {
        this.city_id = in.readString();
        this.adId = in.readString();
        this.src_platform = in.readString();
        this.jwt = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild instances. newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ConsumeAdSlotRequest> CREATOR = new Creator<ConsumeAdSlotRequest>() {
        @Override
        public ConsumeAdSlotRequest createFromParcel(Parcel source) {
            return new ConsumeAdSlotRequest(source);
        }

        @Override
        public ConsumeAdSlotRequest[] newArray(int size) {
            return new ConsumeAdSlotRequest[size];
        }
    };
}
