// Stand-in for sephiroth exif2 (it.sephiroth.android.library.exif2), which is not served.
package it.sephiroth.android.library.exif2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the EXIF segment out of a JPEG stream. */
public class ExifReader {
    private static final int SOI = 0xFFD8;
    private static final int APP1 = 0xE1;
    private static final int SOS = 0xDA;
    private static final int EOI = 0xD9;

    private final ExifInterface mInterface;

    public ExifReader(ExifInterface iRef) {
        mInterface = iRef;
    }

    /**
     * Walks the JPEG segments up to the start of the image data and returns the first APP1 segment that starts with
     * "Exif\0\0", without that header. The options are not used: the whole block is always read.
     *
     * @throws IOException when the stream is not a JPEG or ends inside a segment
     */
    public ExifData read(InputStream inputStream, int options) throws IOException {
        DataInputStream in = new DataInputStream(inputStream);
        if (in.readUnsignedShort() != SOI) {
            throw new IOException("Not a JPEG stream");
        }
        byte[] exif = null;
        while (exif == null) {
            int b = in.readUnsignedByte();
            if (b != 0xFF) {
                throw new IOException("Invalid JPEG marker");
            }
            int marker = in.readUnsignedByte();
            while (marker == 0xFF) {
                marker = in.readUnsignedByte();
            }
            if (marker == SOS || marker == EOI) {
                break;
            }
            if (marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7)) {
                continue;
            }
            int length = in.readUnsignedShort() - 2;
            if (length < 0) {
                throw new IOException("Invalid JPEG segment length");
            }
            byte[] segment = new byte[length];
            in.readFully(segment);
            if (marker == APP1 && length >= 6 && segment[0] == 'E' && segment[1] == 'x' && segment[2] == 'i'
                    && segment[3] == 'f' && segment[4] == 0 && segment[5] == 0) {
                exif = new byte[length - 6];
                System.arraycopy(segment, 6, exif, 0, exif.length);
            }
        }
        ExifData data = new ExifData(exif);
        mInterface.setData(data);
        return data;
    }
}
