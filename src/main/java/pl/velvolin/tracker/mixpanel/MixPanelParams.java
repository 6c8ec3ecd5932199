/*
 * Collects optional analytics properties in a mutable builder and turns them into a JSONObject of
 * Mixpanel event properties. Each setter stores one value and marks the builder changed; build()
 * then writes a fresh object holding only the properties that were set, and returns that same
 * object on later calls until another setter runs. A filter map, when given, is trimmed and
 * counted by countFilters, and its keys are flattened into top-level properties. The outer class
 * only holds fixed property name strings that its constructor assigns.
 */
package pl.velvolin.tracker.mixpanel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPanelParams {
    /**
     * Property names set in the constructor. build() does not read them and writes its own literal
     * keys, some spelled differently, such as "first app launch" with spaces.
     */
    private final String country_id_olx;
    private final String city_id_olx;
    private final String first_app_launch;
    private final String first_app_launch_date;
    private final String platform;
    private final String app_open_source;
    private final String platforms_used;


    public MixPanelParams() {
        country_id_olx = "country_id_olx";
        city_id_olx = "city_id_olx";
        first_app_launch = "first_app_launch";
        first_app_launch_date = "first_app_launch_date";
        platform = "platform";
        app_open_source = "app_open_source";
        platforms_used = "platforms_used";
    }


    /**
     * Boxed fields start as null, which means unset. The primitive fields duration, uploadTime and
     * uploadSize use -1 for unset instead, so a real value of exactly -1 is never written.
     */
    public static class Builder {
        /**
         * Set by every setter, so the next build() rebuilds the JSON.
         */
        private boolean changed = false;
        /**
         * Result of the last build(). It is handed out by reference, so a caller that edits the
         * returned object also edits this cached copy.
         */
        private JSONObject jsonParams = null;
        private String tapSource;
        private String firstListingDate;
        private String itemId;
        /**
         * String form written as "page_number". The Integer pageNumber further down goes to "page
         * number" with a space, and both are written when both are set.
         */
        private String page_number;
        private String ad_classification;
        private String adSource;
        private String categoryL1;
        private String categoryL2;
        private String categoryL3;
        /**
         * Integer rather than int so that null can mean unset; setting 0 still writes 0.
         */
        private Integer noOfPicturesAdded;
        private String replyType;
        private String viewSource;
        private String type;
        private String availableStorage;
        private Integer resultCount;
        private String searchKeyword;
        /**
         * Raw filter map. It takes precedence over filterCount, and build() copies each of its
         * entries as a top-level key.
         */
        private Map<String, String> jsonValue;
        /**
         * Written only when no filter map is set, because a map's own count replaces it.
         */
        private Integer filterCount;
        private String categoryType;


        private Integer countryIdOlx;
        private Integer cityIdOlx;
        private Boolean firstAppLaunch;
        private String firstAppLaunchDate;
        private String platform;
        private String appOpenSource;
        private String category;
        private String platformsUsed;
        private String version;
        private Boolean isLoggedIn;
        private Integer ratingTier;
        private String chatId;
        private String deviceId;
        private String mobileNumber;
        private String adId;
        private String remindMeLaterScreen;
        private String postDate;
        private String posterId;
        private String status;
        private String sellerRating;
        private String count;
        private String label;
        private String description;
        private Boolean isFacebookConnect;
        /**
         * Any value other than -1, including 0, is written as "duration".
         */
        private float duration = -1;
        private Boolean proximityEnabled;
        private String distance;
        private Integer pageNumber;
        private String paymenType;
        /**
         * -1 means unset here and in uploadSize below; both are written as JSON longs.
         */
        private long uploadTime = -1;
        private long uploadSize = -1;
        private String peopleProperty;
        private String adCategory;
        private String userID;
        private String packageName;
        private Boolean isApollo;
        private String referrer;
        private String deviceType;
        private String paymentOption;

        /**
         * Passing -1 clears the value again, because build() skips -1.
         */
        public void uploadSize(long size) {
            this.uploadSize = size;
            changed = true;
        }

        public void uploadTime(long time) {
            this.uploadTime = time;
            changed = true;
        }

        /**
         * Passing null clears the page number, since build() skips null.
         */
        public void setPageNumber(Integer pageNumber) {
            this.pageNumber = pageNumber;
            changed = true;
        }

        public void setDistance(String distance) {
            this.distance = distance;
            changed = true;
        }

        public void setRemindMeLaterScreen(String remindMeLaterScreen) {
            this.remindMeLaterScreen = remindMeLaterScreen;
            changed = true;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
            changed = true;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            changed = true;
        }

        public void setRatingTier(Integer ratingTier) {
            this.ratingTier = ratingTier;
            changed = true;
        }

        public void setAdId(String adId) {
            this.adId = adId;
            changed = true;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            changed = true;
        }

        public void setLabel(String label) {
            this.label = label;
            changed = true;
        }

        public void setDescription(String description) {
            this.description = description;
            changed = true;
        }

        public void setIsLoggedIn(Boolean isLoggedIn) {
            this.isLoggedIn = isLoggedIn;
            changed = true;
        }

        public void setCategoryL1(String categoryL1) {
            this.categoryL1 = categoryL1;
            changed = true;
        }

        public void setTapSource(String tapSource) {
            this.tapSource = tapSource;
            changed = true;
        }

        public void setFirstListingDate(String firstListingDate) {
            this.firstListingDate = firstListingDate;
            changed = true;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
            changed = true;
        }

        public void setPage_number(String page_number) {
            this.page_number = page_number;
            changed = true;
        }

        public void setAdClassification(String adClassification) {
            this.ad_classification = adClassification;
            changed = true;
        }

        public void setCategoryL2(String categoryL2) {
            this.categoryL2 = categoryL2;
            changed = true;
        }

        public void setCategoryL3(String categoryL3) {
            this.categoryL3 = categoryL3;
            changed = true;
        }

        /**
         * The int is boxed on assignment, so once this setter has run the value cannot go back to
         * null, and 0 is written.
         */
        public void setNoOfPicturesAdded(int pictures) {
            this.noOfPicturesAdded = pictures;
            changed = true;
        }

        public void setReplyType(String replyType) {
            this.replyType = replyType;
            changed = true;
        }

        public void setViewSource(String viewSource) {
            this.viewSource = viewSource;
            changed = true;
        }

        public void setType(String type) {
            this.type = type;
            changed = true;
        }

        /**
         * An empty string is stored, but build() skips it here, as it does null.
         */
        public void setAdSource(String adSource) {
            this.adSource = adSource;
            changed = true;
        }

        public void setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
            changed = true;
        }

        public void setStorageAvailable(String availableStorage) {
            this.availableStorage = availableStorage;
            changed = true;
        }

        /**
         * As with the other int setters, a value set here stays set for the life of the builder.
         */
        public void setResultCount(int result) {
            this.resultCount = result;
            changed = true;
        }

        public void setFilterCount(int filterCount) {
            this.filterCount = filterCount;
            changed = true;
        }

        /**
         * The map is kept by reference. build() passes it to countFilters, which removes
         * entries from it, so the caller's map changes too.
         */
        public void setFilters(Map<String, String> filters) {
            // Replaces any earlier map, and from then on filterCount is ignored while this map is
            // non-null.
            this.jsonValue = filters;
            changed = true;
        }
        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
            changed = true;
        }

        public void setCategory(String category) {
            this.category = category;
            changed = true;
        }

        public void setPlatformsUsed(String platformsUsed) {
            this.platformsUsed = platformsUsed;
            changed = true;
        }

        /**
         * Takes a primitive, so the stored value can never be null again and is written on every
         * build.
         */
        public void setCountryIdOlx(int countryIdOlx) {
            this.countryIdOlx = countryIdOlx;
            changed = true;
        }

        public void setCityIdOlx(int cityIdOlx) {
            this.cityIdOlx = cityIdOlx;
            changed = true;
        }

        /**
         * Boolean setters such as this one, setIsFacebookConnect, setProximityEnabled and
         * setIsApollo box their argument, so false is written too, not left out.
         */
        public void setFirstAppLaunch(boolean firstAppLaunch) {
            this.firstAppLaunch = firstAppLaunch;
            changed = true;
        }

        public void setFirstAppLaunchDate(String firstAppLaunchDate) {
            this.firstAppLaunchDate = firstAppLaunchDate;
            changed = true;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
            changed = true;
        }

        public void setAppOpenSource(String appOpenSource) {
            this.appOpenSource = appOpenSource;
            changed = true;
        }

        public void setPostDate(String postDate) {
            this.postDate = postDate;
            changed = true;
        }

        public void setPosterId(String posterId) {
            this.posterId = posterId;
            changed = true;
        }

        public void setStatus(String status) {
            this.status = status;
            changed = true;
        }

        public void setSellerRating(String sellerRating) {
            this.sellerRating = sellerRating;
            changed = true;
        }

        public void setIsFacebookConnect(boolean isFacebookConnect) {
            this.isFacebookConnect = isFacebookConnect;
            changed = true;
        }

        public void setCount(String count) {
            this.count = count;
            changed = true;
        }

        /**
         * Setting -1 clears the duration, because build() compares against that value.
         */
        public void setDuration(float duration) {
            this.duration = duration;
            changed = true;
        }

        public void setProximityEnabled(boolean proximityEnabled) {
            this.proximityEnabled = proximityEnabled;
            changed = true;
        }

        public void setPeopleProperty(String peopleProperty) {
            this.peopleProperty = peopleProperty;
            changed = true;
        }
        public void setAdCategory(String adCategory) {
            this.adCategory = adCategory;
            changed = true;
        }

        public void setUserID(String userID) {
            this.userID = userID;
            changed = true;
        }

        public void setIsApollo(boolean isApollo) {
            this.isApollo = isApollo;
            changed = true;
        }
        public void setPaymentType(String paymentType) {
            this.paymenType = paymentType;
            changed = true;
        }
        public void setReferrer(String referrer) {
            this.referrer=referrer;
            changed = true;
        }
        public void setDeviceType(String deviceType) {
            this.deviceType=deviceType;
            changed = true;
        }
        public void setVersion(String version) {
            this.version=version;
            changed = true;
        }
        public void setPackageName(String packageName) {
            this.packageName=packageName;
            changed = true;
        }

        public void setPaymentOption(String paymentOption) {
            this.paymentOption = paymentOption;
            changed = true;
        }

        /**
         * Rebuilds only when nothing is cached yet or a setter has run since the last build;
         * otherwise it returns the cached object untouched.
         */
        public JSONObject build() {
            if (jsonParams == null || changed) {
                // A new object on each rebuild, so a value that was cleared back to null or -1
                // drops out of the output.
                jsonParams = new JSONObject();
                try {
                    // Each key below is a literal string in mixed styles (snake_case, spaces,
                    // camelCase); changing one renames the property that gets sent.
                    if (countryIdOlx != null)
                        jsonParams.put("country_id_olx", countryIdOlx);
                    if (cityIdOlx != null)
                        jsonParams.put("city_id_olx", cityIdOlx);
                    if (firstAppLaunch != null)
                        jsonParams.put("first app launch", firstAppLaunch);
                    if (firstAppLaunchDate != null)
                        jsonParams.put("first app launch date", firstAppLaunchDate);
                    if (platform != null)
                        jsonParams.put("platform", platform);
                    if (appOpenSource != null)
                        jsonParams.put("app open source", appOpenSource);
                    if (platformsUsed != null)
                        jsonParams.put("platforms used", platformsUsed);
                    if (tapSource != null)
                        jsonParams.put("tap_source", tapSource);
                    if (firstListingDate != null)
                        jsonParams.put("first listing date", firstListingDate);
                    if (itemId != null)
                        jsonParams.put("item_id", itemId);
                    if (page_number != null)
                        jsonParams.put("page_number", page_number);
                    if (ad_classification != null)
                        jsonParams.put("ad_classification", ad_classification);
                    if (categoryL1 != null)
                        jsonParams.put("category_l1", categoryL1);
                    if (categoryL2 != null)
                        jsonParams.put("category_l2", categoryL2);
                    if (categoryL3 != null)
                        jsonParams.put("category_l3", categoryL3);
                    if (noOfPicturesAdded != null)
                        jsonParams.put("# pictures added", noOfPicturesAdded);
                    if (replyType != null)
                        jsonParams.put("reply type", replyType);
                    if (viewSource != null)
                        jsonParams.put("view source", viewSource);
                    if (type != null)
                        jsonParams.put("type", type);
                    // adSource is the only string here that also skips the empty string.
                    if (adSource != null && !adSource.isEmpty())
                        jsonParams.put("ad source", adSource);
                    if (searchKeyword != null)
                        jsonParams.put("search keyword", searchKeyword);
                    if (availableStorage != null)
                        jsonParams.put("available_storage", availableStorage);
                    if (resultCount != null)
                        jsonParams.put("result_count", resultCount);
                    if (deviceType != null)
                        jsonParams.put("device_type", deviceType);
                    if (version != null)
                        jsonParams.put("version", version);
                    if (referrer != null)
                        jsonParams.put("referrer", referrer);
                    if (jsonValue != null) {
                        // Counted before the loop, because countFilters strips view, lat, lon
                        // and order, and those keys are then never copied. Example:
                        // {"search[category_id]":"5","search[order]":"x","page":"2"} gives
                        // filter_count 1 and keys "category_id" and "page".
                        jsonParams.put("filter_count", countFilters(jsonValue));
                        // Keys lose "search[", "]" and "[", so "search[price]" becomes "price". A
                        // key that flattens to the same name as a later put, such as "category" or
                        // "status", is overwritten by that setter's value when the setter was
                        // used, and an earlier put such as "type" is overwritten by the map.
                        for (Map.Entry<String, String> entry : jsonValue.entrySet()) {
                            jsonParams.put(entry
                                            .getKey()
                                            .replace("search[", "")
                                            .replace("]", "")
                                            .replace("[", ""),
                                    entry.getValue());
                        }
                    } else if (filterCount != null)
                        jsonParams.put("filter_count", filterCount);
                    if (categoryType != null)
                        jsonParams.put("category type", categoryType);

                    if (category != null)
                        jsonParams.put("category", category);
                    if (isLoggedIn != null)
                        jsonParams.put("isLoggedIn", isLoggedIn);
                    if (ratingTier != null)
                        jsonParams.put("ratingTier", ratingTier);
                    if (chatId != null)
                        jsonParams.put("chatId", chatId);
                    if (deviceId != null)
                        jsonParams.put("deviceId", deviceId);
                    if (mobileNumber != null)
                        jsonParams.put("mobileNumber", mobileNumber);
                    if (adId != null)
                        jsonParams.put("adId", adId);
                    if (remindMeLaterScreen != null)
                        jsonParams.put("remindMeLaterScreen", remindMeLaterScreen);
                    if (postDate != null)
                        jsonParams.put("postDate", postDate);
                    if (posterId != null)
                        jsonParams.put("posterId", posterId);
                    if (label != null)
                        jsonParams.put("label", label);
                    if (description != null)
                        jsonParams.put("description", description);

                    if (status != null)
                        jsonParams.put("status", status);
                    if (sellerRating != null)
                        jsonParams.put("sellerRating", sellerRating);
                    if (isFacebookConnect != null)
                        jsonParams.put("isFacebookConnect", isFacebookConnect);
                    if (count != null)
                        jsonParams.put("count", count);
                    // The float widens to double for put, so 0.1f is stored as
                    // 0.10000000149011612.
                    if (duration != -1)
                        jsonParams.put("duration", duration);
                    if (distance != null)
                        jsonParams.put("distance", distance);
                    if (proximityEnabled != null)
                        jsonParams.put("proximity", proximityEnabled);
                    if (pageNumber != null)
                        jsonParams.put("page number", pageNumber);
                    if (paymenType != null)
                        jsonParams.put("payment type", paymenType);
                    // Compared against the -1 default; 0 counts as a real upload time and is
                    // written.
                    if (uploadTime != -1)
                        jsonParams.put("uploadTime", uploadTime);
                    if (uploadSize != -1)
                        jsonParams.put("uploadSize", uploadSize);
                    if (peopleProperty != null)
                        jsonParams.put("People Property", peopleProperty);
                    if (adCategory != null)
                        jsonParams.put("Ad Category", adCategory);
                    if (packageName != null)
                        jsonParams.put("Package Name", packageName);
                    if (paymentOption != null)
                        jsonParams.put("Payment Option", paymentOption);
                    if (isApollo != null)
                        jsonParams.put("isApollo", isApollo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Cleared after every rebuild, even one cut short above, so the next build()
                // reuses this object until a setter runs.
                changed = false;
            }
            return jsonParams;
        }

        /**
         * Removes the view, lat, lon and order search keys from the caller's map itself, then
         * counts the remaining keys that contain "search" anywhere. Example:
         * {"search[view]":"list","search[price]":"1","page":"2"} loses "search[view]" and returns
         * 1. An empty map returns 0, and a null map throws a NullPointerException at the first
         * remove.
         */
        public int countFilters(Map<String, String> map) {
            map.remove("search[view]");
            map.remove("search[lat]");
            map.remove("search[lon]");
            map.remove("search[order]");

            int i = 0;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // contains, not startsWith, so a key such as "last_search" would also be counted.
                if(entry.getKey().contains("search")){
                    i++;
                }
            }
            return i;
        }
    }

}
