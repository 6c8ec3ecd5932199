package pl.velvolin.helpers;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files the camera writes photos to.
 */
public class FileUtils {

    private static final String PHOTO_DIRECTORY = "Classifieds";

    /**
     * A new, not yet existing, file in the public pictures directory; the directory is created
     * when missing.
     */
    public static File getNewPhotoFileOnPicturesDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PHOTO_DIRECTORY);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "IMG_" + timeStamp + ".jpg");
    }
}
