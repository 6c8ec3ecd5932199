package com.syletia.apollo.utils;

import it.sephiroth.android.library.exif2.ExifInterface;
import it.sephiroth.android.library.exif2.ExifReader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;

/**
 * Handles reading and writing exif data from and to the converted webp image
 *
 */
public class WebPUtils {

    /**
     * Load an image from disk and read the exif data from it
     * @param imagePath Path on disk where the image is
     * @return ByteArray with the exif data
     */
    public byte[] readExif(String imagePath) {
        // Never returns null. A null path or any read failure gives an empty array.
        if (imagePath == null) {
            return new byte[0];
        } else {
            try (FileInputStream inputStream = new FileInputStream(imagePath)) {
                ExifInterface exif = new ExifInterface();
                ExifReader exifReader = new ExifReader(exif);
                return exifReader.read(inputStream, 0).getExifData();
            } catch (Exception e) {
                Logger.e(e.getMessage());
                return new byte[0];
            }
        }
    }

    /**
     * Writes the exif data read from the original file
     * @param webpBytes the webp image
     * @param exifData the exif data read
     * @return the webp image with the exif data
     */
    public byte[] writeExif(byte[] webpBytes, byte[] exifData) {
        // A null image or null EXIF returns webpBytes unchanged. An empty EXIF still gets a chunk.
        if (webpBytes == null || exifData == null) {
            return webpBytes;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // The odd total is rounded up to even with one pad byte, e.g. 1001 becomes 1002.
            int len = exifData.length + webpBytes.length;
            int padding = 0;
            // Make the length even
            if (len % 2 != 0) {
                len++;
                padding = 1;
            }

            // Write the length of the whole tag
            webpBytes[4] = (byte) (len & 0x000000FF);
            webpBytes[5] = (byte) ((len >> 8) & 0x000000FF);
            webpBytes[6] = (byte) ((len >> 16) & 0x000000FF);
            webpBytes[7] = (byte) ((len >> 24) & 0x000000FF);

            try {
                dos.write(webpBytes);
                // The chunk is the id "EXIF", a 4-byte little-endian size, the data, then the pad
                // byte if needed.
                dos.writeBytes("EXIF");

                dos.writeByte((byte) (exifData.length & 0x000000FF));
                dos.writeByte((byte) ((exifData.length >> 8) & 0x000000FF));
                dos.writeByte((byte) ((exifData.length >> 16) & 0x000000FF));
                dos.writeByte((byte) ((exifData.length >> 24) & 0x000000FF));

                dos.write(exifData);
                if (padding != 0) {
                    dos.writeByte(0);
                }

                webpBytes = baos.toByteArray();
            } catch (Exception e) {
                // On failure the input array is returned with bytes 4–7 already overwritten.
                Logger.e(e.getMessage());
            }
            return webpBytes;
        }
    }
}
