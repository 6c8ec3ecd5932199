/*
 * Collects the string keys and values that tracking data is built from: header keys, names of
 * screens and events, and extra keys for push, listing and ad details. It declares only constants,
 * so callers reference them directly or by implementing the interface.
 */
package com.solrarel.clm.jninja;

public interface NinjaParams {

    //****** HEADER PARAMS *******
    String VERSION = "v";
    String ID = "id";
    String LANGUAGE = "lang";
    String EVENT = "e";
    String COUNTRY = "cC";
    String NINJA_VERSION = "ninjaVer";
    String CHANNEL = "channel";
    String GA_ID = "gaid";
    //****************************

    //****** EVENT PARAMS *******
    String START = "start";
    String INSTALL = "install";
    String ENTITY = "ent";
    String HOME = "home";
    String CHOOSE_CATEGORY = "choosecategory";
    String LISTING = "resultset";
    String ITEM = "item";
    String POSTING_FORM = "postingform";
    String POSTING = "postingsent";
    String EDIT_FORM = "editform";
    String EDIT = "editsent";
    String MESSAGE_FORM = "replyform";
    String REPLY = "replysent";
    String CATEGORY_ID = "categoryId";
    String CATEGORY_LEVEL_ID_REP = "{level}";
    /**
     * Built at compile time as cL{level}Id; substituting a level number such as 2 for the {level}
     * placeholder yields cL2Id.
     */
    String CATEGORY_LEVEL_ID = "cL" + CATEGORY_LEVEL_ID_REP + "Id";
    //****************************

    //******  EXTRA PARAMS *******
    String EXTRA_DATA = "e";

    String PUSH_ID = "pushId";
    String DEVICE_TOKEN = "dt";
    String ST_RECEIVED = "pushRcv";
    String PUSH_TYPE = "pushType";
    String ST_DISSMISSED = "pushDis";
    String ST_OPEN = "pushOpn";
    String TAP_CALL = "tapCall";
    String TAP_SMS = "tapSMS";
    String TAP_POST = "tapPost";
    String PUSH_ENABLED = "pushEnb";
    String ADS_ON_PAGE = "adsOnPage";
    String RESULT_COUNT = "resultCount";
    String TOTAL_PAGES = "totalPages";
    String PAGE_NUMBER = "pageNumber";
    String IMAGES_COUNT = "imagesCount";
    String USER_ID = "userId";
    String RESULT_SET = "resultSetType";
    String SEARCH_VALUE = "searchString";
    String INSTALLED_APPS = "apps";

    String PAGE = "p";
    String BUTTON = "btn";

    String RESULT_SET_SEARCH = "search";
    String RESULT_SET_ADS = "ads";
    String RESULT_SET_LISTING = "browse";
    String AD_ID = "adId";
    String CITY_ID = "cityId";
    String DISTRICT_ID = "districtId";
    String REGION_ID = "regionId";
    String CAMPAIGN = "campaign";
    String EDITING = "editing";
    String SILENT_PUSH_KEY = "silent";
    /**
     * The value is held as the string true rather than a boolean, so comparisons against it must
     * be string comparisons.
     */
    String SILENT_PUSH_VALUE = "true";
    String UA_REGISTRATION = "UAReg";

    //****************************

}
