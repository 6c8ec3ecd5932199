/*
 * Returns the distinct query parameter names of a Uri. On Honeycomb and later it uses the platform
 * method; on older releases it uses a hand-written parser. The parser decodes the names and keeps
 * them in the order they first appear.
 */
package pl.norravia.android;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

@SuppressLint("NewApi")
public class FWUriCompat {

    public static boolean isHoneycomb_11_OrNewer() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static Set<String> getQueryParameterNames(Uri uri) {
        return isHoneycomb_11_OrNewer()
                ? uri.getQueryParameterNames()
                : FW_getQueryParameterNames(uri);
    }


    /**
     * Retrieves a Set of the unique names of all query parameters. Iterating over
     * the Set will return the names in order of their first occurrence.
     *
     * @throws UnsupportedOperationException if this isn't a hierarchical URI
     */
    private static Set<String> FW_getQueryParameterNames(Uri mUri) {
        if (mUri == null) {
            throw new InvalidParameterException("Can't get parameter from a null Uri");
        }

        if (mUri.isOpaque()) {
            throw new UnsupportedOperationException("This isn't a hierarchical URI.");
        }
        String query = mUri.getEncodedQuery();
        Set<String> result;
        if (query == null) {
            result = Collections.emptySet();
        } else {
            result = new LinkedHashSet<String>();
            // Each pass takes one &-delimited pair, and its name runs to the first = inside the
            // pair or to the pair's end. For "a=1&b&a=2" the passes give "a", then "b" because the
            // next = lies past the &, then "a" again, which the set ignores.
            int start = 0;
            do {
                int next = query.indexOf('&', start);
                int end = (next == -1) ? query.length() : next;
                int separator = query.indexOf('=', start);
                if (separator > end || separator == -1) {
                    separator = end;
                }
                String name = query.substring(start, separator);
                result.add(Uri.decode(name));

                start = end + 1;
            } while (start < query.length());

            // The result is read-only, like the empty set returned for a Uri with no query.
            result = Collections.unmodifiableSet(result);
        }
        return result;
    }
}
