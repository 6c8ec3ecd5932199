/*
 * Reports page views of one activity to the App Indexing API through a GoogleApiClient.
 * trackPageView cuts the web URL down to scheme, authority, path and at most one of the "t" or "q"
 * parameters. It turns that into an android-app URI, stores it in mAppUrl and reports a view.
 * stopTracking later ends the view for the last stored URI. When no title is given, one is built
 * from the current search parameters. connect and disconnect are left to the caller, but
 * trackPageView starts a connection itself if the client is idle.
 */
package pl.velvolin.helpers;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ParamFieldsController;

public class AppIndexingHelper {

    private static final boolean DEBUG = false;

    private static final String LOG_TAG = "AppIndexingHelper";

    private GoogleApiClient mGoogleClient;

    private Activity mActivity;
    /**
     * Null until trackPageView first derives an app URI. After that it holds the most recent one,
     * which stopTracking ends.
     */
    private Uri mAppUrl;

    public AppIndexingHelper(Activity activity) {
        mActivity = activity;

        // Build the GoogleApiClient with the App Indexing API
        mGoogleClient = new GoogleApiClient.Builder(mActivity).addApi(AppIndex.APP_INDEX_API).build();
    }

    public void connect() {
        mGoogleClient.connect();
    }

    public void disconnect() {
        mGoogleClient.disconnect();
    }

    /**
     * Synchronized, so concurrent calls cannot interleave their writes to mAppUrl.
     */
    public synchronized void trackPageView(String pageUrl, final String subTitle) {
        if (mActivity == null || mActivity.isFinishing()) {
            // Important not to start if the host activity is not valid
            return;
        }

        // Reconnect if the client is neither connected nor trying to connect
        if (!mGoogleClient.isConnected() && !mGoogleClient.isConnecting()) {
            // GoogleApiClient.connect is asynchronous, so the view call below may run while the
            // client is still connecting.
            connect();
        }

        // This runs before the try block. An exception from parsing an opaque URL here therefore
        // reaches the caller, while any exception below is ignored.
        String pageUrlStripped = stripQueryParams(pageUrl);

        try {
            Uri appReferencedUri = getPageUriFromUrl(pageUrlStripped);
            // Report a page view with the given title, the app uri and the web url
            AppIndex.AppIndexApi.view(mGoogleClient, mActivity, appReferencedUri,
                    subTitle, Uri.parse(pageUrlStripped), null);
        } catch (Exception e) {
        }
    }

    private String stripQueryParams(String pageUrl) {
        Uri originalUri = Uri.parse(pageUrl);
        Set<String> queryParameNames = getQueryParameterNames(originalUri);
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(originalUri.getScheme())
            .authority(originalUri.getAuthority())
            .path(originalUri.getPath());
        if (queryParameNames.contains("t")) {
            uriBuilder.appendQueryParameter("t", originalUri.getQueryParameter("t"));
        } else if (queryParameNames.contains("q")) {
            uriBuilder.appendQueryParameter("q", originalUri.getQueryParameter("q"));
        }
        return uriBuilder.build().toString();
    }

    public void trackPageView(String pageUrl) {
        String subTitle = getTitleFromParams();
        trackPageView(pageUrl, subTitle);
    }

    public void stopTracking() {
        // Nothing is ended if no app URI was ever derived or the activity is finishing.
        if (mActivity == null || mActivity.isFinishing() || mAppUrl == null) {
            return;
        }

        AppIndex.AppIndexApi.viewEnd(mGoogleClient, mActivity, mAppUrl);
    }

    /**
     * The title gets more specific with each available parameter, and the city is used over the
     * region. For example, query "bike", category "Sports", no city and region "North" gives "bike
     * - Sports in North" plus the fixed suffix. A category with a location but no query joins them
     * with a space. With nothing set, only " - " and the suffix remain.
     */
    private String getTitleFromParams() {
        ParamFieldsController pfc = TablicaApplication.getCurrentParametersController();
        String categoryParam = pfc.getCategory().displayValue;
        String cityParam = pfc.getCity().displayValue;
        String regionParam = pfc.getRegion().displayValue;
        String queryParam = pfc.getQuery().displayValue;

        StringBuilder subTitle = new StringBuilder();
        boolean hasQuery = !TextUtils.isEmpty(queryParam);
        boolean hasCategory = !TextUtils.isEmpty(categoryParam);
        boolean hasCity = !TextUtils.isEmpty(cityParam);
        boolean hasRegion = !TextUtils.isEmpty(regionParam);
        if (hasQuery && hasCategory && (hasCity || hasRegion)) {
            subTitle.append(queryParam)
                    .append(" - ")
                    .append(categoryParam)
                    .append(" in ")
                    .append(hasCity ? cityParam : regionParam);
        } else if (hasQuery && hasCategory) {
            subTitle.append(queryParam).append(" - ").append(categoryParam);
        } else if (hasQuery) {
            subTitle.append(queryParam);
        } else if (hasCategory && (hasCity || hasRegion)) {
            subTitle.append(categoryParam)
                    .append(" ")
                    .append(hasCity ? cityParam : regionParam);
        } else if (hasCategory){
            subTitle.append(categoryParam);
        }
        subTitle.append(" - ").append("OLX");
        return subTitle.toString();
    }

    private Uri getPageUriFromUrl(String pageUrl) {
        Uri uri = Uri.parse(pageUrl);
        StringBuffer url = new StringBuffer(uri.getScheme());
        url.append("/")
                .append(uri.getAuthority())
                .append(uri.getPath());
        if (!TextUtils.isEmpty(uri.getQuery())) {
            url.append("?").append(uri.getQuery());
        }
        if (!TextUtils.isEmpty(uri.getFragment())) {
            url.append("#").append(uri.getFragment());
        }
        mAppUrl = Uri.parse(getAppIndexingUrl(url.toString()));
        return mAppUrl;
    }

    private String getAppIndexingUrl(String url) {
        return "android-app://" + mActivity.getPackageName() + "/" + url;
    }

    /**
     * Returns the distinct decoded parameter names in the order they first appear. For example,
     * "a=1&b&a=2" gives {a, b}. A null query gives an empty set.
     */
    private Set<String> getQueryParameterNames(Uri uri) {
        if (uri.isOpaque()) {
            throw new UnsupportedOperationException("This isn't a hierarchical URI.");
        } else {
            String query = uri.getEncodedQuery();
            if (query == null) {
                return Collections.emptySet();
            } else {
                Set names = new LinkedHashSet();
                int index = 0;

                while (true) {
                    int end = query.indexOf('&', index);
                    if (end == -1) {
                        end = query.length();
                    }

                    int separator = query.indexOf('=', index);
                    // An '=' found after the current '&' belongs to a later parameter. In that
                    // case, or when there is none, the whole segment is the name.
                    if (separator > end || separator == -1) {
                        separator = end;
                    }

                    String name = query.substring(index, separator);
                    names.add(Uri.decode(name));
                    index = end + 1;
                    // A trailing '&' ends the loop here instead of adding an empty name.
                    if (index >= query.length()) {
                        return Collections.unmodifiableSet(names);
                    }
                }
            }
        }
    }
}
