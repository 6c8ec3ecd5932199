/*
 * Checks a number against one mobile pattern: an optional 0, 63 or +63 prefix, then 8 or 9, then
 * nine digits. The whole string must match, so spaces or dashes fail.
 */
package pl.velvolin.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ContactUtils {
    private static final String MOBILE_PHONE_PATTERN = "(0|(\\+)?63)?[89][0-9]{9}";
    private static Pattern mobilePhonePattern = Pattern.compile(MOBILE_PHONE_PATTERN);

    public static boolean isMobilePhoneNumber(String phoneNumber) {
        return TextUtils.isEmpty(phoneNumber) ? false : mobilePhonePattern.matcher(phoneNumber).matches();
    }

    public static String formatMobileNumber(String phoneNumber) {
        // Strips the prefix of a matching number and adds +63, so "09171234567" becomes
        // "+639171234567". Other numbers come back unchanged, and empty or null gives "".
        return TextUtils.isEmpty(phoneNumber) ? "" : isMobilePhoneNumber(phoneNumber) ? "+63" + phoneNumber.replaceAll("^((\\+?63)|0)", "") : phoneNumber;
    }

}
