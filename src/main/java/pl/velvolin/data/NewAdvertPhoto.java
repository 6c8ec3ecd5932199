/*
 * Carries one photo's upload state through the ad form. Setters record the riak id, the server
 * slot and the sent, uploading and error flags, and rotateRight90Degrees accumulates a turn. The
 * whole state, rotation included, round-trips through a Parcel in a fixed field order, so the
 * Parcel constructor and writeToParcel must change together.
 */
package pl.velvolin.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import olx.presentation.images.ImageRotation;

/**
 * A photo of the ad being posted: the local file, and once uploaded its riak key and server slot.
 * rotateToSent is the turn the user gave it that the server has not applied yet; the post job
 * sends it and resets it to Degrees_0.
 */
public class NewAdvertPhoto implements Parcelable, Serializable {

    private String localPath;
    private String riakId;
    private Integer serverSlot;
    private boolean isSent;
    private boolean isUploading;
    private boolean errorOccurred;
    /**
     * Degrees_0 means there is no pending turn to send.
     */
    private ImageRotation rotateToSent = ImageRotation.Degrees_0;

    public NewAdvertPhoto(String localPath) {
        this.localPath = localPath;
    }

    protected NewAdvertPhoto(Parcel in) {
        localPath = in.readString();
        riakId = in.readString();
        // readValue is used because the slot is an Integer that stays null until the server
        // assigns one; a plain int could not carry null.
        serverSlot = (Integer) in.readValue(Integer.class.getClassLoader());
        isSent = in.readByte() != 0;
        isUploading = in.readByte() != 0;
        errorOccurred = in.readByte() != 0;
        // The rotation travels as its degree count and is rebuilt with fromDegrees, matching
        // getDegrees in writeToParcel.
        rotateToSent = ImageRotation.fromDegrees(in.readInt());
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRiakId() {
        return riakId;
    }

    public void setRiakId(String riakId) {
        this.riakId = riakId;
    }

    public Integer getServerSlot() {
        return serverSlot;
    }

    public void setServerSlot(Integer serverSlot) {
        this.serverSlot = serverSlot;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setIsSent(boolean isSent) {
        this.isSent = isSent;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public boolean isErrorOccurred() {
        return errorOccurred;
    }

    public void setErrorOccurred(boolean errorOccurred) {
        this.errorOccurred = errorOccurred;
    }

    public ImageRotation getRotateToSent() {
        return rotateToSent;
    }

    public void setRotateToSent(ImageRotation rotateToSent) {
        this.rotateToSent = rotateToSent;
    }

    /**
     * One more clockwise quarter turn to apply.
     */
    public void rotateRight90Degrees() {
        // The result replaces the stored rotation, so repeated calls add up turn by turn.
        rotateToSent = rotateToSent.rotateRightBy90Degrees();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localPath);
        dest.writeString(riakId);
        // writeValue pairs with readValue in the Parcel constructor and keeps a null slot.
        dest.writeValue(serverSlot);
        dest.writeByte((byte) (isSent ? 1 : 0));
        dest.writeByte((byte) (isUploading ? 1 : 0));
        dest.writeByte((byte) (errorOccurred ? 1 : 0));
        // Written last, so the constructor reads it last.
        dest.writeInt(rotateToSent.getDegrees());
    }

    public static final Creator<NewAdvertPhoto> CREATOR = new Creator<NewAdvertPhoto>() {
        @Override
        public NewAdvertPhoto createFromParcel(Parcel in) {
            return new NewAdvertPhoto(in);
        }

        @Override
        public NewAdvertPhoto[] newArray(int size) {
            return new NewAdvertPhoto[size];
        }
    };
}
