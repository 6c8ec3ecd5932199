/*
 * Holds the state of one file picked on the device for upload: its content Uri, local path and
 * name, slot and position, the server id and URL once stored, and flags for sent, uploading and
 * error. The public constructor takes only the Uri, and every other field is filled later through
 * setters, so an instance can be passed around half complete. The whole state can be written to a
 * Parcel and rebuilt from one. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package pl.velvolin.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class UploadingFile implements Parcelable {

    /**
     * Android rebuilds instances through this public static CREATOR field; createFromParcel hands
     * the Parcel to the private constructor, and newArray gives typed arrays of the requested
     * size.
     */
    public static final Parcelable.Creator<UploadingFile> CREATOR = new Creator<UploadingFile>() {
        @Override
        public UploadingFile createFromParcel(Parcel source) {
            return new UploadingFile(source);
        }

        @Override
        public UploadingFile[] newArray(int size) {
            return new UploadingFile[size];
        }
    };
    //url of the file on the server
    private String remoteUrl;
    //local content uri
    private Uri localUri;
    //local file path
    private String localPath;
    //file name on the device.
    private String fileName;
    private int position;
    //position in chosen slot
    private int serverSlot;
    //riak id of the file stored on the server
    private String riakId;
    //indicate that file was sent
    private boolean sent;
    //indicate that file is currently sending
    private boolean isUploading = false;
    //indicate that an error occurred
    private boolean errorOccurred = false;

    /**
     * Only the Uri is set here; strings stay null, ints 0 and flags false until the setters run.
     */
    public UploadingFile(Uri uri) {
        localUri = uri;
    }

    /**
     * Reads position, riakId, serverSlot, localPath, fileName, localUri, the three flag bytes and
     * remoteUrl, the same order writeToParcel uses; changing one order without the other shifts
     * every later read.
     */
    private UploadingFile(Parcel in) {
        position = in.readInt();
        riakId = in.readString();
        serverSlot = in.readInt();
        localPath = in.readString();
        fileName = in.readString();
        // The Uri class loader lets the Parcel find the class it needs to recreate the stored Uri.
        localUri = in.readParcelable(Uri.class.getClassLoader());
        // Each flag arrives as one byte, and any non-zero byte reads back as true.
        sent = in.readByte() != 0;
        isUploading = in.readByte() != 0;
        errorOccurred = in.readByte() != 0;
        remoteUrl = in.readString();
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocalUri(Uri uri) {
        localUri = uri;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getServerSlot() {
        return serverSlot;
    }

    public void setServerSlot(int serverSlot) {
        this.serverSlot = serverSlot;
    }

    public String getRiakId() {
        return riakId;
    }

    public void setRiakId(String riakId) {
        this.riakId = riakId;
    }

    public void setIsSent(boolean isSent) {
        this.sent = isSent;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public boolean isSent() {
        return sent;
    }

    public boolean isErrorOccurred() {
        return errorOccurred;
    }

    public void setIsErrorOccurred(boolean errorOccurred) {
        this.errorOccurred = errorOccurred;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(riakId);
        dest.writeInt(serverSlot);
        dest.writeString(localPath);
        dest.writeString(fileName);
        dest.writeParcelable(localUri, 0);
        // Flags go out as a 1 or 0 byte, matching the != 0 checks in the Parcel constructor.
        dest.writeByte(sent ? (byte) 1 : (byte) 0);
        dest.writeByte(isUploading ? (byte) 1 : (byte) 0);
        dest.writeByte(errorOccurred ? (byte) 1 : (byte) 0);
        dest.writeString(remoteUrl);
    }
}
