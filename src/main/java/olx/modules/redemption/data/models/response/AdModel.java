/*
 * Maps an advert's id, title, creation value and photos, and picks a thumbnail from them. Each
 * Photo is a string map keyed by image size. Its getters look up a named size such as "261x203"
 * first, fall back to a single-digit key, and return an empty string when neither key is present.
 */
package olx.modules.redemption.data.models.response;

import java.util.ArrayList;
import java.util.HashMap;

import olx.data.responses.Model;

public class AdModel extends Model {

    public String id;
    public String title;
    public String createdAd;
    public ArrayList<Photo> photos;

    /**
     * Uses the small size of the first photo. With a null or empty list the result is "" rather
     * than null.
     */
    public String getThumbnail() {
        if (photos != null && !photos.isEmpty()) {
            return photos.get(0).getSmall();
        }
        return "";
    }

    /**
     * Each getter pairs one named size key with one digit key: tiny with "1", small with "2",
     * normal with "0", large with "3".
     */
    public static class Photo extends HashMap<String, String> {

        public static final String SIZE_TINY = "94x72";
        public static final String SIZE_SMALL = "261x203";
        public static final String SIZE_NORMAL = "644x461";
        public static final String SIZE_LARGE = "1000x700";

        public String getTiny() {
            if (containsKey(SIZE_TINY)) {
                return get(SIZE_TINY);
            } else if (containsKey("1")) {
                return get("1");
            }
            return "";
        }

        /**
         * For example, a photo holding only "2" -> "a" returns "a", and one holding both "261x203"
         * and "2" returns the "261x203" value. A key that is present but mapped to null returns
         * null.
         */
        public String getSmall() {
            if (containsKey(SIZE_SMALL)) {
                return get(SIZE_SMALL);
            } else if (containsKey("2")) {
                return get("2");
            }
            return "";
        }

        public String getNormal() {
            if (containsKey(SIZE_NORMAL)) {
                return get(SIZE_NORMAL);
            } else if (containsKey("0")) {
                return get("0");
            }
            return "";
        }

        public String getLarge() {
            if (containsKey(SIZE_LARGE)) {
                return get(SIZE_LARGE);
            } else if (containsKey("3")) {
                return get("3");
            }
            return "";
        }
    }
}
