/*
 * Holds the event names and parameter keys that NinjaListener sends to Ninja. The data-saver
 * detect events share the ds_ prefix, and APOLLO_VERSION is the key that trackEvent adds to every
 * event.
 */
package com.syletia.apollo_ninja;

public class Params {

    public static final String TOTAL_TIME = "total_time";

    public static final String DETECT_WEAK_WIFI_EVENT = "ds_detect_weak_wifi";
    public static final String DETECT_MOBILE_EVENT = "ds_detect_mobile";
    public static final String DETECT_METERED_EVENT = "ds_detect_metered";
    public static final String DETECT_STRONG_WIFI_EVENT = "ds_detect_strong_wifi";

    public static final String BANDWIDTH_EVENT = "bwUpdated";
    public static final String UPLOAD_ERROR_EVENT = "uploadError";

    public static final String DOWNLOAD_SPEED = "downSp";
    public static final String UPLOAD_SPEED = "upSp";


    public final static String APOLLO_VERSION = "apVer";
}
