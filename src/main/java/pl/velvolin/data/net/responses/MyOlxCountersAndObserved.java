/*
 * Bundles the observed ads, the observed searches and the account counters into one object that
 * can pass through a Parcel. It has no JSON mapping, so other code fills the three fields.
 * writeToParcel and the Parcel constructor handle the fields in the same order: ads, then
 * searches, then counters. A new field must go in the same place on both sides, or later reads
 * will take the wrong bytes.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOlxCountersAndObserved implements Parcelable{

    public ObservedAdsResponse observedAdsResponse;
    public ObservedSearchesResponse observedSearchesResponse;
    public MyOlxCountersResponse myOlxCounters;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The observed ads are written with flags 0, while the other two parts pass on the
        // caller's flags.
        dest.writeParcelable(observedAdsResponse, 0);
        dest.writeParcelable(observedSearchesResponse, flags);
        dest.writeParcelable(myOlxCounters, flags);
    }

    public MyOlxCountersAndObserved() {
    }

    protected MyOlxCountersAndObserved(Parcel in) {
        // Each class loader is used to locate that type's CREATOR; a null field is written as null
        // and read back as null.
        this.observedAdsResponse = in.readParcelable(ObservedAdsResponse.class.getClassLoader());
        this.observedSearchesResponse = in.readParcelable(ObservedSearchesResponse.class.getClassLoader());
        this.myOlxCounters = in.readParcelable(MyOlxCountersResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyOlxCountersAndObserved> CREATOR = new Parcelable.Creator<MyOlxCountersAndObserved>() {
        @Override
        public MyOlxCountersAndObserved createFromParcel(Parcel source) {
            return new MyOlxCountersAndObserved(source);
        }

        @Override
        public MyOlxCountersAndObserved[] newArray(int size) {
            return new MyOlxCountersAndObserved[size];
        }
    };
}
