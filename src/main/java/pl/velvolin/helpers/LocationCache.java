package pl.velvolin.helpers;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import pl.velvolin.data.fields.LocationParameters;

/**
 * The search location the user chose last, kept in a private file between runs.
 */
public class LocationCache {

    public static final String LOCATION_FILE = "location_params.ser";

    /**
     * Set when the search fields were built from the stored location.
     */
    public static boolean locationParamsLoadedFromFile = false;

    /**
     * The stored location, or null when there is none or it cannot be read.
     */
    public static LocationParameters readLocationData(Context context) {
        File file = new File(context.getFilesDir(), LOCATION_FILE);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return (LocationParameters) in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            } else if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
