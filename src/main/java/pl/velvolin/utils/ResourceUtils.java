/*
 * Reads a raw resource one byte at a time into memory and decodes it to a String. If reading
 * throws, it prints the stack trace and returns null.
 */
package pl.velvolin.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@SuppressWarnings("WeakerAccess")
public class ResourceUtils {
    public static String getRawResourceString(Context context, int rawResourceId) {
        InputStream inputStream = context.getResources().openRawResource(rawResourceId);
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String result = null;
        try {
            int buffer = inputStream.read();
            while (buffer != -1) {
                byteStream.write(buffer);
                buffer = inputStream.read();
            }
            inputStream.close();
            // This toString overload decodes the bytes with the platform default charset.
            result = byteStream.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Still null here if an exception was caught.
        return result;
    }
}
