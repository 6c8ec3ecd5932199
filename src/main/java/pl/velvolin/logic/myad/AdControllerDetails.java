/*
 * Holds the ad fields the ad actions need, built from either a MyAccountAd or an Ad together with
 * the list type, and parcelable so it can be kept in saved state. The Ad constructor fills only
 * id, title, posted date and type, and leaves the rest null.
 */
package pl.velvolin.logic.myad;

import android.os.Parcel;
import android.os.Parcelable;

import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.net.responses.MyAdListType;

public class AdControllerDetails implements Parcelable {

    public String id;
    public String title;
    public String editUrl;
    public String postedDate;
    public String photo;
    public String categoryId;
    public MyAdListType mType;

    public AdControllerDetails(MyAccountAd ad, MyAdListType type) {
        this.id = ad.id;
        this.title = ad.title;
        this.photo = ad.photoUri;
        this.editUrl = ad.editUrl;
        this.postedDate = ad.validFrom;
        this.mType = type;
        this.categoryId = ad.categoryId;
    }

    public AdControllerDetails(Ad ad, MyAdListType type) {
        this.id = ad.id;
        this.title = ad.title;
        this.postedDate = ad.userCreateDate;
        this.mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, editUrl, type value, categoryId and photo, and the Parcel constructor must
     * read them in this same order; postedDate is not written, so it is null in a restored copy.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.editUrl);
        // mType must be non-null here; it is stored as its string value and read back with
        // MyAdListType.fromString.
        dest.writeString(this.mType.getValue());
        dest.writeString(this.categoryId);
        dest.writeString(this.photo);
    }

    protected AdControllerDetails(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.editUrl = in.readString();
        this.mType = MyAdListType.fromString(in.readString());
        this.categoryId = in.readString();
        this.photo = in.readString();
    }

    public static final Parcelable.Creator<AdControllerDetails> CREATOR = new Parcelable.Creator<AdControllerDetails>() {
        @Override
        public AdControllerDetails createFromParcel(Parcel source) {
            return new AdControllerDetails(source);
        }

        @Override
        public AdControllerDetails[] newArray(int size) {
            return new AdControllerDetails[size];
        }
    };
}
