/*
 * Sends Apptimize whether the user is logged in, as a user attribute, and records a named
 * Apptimize event when an ad is posted successfully.
 */
package pl.velvolin.tracker.apptimize;

import android.content.Context;

import com.apptimize.Apptimize;

import pl.velvolin.helpers.managers.UserNameManager;

public class LoginBeforeSellingTest {

    private static final String KEY_LOGGED_IN_VIA_SELL_FORM = "loginBeforeSelling__loggedIn";

    public static void setCustomAttributes(Context context) {
        Apptimize.setUserAttribute("Logged In", UserNameManager.isLoggedIn());
    }

    public static void trackPostAdSuccessful(Context context) {
        Apptimize.track("Login Before Selling: Post Ad Successful");
    }

}
