/*
 * Value object for a gallery picture that can travel as a Parcelable or a Serializable. equals and
 * hashCode both use the id and the path, so equal photos behave as one in sets and map keys.
 */
package pl.velvolin.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picture of the device's gallery: its MediaStore id (0 for a file outside the MediaStore) and
 * file path.
 */
public class GalleryPhoto implements Parcelable, Serializable {

    private long imageId;
    private String path;

    public GalleryPhoto(long imageId, String path) {
        this.imageId = imageId;
        this.path = path;
    }

    /**
     * Reads imageId and then path, the order writeToParcel writes them.
     */
    protected GalleryPhoto(Parcel in) {
        imageId = in.readLong();
        path = in.readString();
    }

    public long getImageId() {
        return imageId;
    }

    public String getPath() {
        return path;
    }

    /**
     * The same picture: same id and path.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GalleryPhoto)) {
            return false;
        }
        GalleryPhoto other = (GalleryPhoto) o;
        // Two null paths count as equal; a null path and a non-null path do not.
        return imageId == other.imageId && (path == null ? other.path == null : path.equals(other.path));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its halves, multiplies by 31 and adds the
        // path's hash (0 for null), using the same fields as equals.
        return (int) (imageId ^ (imageId >>> 32)) * 31 + (path != null ? path.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(imageId);
        dest.writeString(path);
    }

    public static final Creator<GalleryPhoto> CREATOR = new Creator<GalleryPhoto>() {
        @Override
        public GalleryPhoto createFromParcel(Parcel in) {
            return new GalleryPhoto(in);
        }

        @Override
        public GalleryPhoto[] newArray(int size) {
            return new GalleryPhoto[size];
        }
    };
}
