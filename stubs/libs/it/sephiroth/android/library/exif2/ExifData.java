// Stand-in for sephiroth exif2 (it.sephiroth.android.library.exif2), which is not served.
package it.sephiroth.android.library.exif2;

/** The raw EXIF block of an image: the TIFF structure that follows the "Exif" header of the APP1 segment. */
public class ExifData {
    private final byte[] mExifData;

    ExifData(byte[] exifData) {
        mExifData = exifData;
    }

    /** Null when the image has no EXIF segment. */
    public byte[] getExifData() {
        return mExifData;
    }
}
