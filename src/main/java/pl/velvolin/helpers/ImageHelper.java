package pl.velvolin.helpers;

import android.content.Context;

import java.io.File;

/**
 * Scaled copies of photos made for an upload are kept in a temporary directory of the app's
 * external cache until the posting screen closes.
 */
public class ImageHelper {

    public static final String TEMP_IMAGES_DIRECTORY = "temp_images";

    public static File getTempImagesDirectory(Context context) {
        File cache = context.getExternalCacheDir();
        return new File(cache != null ? cache : context.getCacheDir(), TEMP_IMAGES_DIRECTORY);
    }

    /**
     * Deletes the temporary copies; the user's own photos are left alone.
     */
    public static void deleteTempImageFiles(Context context) {
        File[] files = getTempImagesDirectory(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
