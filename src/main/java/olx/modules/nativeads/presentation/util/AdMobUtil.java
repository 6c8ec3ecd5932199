/*
 * Derives a device identifier for ad testing: getTestDeviceID reads the platform's ANDROID_ID
 * setting, md5 hashes it into lowercase hex, and the result is upper-cased.
 */
package olx.modules.nativeads.presentation.util;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class to help us test on Admob
 */

public class AdMobUtil {

    public static String getTestDeviceID(Context ctx) {
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // md5 returns 32 lowercase hex characters, so this gives 32 uppercase ones, or an empty
        // string if MD5 is unavailable.
        return md5(deviceId).toUpperCase();
    }

    public static final String md5(final String s) {
        String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // 0xFF & widens the signed byte to 0..255, so byte -1 gives ff; a one-digit value
                // such as 10 ("a") is padded by the loop to "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }
}
