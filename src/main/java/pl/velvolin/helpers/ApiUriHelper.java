/*
 * Builds API URLs by appending query parameters to a Uri.Builder: the API version from the app
 * config, the device token, json=1 and nativeMode=1. The composite methods keep a fixed order:
 * version first, then token, then any json or nativeMode flag. The token is appended only when the
 * URL's host falls inside one of the configured allowed domains, so URLs for other hosts get the
 * version but no token.
 */
package pl.velvolin.helpers;

import android.net.Uri;

import java.util.List;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.logic.UserManager;

public class ApiUriHelper {

    public static final String NATIVE_MODE_URL_KEY = "nativeMode";
    public static final String JSON_URL_KEY = "json";
    public static final String VERSION_URL_KEY = "version";
    public static final String TOKEN_URL_KEY = "token";

    public static String buildUrlAppendingTokenAndApiVersion(String url) {
        return appendTokenAndApiVersion(url).build().toString();
    }

    /**
     * Gives "version=…", then "token=…" if the host is allowed, then "json=1", in that order.
     */
    public static String appendTokenAndApiVersionAndJson1(final String url) {
        Uri.Builder builder = appendTokenAndApiVersion(url);
        builder = appendJson1(builder);
        return builder.build().toString();
    }

    public static Uri.Builder appendTokenAndApiVersion(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        return appendTokenAndApiVersion(builder);
    }

    private static Uri.Builder appendTokenAndApiVersion(Uri.Builder builder) {
        builder = appendApiVersion(builder);
        builder = appendToken(builder);
        return builder;
    }

    public static String buildApiUriUponApiWithNativeMode(String url) {
        Uri.Builder builder = appendTokenAndApiVersion(url);
        builder.appendQueryParameter(NATIVE_MODE_URL_KEY, "1");
        return builder.build().toString();
    }

    public static Uri.Builder appendTokenAndApiVersionAndJson1(final Uri.Builder builder) {
        return appendJson1(appendTokenAndApiVersion(builder));
    }

    public static Uri.Builder appendJson1(final Uri.Builder builder) {
        return builder.appendQueryParameter(JSON_URL_KEY, "1");
    }

    public static Uri.Builder appendApiVersion(final Uri.Builder builder) {
        return builder.appendQueryParameter(VERSION_URL_KEY, TablicaApplication.getApp().getConfig().getApiVersion());
    }

    public static Uri.Builder appendToken(final Uri.Builder builder) {
        // The builder is built into a Uri only to read its host. It keeps its state, so it can
        // still be extended and returned.
        if (canTokenBeAttached(builder.build())) {
            builder.appendQueryParameter(TOKEN_URL_KEY, UserManager.getDeviceToken());
        }
        return builder;
    }

    private static boolean canTokenBeAttached(final String url) {
        return canTokenBeAttached(Uri.parse(url));
    }

    private static boolean canTokenBeAttached(Uri uriToCheck) {
        String host = uriToCheck.getHost();
        List<String> allowedDomains = TablicaApplication.getApp().getConfig().getConfiguration().getAllowedDomains();
        // A relative URL has no host and never gets the token.
        if(host != null) {
            for (String domain : allowedDomains) {
                if (isHostInDomain(host, domain)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * With a leading dot, the domain covers the bare name and all its subdomains: ".x.y" matches
     * "x.y" and "a.x.y". Without a dot, "x.y" matches "x.y" and "a.x.y" but not "ax.y", because
     * the suffix check adds the dot. A null or empty domain matches nothing.
     */
    static boolean isHostInDomain(String host, String domain) {
        if (domain == null || domain.isEmpty()) {
            return false;
        }
        if (domain.startsWith(".")) {
            return host.endsWith(domain) || host.equals(domain.substring(1));
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

}
