package pl.velvolin.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;


/**
 * Small helpers used across the app: API URLs, the user agent, the device token, URI queries and
 * texts.
 */
public class Helpers {

    private static final String USER_AGENT_PREFIX = "Android App Ver ";

    /**
     * Adds what every i2 request carries, unless the URL has it already: version, the device
     * token (only for the app's own domains, see ApiUriHelper) and app_android=1.
     */
    public static String prepareApiUrl(String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        if (uri.getQueryParameter(ApiUriHelper.VERSION_URL_KEY) == null) {
            ApiUriHelper.appendApiVersion(builder);
        }
        if (uri.getQueryParameter(ApiUriHelper.TOKEN_URL_KEY) == null) {
            ApiUriHelper.appendToken(builder);
        }
        if (uri.getQueryParameter("app_android") == null) {
            builder.appendQueryParameter("app_android", "1");
        }
        return builder.build().toString();
    }

    /**
     * e.g. "Android App Ver 4.2.0 (Android 9;)".
     */
    public static String getUserAgent(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (Exception e) {
            // Unknown version: the agent carries none.
        }
        return USER_AGENT_PREFIX + version + " (Android " + Build.VERSION.RELEASE + ";)";
    }

    /**
     * A new random device token, 32 hex digits.
     */
    public static String generateToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The query value, or "" when the URI has none.
     */
    public static String getParameterValueFromUri(Uri uri, String key) {
        String value = null;
        try {
            value = uri.getQueryParameter(key);
        } catch (Exception e) {
            // An opaque URI has no query.
        }
        return value != null ? value : "";
    }

    /**
     * The size of the content, or null when the provider does not tell it.
     */
    public static Long getFileSizeInBytesForUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getLong(index);
                }
            }
        } catch (Exception e) {
            // Unknown size.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The file name the provider shows for the content, else the URI's last segment.
     */
    public static String getDisplayNameForUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Fall back to the path.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * Decodes a route in Google's encoded polyline format.
     */
    public static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<LatLng>();
        if (encoded == null) {
            return points;
        }
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int shift = 0;
            int result = 0;
            int b;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20 && index < encoded.length());
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20 && index < encoded.length());
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }

    /**
     * True when the two collections share an element; false when either is null.
     */
    public static boolean hasIntersection(Collection<String> first, Collection<String> second) {
        if (first == null || second == null) {
            return false;
        }
        for (String item : first) {
            if (second.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first key mapped to value, or null.
     */
    public static String getKeyByValue(Map<String, String> map, String value) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() != null && entry.getValue().equals(value)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * HTML for a label with units: "m2" and "m3" get a superscript digit. null gives "".
     */
    public static String convertSup(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("\\bm([23])\\b", "m<sup>$1</sup>");
    }

}
