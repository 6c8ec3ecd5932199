/*
 * Routes incoming intents and URIs to screens of the main activity. launch takes the URI from a
 * view intent, a search-action query or an AppLinks target. handleDeepLink then dispatches by
 * scheme: the app scheme goes to launchNativeLink, which switches on the host and reads key/value
 * pairs from the path via parsePathSegments. http and https go to launchWebLink, which rewrites
 * the URI with buildI2Link and switches on its path. Every navigation goes through the
 * MainActivity passed to the constructor, and the boolean results tell the caller whether the link
 * counts as handled; web links whose path is too short are handed to an external browser.
 */
package pl.velvolin.helpers;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import bolts.AppLinks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import olx.modules.geolocation.data.datasource.cache.LastLocationCacheableResponse;
import olx.modules.geolocation.data.models.response.Coordinates;

import pl.velvolin.R;
import pl.velvolin.activities.ChatsActivity;
import pl.velvolin.activities.ConfirmAccountActivity;
import pl.velvolin.activities.MainActivity;
import pl.velvolin.activities.RemindPasswordActivity;
import pl.velvolin.activities.SingleAdActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.category.Category;
import pl.velvolin.fragments.RoutingFragment;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.Search;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.ninja.events.HomeNinjaEvent;

public class DeepLinkHelper {
    /**
     * Host names matched case-sensitively against the host of an app-scheme URI in
     * launchNativeLink.
     */
    public static final String OPEN_LINK = "openlink";
    public static final String REGISTER_HOST = "register";
    public static final String HOME_HOST = "home";
    public static final String POST_AD_HOST = "postad";
    public static final String REFRESH_AD_HOST = "refreshad";
    /**
     * Contains a literal plus sign, so the URI host must carry that character itself to match.
     */
    public static final String CLASSIFIEDS_DIRECTORY = "classifieds+directory";
    public static final String MANAGE_ADS_HOST = "manageads";
    public static final String BROWSE_HOST = "browse";
    public static final String APP_INDEX_SCHEME = "android-app://";
    public static final String ACTION_GOOGLE_SEARCH = "com.google.android.gms.actions.SEARCH_ACTION";
    public static final String SCHEME = "olx";
    /** The app's own sites, whose pages an openlink may show in the in-app web screen (with the servers it talks to). */
    private static final List<String> OWN_SITE_DOMAINS = Arrays.asList("classifieds.example", "marketplace.example", "help.example");
    /**
     * Receives every fragment switch and activity start made here; set once by the constructor.
     */
    private MainActivity mainActivity;

    public DeepLinkHelper(MainActivity activity) {
        this.mainActivity = activity;
    }

    /**
     * Returns true only when the intent led to a handled link; a null intent, a view intent
     * without data, a search action with an empty query, or an intent with no AppLinks target all
     * give false.
     */
    public boolean launch(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Uri data = intent.getData();
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                return handleDeepLink(data);
            } else if (ACTION_GOOGLE_SEARCH.equals(action)) {
                String query = intent.getStringExtra(SearchManager.QUERY);
                if (!TextUtils.isEmpty(query)) {
                    if (!TextUtils.isEmpty(query)) {
                        Search.setQueryParameterFieldValue(query.replace('+', ' '));
                    }
                    mainActivity.switchFragment(RoutingFragment.getInstance().createAdListingFragment(""), true);
                    return true;
                }
            } else {
                // For any other action, AppLinks may yield a target URL from the inbound intent,
                // which is then handled like a view link.
                Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(mainActivity, intent);
                if (targetUrl != null) {
                    return handleDeepLink(targetUrl);
                }
            }
        }
        return false;
    }

    /**
     * Switches on the scheme exactly as given, so only the lowercase app scheme, "http" and
     * "https" match; other schemes and a missing scheme return false.
     */
    public boolean handleDeepLink(Uri data) {
        boolean result = false;
        if (data.getScheme() == null) {
            return result;
        }
        switch (data.getScheme()) {
            case SCHEME:
                result = launchNativeLink(data);
                break;
            case "http":
            case "https":
                result = launchWebLink(data);
                break;
        }
        return result;
    }

    private boolean launchNativeLink(Uri data) {
        boolean result = false;
        // Path segments form key/value pairs, e.g. the path /id/123/referrer/push after the
        // refreshad host gives id=123 and referrer=push; the hosts that need parameters read them
        // from this map.
        final HashMap<String, String> parameters = parsePathSegments(data.getPathSegments());
        final String host = data.getHost();
        if (host == null) {
            return result;
        }

        // Only an explicit deeplink=0 query makes the handled cases return false, and the
        // navigation still happens; an absent or any other value gives true.
        boolean deeplink = !"0".equals(data.getQueryParameter("deeplink"));
        switch (host) {
            case BROWSE_HOST:
                //olx://browse/?deeplink=0&referrer=search
                String referrer = data.getQueryParameter("referrer");
                mainActivity.switchFragment(RoutingFragment.getInstance().createAdListingFragment(referrer), true);
                result = deeplink;
                break;
            case REGISTER_HOST:
                //olx://register/?referrer=menu
                referrer = data.getQueryParameter("referrer");
                TablicaApplication.getApp().getRouting().startRegisterActivity(mainActivity, 1001, referrer);
                result = deeplink;
                break;
            case POST_AD_HOST:
                //olx://postad/?deeplink=0&referrer=menu
                referrer = data.getQueryParameter("referrer");
                TablicaApplication.getApp().getRouting().
                        startPostAdActivity(mainActivity, null, referrer, false);
                result = deeplink;
                break;
            case HOME_HOST:
                new HomeNinjaEvent().track(mainActivity);
                mainActivity.clearBackstack();
                result = deeplink;
                break;
            // The id takes precedence over the url; with neither present nothing starts, yet the
            // result is still the deeplink flag.
            case REFRESH_AD_HOST:
                String adId = parameters.get("id");
                String adUrl = parameters.get("url");
                referrer = parameters.get("referrer");
                Intent intent;
                if(!TextUtils.isEmpty(adId)){
                    intent = TablicaApplication.getApp().getRouting()
                            .createInAppRedemptionIntentById(mainActivity, adId, referrer);
                    mainActivity.startActivity(intent);
                }else if(!TextUtils.isEmpty(adUrl)){
                    intent = TablicaApplication.getApp().getRouting().createInAppRedemptionIntentByUrl(mainActivity, adUrl, referrer);
                    mainActivity.startActivity(intent);
                }
                result = deeplink;
                break;
            case CLASSIFIEDS_DIRECTORY:
                // Earlier search values are cleared first, so only the filters carried by this
                // link apply to the listing.
                Search.clearValues(mainActivity);
                String query = parameters.get("q");
                if (!TextUtils.isEmpty(query)) {
                    Search.setQueryParameterFieldValue(query.replace('+', ' '));
                }
                String categoryId = parameters.get("id");
                if (!TextUtils.isEmpty(categoryId)) {
                    Search.setCategoryParameterFieldValue(mainActivity, categoryId);
                }
                String city = parameters.get("city");
                String cityName = parameters.get("cityName");
                String region = parameters.get("region");
                String nearby = parameters.get("nearby");
                LastLocationCacheableResponse lastLocationCacheableResponse = new LastLocationCacheableResponse(mainActivity);
                Coordinates coordinates = lastLocationCacheableResponse.getData();
                // Geolocation wins when the remote flag is on, a nearby value is present and
                // cached coordinates exist; otherwise city filtering needs all three of city,
                // cityName and region.
                if (RemoteConfig.getInstance().getBoolean("geolocation_enabled")
                        && !TextUtils.isEmpty(nearby) && coordinates != null) {
                    Search.setGeolocationField(coordinates, null);
                } else if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(region)) {
                    Search.setLocationParameterFieldValue(city, region, cityName);
                }
                mainActivity.switchFragment(RoutingFragment.getInstance().createAdListingFragment(""), true);
                result = deeplink;
                break;
            case MANAGE_ADS_HOST:
                //olx://manageads/
                TablicaApplication.getApp().getRouting().startManageAdsActivity(mainActivity);
                result = deeplink;
                break;
            case OPEN_LINK:
                final String url = parameters.get("url");
                final String type = parameters.get("type");
                final String title = parameters.get("title");
                // The target comes from the url path pair and must pass URLUtil.isValidUrl;
                // otherwise nothing opens, but the deeplink flag is still returned.
                if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
                    Uri uri = Uri.parse(url);
                    final List<String> segments = uri.getPathSegments();
                    String firstSegment = segments.size() >= 1 ? segments.get(0).toLowerCase() : "";
                    String secondSegment = segments.size() >= 2 ? segments.get(1).toLowerCase() : "";
                    if ("item".equals(secondSegment)) {
                        if ("didyousell".equals(type)) {
                            mainActivity.startActivityForResult(SingleAdActivity.createIntent(mainActivity, url, true, true, ""), SingleAdActivity.DEEP_LINK_REQUEST_CODE);

                        } else {
                            mainActivity.startActivityForResult(SingleAdActivity.createIntent(mainActivity, url, false, true, ""), SingleAdActivity.DEEP_LINK_REQUEST_CODE);

                        }
                    } else if (Categories.findCategoryByCode(mainActivity, firstSegment) != null || "all-results".equals(secondSegment)) {
                        // A first segment that is a known category code, or a second segment
                        // all-results, opens the listing with the target rewritten by buildI2Link.
                        mainActivity.switchFragment(RoutingFragment.getInstance()
                                .createAdListingFragment(buildI2Link(uri).toString(), ""), true);
                    } else if (isOwnSite(uri.getHost())) {
                        // Other URLs open in the in-app web view only when isOwnSite accepts their
                        // host; the rest open nothing.
                        TablicaApplication.getApp().getRouting().startWebViewActivity(mainActivity, url, title);
                    }
                }
                result = deeplink;
                break;
            default:
                // Unknown hosts are tried as a category code, skipping hosts made only of digits;
                // a match opens the listing for that category, and no match returns false.
                if (!TextUtils.isDigitsOnly(host)) {
                    final Category category = Categories.findCategoryByCode(mainActivity, host);
                    if (category != null) {
                        Search.setCategoryParameterFieldValue(category);
                        mainActivity.switchFragment(RoutingFragment.getInstance().createAdListingFragment(""), true);
                        result = deeplink;
                    }
                }
                break;
        }
        return result;
    }

    private boolean launchWebLink(Uri data) {
        boolean result = false;
        Uri i2Uri = buildI2Link(data);
        List<String> segments = i2Uri.getPathSegments();
        int segmentsSize = segments.size();
        if (segmentsSize >= 2) {
            switch (segments.get(1).toLowerCase()) {
                case "item":
                    result = true;
                    TablicaApplication.getApp().getRouting().startMainActivityWithMyOlxFragment(mainActivity);
                    TablicaApplication.getApp().getRouting().startMainActivityWithClearTopAndShowHome(mainActivity);
                    mainActivity.startActivityForResult(SingleAdActivity.createIntent(mainActivity, i2Uri.toString(), false, true, ""), SingleAdActivity.DEEP_LINK_REQUEST_CODE);
                    break;
                case "all-results":
                    result = true;
                    mainActivity.switchFragment(RoutingFragment.getInstance().
                            createAdListingFragment(i2Uri.toString(), ""), true);
                    break;
                case "posting":
                    result = true;
                    TablicaApplication.getApp().getRouting().startPostAdActivity(mainActivity, null, null, false);
                    break;
                // Only account/confirm sets result; account/password opens the reminder screen
                // and, like any other account path, returns false.
                case "account":
                    if (segmentsSize >= 3 && "confirm".equalsIgnoreCase(segments.get(2))) {
                        result = true;
                        ConfirmAccountActivity.start(mainActivity, i2Uri.toString());
                    } else if (segmentsSize >= 3 && "password".equalsIgnoreCase(segments.get(2))) {
                        RemindPasswordActivity.startActivity(mainActivity, mainActivity.getString(R.string.reset_password_from_deeplink), "deeplink");
                    }
                    break;
                // Both branches leave result false: myaccount/answers opens the chats, and any
                // other myaccount path opens ad management.
                case "myaccount":
                    if (segmentsSize >= 3 && segments.get(2).toLowerCase().equals("answers")) {
                        ChatsActivity.startActivity(mainActivity);
                    } else {
                        TablicaApplication.getApp().getRouting().startManageAdsActivity(mainActivity);
                    }
                    break;
                // Any other first segment still counts as handled: a category code opens its
                // filtered listing, anything else the unfiltered listing.
                default:
                    result = true;
                    if (Categories.findCategoryByCode(mainActivity, segments.get(1)) != null) {
                        mainActivity.switchFragment(RoutingFragment.getInstance().
                                createAdListingFragment(i2Uri.toString(), ""), true);
                    } else {
                        mainActivity.switchFragment(RoutingFragment.getInstance().createAdListingFragment(""), true);
                    }
                    break;
            }
        } else {
            forceBrowserLaunch(data);
        }
        return result;
    }

    /**
     * Accepts only hosts made of letters, digits, dots and hyphens. The fixed list is copied
     * because the list from Arrays.asList cannot grow, then joined with the configured allowed
     * domains; the host passes when ApiUriHelper.isHostInDomain matches it to any of them.
     */
    private static boolean isOwnSite(String host) {
        if (host == null || !host.matches("[A-Za-z0-9.-]+")) {
            return false;
        }
        List<String> domains = new ArrayList<>(OWN_SITE_DOMAINS);
        domains.addAll(TablicaApplication.getApp().getConfig().getConfiguration().getAllowedDomains());
        for (String domain : domains) {
            if (ApiUriHelper.isHostInDomain(host, domain)) {
                return true;
            }
        }
        return false;
    }

    public static Uri buildI2Link(Uri uri) {
        final String scheme = uri.getScheme();
        final List<String> segments = uri.getPathSegments();
        Uri.Builder builder = new Uri.Builder().scheme(scheme)
                .encodedAuthority(uri.getEncodedAuthority());
        if (!segments.isEmpty()) {
            if (!segments.get(0).equalsIgnoreCase("i2")) {
                builder.appendPath("i2");
            }
        }
        for (String segment : segments) {
            builder.appendPath(segment);
        }
        Set<String> parameterNames = uri.getQueryParameterNames();
        for (String parameterName : parameterNames) {
            String value = uri.getQueryParameter(parameterName);
            builder.appendQueryParameter(parameterName, value);
        }
        builder.appendQueryParameter("json", "1");
        return builder.build();
    }

    /**
     * Opens the URI in a new task outside the app; if starting the pinned intent throws, a chooser
     * for the same URI is shown instead.
     */
    private void forceBrowserLaunch(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null package from the lookup leaves the intent unpinned, so the system picks the
            // handler.
            intent.setPackage(getDefaultBrowserPackage(mainActivity));
            mainActivity.startActivity(intent);
        } catch (Exception e) {
            mainActivity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), null));
        }
    }

    private static String getDefaultBrowserPackage(Context context) {
        final PackageManager pm = context.getPackageManager();
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        final ResolveInfo resolveInfo = pm.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName == null) ?
                null : resolveInfo.activityInfo.packageName;
    }

    /**
     * Pairs segments in order as key then value; a trailing key gets an empty value, a later
     * duplicate key overwrites an earlier one, and null gives an empty map. Example: [id, 5, q,
     * car, x] gives {id=5, q=car, x=""}.
     */
    public static HashMap<String, String> parsePathSegments(List<String> segments) {
        String key = null;
        HashMap<String, String> parameters = new HashMap<>();
        if (segments != null) {
            for (String segment : segments) {
                if (key != null) {
                    parameters.put(key, segment);
                    key = null;
                    continue;
                }
                key = segment;
            }
            if (key != null) {
                parameters.put(key, "");
            }
        }
        return parameters;
    }
}
