/*
 * Holds fixed web addresses and path fragments for help, rules, payment, boost and survey pages,
 * plus helpers that open them in the in-app web view. The helpers go through the application's
 * Routing instance, so they behave however that subclass implements startWebViewActivity(). Full
 * links are opened as they are, while relative paths are joined to the configured base URL first.
 */
package pl.velvolin.routing;

import android.content.Context;
import android.util.Log;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;

public class WebLinks {

    public static final String LINK_ERROR_USERNAME = "https://marketplace.example/mobile/add";
    public static final String LINK_CYBER_SECURITY = "http://at.marketplace.example/WinWithCybersecurity5a";

    public static final String LINK_SUBMIT_TICKET = "http://support.marketplace.example/hc/en-us/requests/new";
    public static final String LINK_HELP_CENTER_INDEX = "http://help.marketplace.example/hc/en-us";
    public static final String LINK_GENERAL_RULES = "https://support.marketplace.example/hc/en-us/articles/203239130-General-Rules";
    public static final String LINK_RULES_AND_POLICIES = "https://support.marketplace.example/hc/en-us/sections/360000892194-Terms-and-Conditions";

    public static final String LINK_ABOUT_OLX = "https://help.marketplace.example/hc/en-us/articles/360004077494-What-is-Marketplace-";
    public static final String LINK_SELLING_TIPS = "https://support.marketplace.example/hc/en-us/articles/203083954-Tips-for-Selling-2nd-Hand-Items-Online";
    public static final String LINK_BUYING_TIPS = "https://support.marketplace.example/hc/en-us/articles/360004242733";
    public static final String LINK_WIN_TOGETHER_MICROSITE = "http://blog.marketplace.example/wintogether/";

    public static final String LINK_DISCLAIMER = "https://support.marketplace.example/hc/en-us/articles/360004114933#Terms%20and%20Conditions";
    public static final String LINK_PRIVACY_POLICY = "https://support.marketplace.example/hc/en-us/articles/360004114933#How%20do%20I%20protect%20my%20privacy?";
    public static final String LINK_VAS_RULES = "https://support.marketplace.example/hc/en-us/articles/360004132014-Gold-Terms-and-Conditions";
    public static final String LINK_MUTUAL_RATING_YAMAN = "http://blog.marketplace.example/its-here-rate-traders-after-every-exchange/";
    public static final String LINK_MUTUAL_RATING_FAQ = "https://support.marketplace.example/hc/en-us/sections/204331888";

    public static final String LINK_BOOST_AD = "https://www.marketplace.example/boost/packages/";
    /**
     * A query suffix, not a full link. Callers append it to another address.
     */
    public static final String LINK_BOOST_AD_FROM = "?from=/boost/packages/";
    public static final String LINK_BUY_NOW_BENEFITS = "https://blog.marketplace.example/buynow/";
    public static final String LINK_BUY_OLX_GOLD = "https://www.marketplace.example/payment/wallet/topupaccount/?nomobile=1";

    public static final String LINK_HELP_CENTER = "https://support.marketplace.example/hc/en-us/articles/360004242733";
    public static final String LINK_ALOG_ONE_WEB = "https://www.marketplace.example/login/autologin/";

    public static final String LINK_COD_XPOST = "https://www.xpost.ph/signin";
    /**
     * This path and the one after it are relative fragments, not full links. The selling one ends
     * in a token parameter, so the caller must append the token value.
     */
    public static final String MARKETPLACE_BUYING = "autologin/buynow/";
    public static final String MARKETPLACE_SELLING = "autologin/selling/orders/?token=";

    /**
     * Survey links come in helpful and not-helpful pairs, one pair per feature being rated.
     */
    public static final String LINK_REGISTRATION_DATE_HELPFUL = "https://www.surveymonkey.com/r/75QBWBT";
    public static final String LINK_REGISTRATION_DATE_NOT_HELPFUL = "https://www.surveymonkey.com/r/9KNW5CB";

    public static final String LINK_MUTUAL_HELPFUL = "https://www.surveymonkey.com/r/9DMQHX2";
    public static final String LINK_MUTUAL_NOT_HELPFUL = "https://www.surveymonkey.com/r/92KN672";

    public static final String LINK_TEST_SELLER_LOCATION_HELPFUL = "https://www.surveymonkey.com/r/DVSN89J";
    public static final String LINK_TEST_SELLER_LOCATION_NOT_HELPFUL = "https://www.surveymonkey.com/r/DVWJYJD";

    public static void displayRules(Context context){
        // The title is read from resources at call time, so it follows the current locale.
        TablicaApplication.getApp().getRouting().startWebViewActivity(context, WebLinks.LINK_RULES_AND_POLICIES, context.getString(R.string.terms_and_conditions));
    }

    public static void displayRegister(Context context){
        // "account/register" is a relative path, resolved against the base URL in displayWeb().
        displayWeb(context, "account/register", context.getString(R.string.register));
    }

    public static void displayWeb(final Context context, final String path, final String header){
        // The path is appended with no separator added and without Helpers.prepareApiUrl, unlike
        // startWebViewActivityWithPartialUrlAndParams(). Any slash between base and path must
        // already be present in one of them.
        final String url = TablicaApplication.getApp().getConfig().getBaseUrl() + path;
        TablicaApplication.getApp().getRouting().startWebViewActivity(context, url, header);
        // Logged only after the start request, so the log shows the exact joined URL.
        Log.d("WebLinks", "Displaying url: "+url);
    }
}
