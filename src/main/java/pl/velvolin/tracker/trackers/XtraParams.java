/*
 * Extra-data map for Ninja views, filled by the nested Builder: callers set whichever fields
 * apply, and build turns each non-null one into a string entry under a fixed key, always adding
 * "language" as "english" and reading member and Facebook ids from UserNameManager at build time.
 * The map is a plain HashMap, so a later put for the same key replaces the earlier one. The
 * builder keeps its state after build, so one builder can produce several maps.
 */
package pl.velvolin.tracker.trackers;

import java.util.HashMap;

import pl.velvolin.helpers.managers.UserNameManager;

public class XtraParams extends HashMap<String, String> {

    /**
     * Sent as "language" in every map build produces; no setter changes it.
     */
    private static final String LANGUAGE_DEFAULT = "english";

    /**
     * Same as put, but drops the previous value; build uses it for every entry.
     */
    public void addParam(String key, String value) {
        put(key, value);
    }

    /**
     * Mutable collector of optional fields; every field starts null, and only non-null ones can
     * reach the map.
     */
    public static class Builder {

        private String username;
        private String actionType;
        private String category;
        private String subcategory;
        private String subsubcategory;
        private String province;
        private String city;
        private String keyword;
        /**
         * Boxed so that null means unset; setPage fills it from an int, so page 0 is still sent as
         * "0".
         */
        private Integer pageNo;
        private String adId;
        private String adCategory;
        private String adSubcategory;
        /**
         * Boxed like pageNo: a count of 0 set through setAdPhotoCount is sent as "0", while never
         * calling the setter leaves "ad_photo" out.
         */
        private Integer adPhotoCount;
        private String pageName;
        private String posterId;
        /**
         * Boxed Long written with String.valueOf, e.g. 1500 becomes "1500"; if unset there is no
         * "posting_to_action" entry.
         */
        private Long postingToAction;
        private String visitorId;
        private String refstore;
        private String tapSource;
        private String duration;
        private String adCondition;
        private String coordinates;
        private String geoLocName;

        private String trackingId;
        private String trackingType;
        private String distance;

        /**
         * Raw filter text that build rewrites into key=value pairs under "filter".
         */
        private String chatFilter;

        /**
         * A null here leaves "action_type" out of the map, as with every other String setter.
         */
        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setPage(int page) {
            this.pageNo = page;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setSubcategory(String subcategory) {
            this.subcategory = subcategory;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdCategory(String adCategory) {
            this.adCategory = adCategory;
        }

        public void setAdSubcategory(String adSubcategory) {
            this.adSubcategory = adSubcategory;
        }

        public void setAdPhotoCount(int adPhotoCount) {
            this.adPhotoCount = adPhotoCount;
        }

        public void setCoordinates(String coordinates) {
            this.coordinates = coordinates;
        }

        public void setGeoLocName(String geoLocName) {
            this.geoLocName = geoLocName;
        }

        public void setAdCondition(String adCondition) {
            this.adCondition = adCondition;
        }

        public void setSubsubcategory(String subsubcategory) {
            this.subsubcategory = subsubcategory;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setPosterId(String posterId) {
            this.posterId = posterId;
        }

        public void setPostingToAction(long postingToAction) {
            this.postingToAction = postingToAction;
        }

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setRefstore(String refstore) {
            this.refstore = refstore;
        }

        public void setTapSource(String tapSource) {
            this.tapSource = tapSource;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setTrackingId(String trackingId) {
            this.trackingId = trackingId;
        }

        public void setTrackingType(String trackingType) {
            this.trackingType = trackingType;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
        
        public void setChatFilter(String chatFilter){
            this.chatFilter = chatFilter;
        }

        public XtraParams build() {
            // A new map on every call, so maps from earlier builds are not changed by later setter
            // calls.
            XtraParams params = new XtraParams();
            params.addParam("language", LANGUAGE_DEFAULT);
            // Each field maps to its own key, so no entry here overwrites another.
            if (actionType != null)
                params.addParam("action_type", actionType);
            if (category != null)
                params.addParam("category", category);
            if (subcategory != null)
                params.addParam("subcategory", subcategory);
            if (subsubcategory != null)
                params.addParam("subsubcategory", subsubcategory);
            // Province and city go out under the plural keys "provinces" and "cities".
            if (province != null)
                params.addParam("provinces", province);
            if (city != null)
                params.addParam("cities", city);
            if (keyword != null)
                params.addParam("keyword", keyword);
            if (pageNo != null)
                params.addParam("page_nb", String.valueOf(pageNo));
            if (pageName != null)
                params.addParam("page_name", pageName);
            if (adId != null)
                params.addParam("ad_id", adId);
            if (adCategory != null)
                params.addParam("ad_category", adCategory);
            if (adSubcategory != null)
                params.addParam("ad_subcategory", adSubcategory);
            if (adPhotoCount != null)
                params.addParam("ad_photo", String.valueOf(adPhotoCount));
            if (posterId != null)
                params.addParam("poster_id", posterId);
            if (postingToAction != null)
                params.addParam("posting_to_action", String.valueOf(postingToAction));
            if (adCondition != null)
                params.addParam("ad_condition", adCondition);
            if (geoLocName != null)
                params.addParam("geoloc_name", geoLocName);
            if (coordinates != null)
                params.addParam("coordinates", coordinates);
            // Read from UserNameManager on each build rather than from builder fields, so the ids
            // reflect the user at build time; each getter is called twice.
            if (UserNameManager.getNumericUserId() != null)
                params.addParam("member_id", UserNameManager.getNumericUserId());
            if (UserNameManager.getFbId() != null)
                params.addParam("facebookId", UserNameManager.getFbId());
            if (refstore != null)
                params.addParam("refstore", refstore);
            if (trackingId != null)
                params.addParam("tracking_id", trackingId);
            if (tapSource != null)
                params.addParam("tap_source", tapSource);
            if (duration != null)
                params.addParam("duration", duration);
            if (trackingType != null)
                params.addParam("tracking_type", trackingType);
            if (distance != null)
                params.addParam("distance", distance);
            if (username != null)
                params.addParam("username", username);
            // Every bracket, brace, quote and comma is rewritten, inside values too:
            // {"search[q]":"a,b"} loses "search[" and "]", then the braces, becomes "q=a,b", drops
            // its quotes and ends as q=a;b.
            if (chatFilter != null)
                // turns {"search[key]":"value",...} into key=value;...
                params.addParam("filter", chatFilter.replace("search[", "")
                        .replace("]", "")
                        .replace("[", "")
                        .replace("{", "")
                        .replace("}", "")
                        .replace("\":\"", "=")
                        .replace("\"", "")
                        .replace(",", ";"));


            // Entries come out in HashMap order, not in the order they were added.
            return params;
        }

    }
}
