/*
 * Holds the parsed reply of the boost success call in three public parts, with no logic of its
 * own. Error reuses the bad-request response fields and adds its own type and message. Status
 * carries a code string to compare with SUCCESSFUL. Only Data can travel in a Parcel: its Parcel
 * constructor and writeToParcel must handle its five strings in the same order, and CREATOR
 * rebuilds it from that Parcel.
 */
package olx.modules.boost.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;

/**
 * Response model of the boost success call: status, error and data, each filled only when the
 * server's reply has that part.
 */
public class BoostSuccessModel extends Model {
    public Status status;
    public Error error;
    public Data data;

    public static class Error extends BadRequestResponse {
        public String type;
        public String message;
    }

    public static class Status {
        /**
         * Status code of a successful call.
         */
        public static final String SUCCESSFUL = "1";

        /**
         * A String, so compare it with SUCCESSFUL using equals, not ==.
         */
        public String code;
        public String message;
    }

    /**
     * Parcelable, so the success screen can take it as an argument.
     */
    public static class Data implements Parcelable {
        public String adPerformanceLink;
        public String sessionId;
        public String url;
        public String newExpiryDate;
        public String newPostDate;

        public Data() {
        }

        /**
         * Reads the strings in exactly the order writeToParcel writes them. A field added to only
         * one side, or at a different position, shifts values into the wrong fields.
         */
        protected Data(Parcel in) {
            adPerformanceLink = in.readString();
            sessionId = in.readString();
            url = in.readString();
            newExpiryDate = in.readString();
            newPostDate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adPerformanceLink);
            dest.writeString(sessionId);
            dest.writeString(url);
            dest.writeString(newExpiryDate);
            dest.writeString(newPostDate);
        }

        @Override
        public int describeContents() {
            // Returns 0 because only strings are written, so there are no content flags.
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
