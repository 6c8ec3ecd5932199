/*
 * Common base for API responses, holding the raw "status" and "message" strings from JSON.
 * getStatusType converts the status string to a ResponseStatus the first time it is needed and
 * caches the result. isSucceeded is true only for Success. The Parcel form stores the cached
 * enum's ordinal, or -1 if nothing is cached, and then the two strings.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse implements Parcelable {

    @JsonProperty("status")
    public String status;

    @JsonProperty("message")
    public String message;

    /**
     * Cache for getStatusType. It is also parceled, so an unparceled copy keeps the already
     * converted value.
     */
    protected ResponseStatus statusType;

    /**
     * Once a non-null value is cached, later changes to status are not reflected. If fromName
     * returns null, the conversion is attempted again on the next call.
     */
    public ResponseStatus getStatusType() {
        if (statusType == null) {
            statusType = ResponseStatus.fromName(status);
        }

        return statusType;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSucceeded() {
        final ResponseStatus type = getStatusType();

        return type != null && (type == ResponseStatus.Success);
    }

    public BaseResponse() {
    }

    private BaseResponse(Parcel in) {
        final int tmpStatusType = in.readInt();
        // -1 marks "not yet converted". Any other value is an index into ResponseStatus.values(),
        // which must match the ordinal written by writeToParcel.
        statusType = tmpStatusType == -1 ? null : ResponseStatus.values()[tmpStatusType];

        status = in.readString();
        message = in.readString();
    }

    /**
     * Always builds a plain BaseResponse, never a subclass, whatever was originally parceled.
     */
    public static final Parcelable.Creator<BaseResponse> CREATOR = new Parcelable.Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusType == null ? -1 : statusType.ordinal());

        dest.writeString(status);
        dest.writeString(message);
    }
}
