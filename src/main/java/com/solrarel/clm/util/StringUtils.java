/*
 * Static string helpers that treat null or blank input as empty after trimming, join two URL parts
 * with exactly one slash, test for blank values and cut text to a length.
 */
package com.solrarel.clm.util;

public class StringUtils {

    public static String joinUrl(String one, String two){
        one = getStringAndTrim(one);
        two = getStringAndTrim(two);
        // Example: "a/" and "/b" give "a/b", and two empty parts give "/".
        if(one.endsWith("/") && two.startsWith("/")){
            return one.substring(0, one.length() - 1) + two;
        }

        if(one.endsWith("/") && !two.startsWith("/")){
            return one + two;
        }

        if(!one.endsWith("/") && two.startsWith("/")){
            return one + two;
        }

        return one  + "/" + two;
    }


    public static boolean isNothing(Object value) {
        if (value == null) return true;

        // A non-null object whose text form is blank also counts as nothing.
        String str = String.valueOf(value);
        return str.trim().isEmpty();
    }

    private static String getStringAndTrim(String str) {
        return ((str != null) && !str.trim().equals("")) ? str.trim() : "";
    }

    public static String truncate(String value, int length) {
        value = getStringAndTrim(value);
        return value.length() > length ? value.substring(0, length) : value;
    }
}
