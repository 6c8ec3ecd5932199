// Stand-in for sephiroth exif2 (it.sephiroth.android.library.exif2), which is not served.
package it.sephiroth.android.library.exif2;

/** Holds the last EXIF data read into it. */
public class ExifInterface {
    private ExifData mData;

    public ExifInterface() {
    }

    void setData(ExifData data) {
        mData = data;
    }
}
