package pl.velvolin.data.net.responses;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/**
 * Standalone response; it does not extend BaseResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddAdResponse {

    @JsonProperty("id")
    public String adId;

    @JsonProperty("dataUrl")
    public String dataUrl;

    @JsonProperty("status")
    public String status;

    @JsonProperty("errorKey")
    public String errorKey;

    /**
     * Error values here are strings, unlike BaseResponseWithErrors where they are objects.
     */
    @JsonProperty("formErrors")
    public HashMap<String, String> errors;

    @JsonProperty("links")
    public HashMap<String, String> links;

    @JsonProperty("userStatus")
    public String userStatus;

    @JsonProperty("status_details")
    public String statusDetails;

    @JsonProperty("remaining")
    public int remaining;

    @JsonProperty("remaining_slots")
    public int remaining_slots;

    @JsonProperty("remaining_paid")
    public int remaining_paid;
    /**
     * Boxed, so an explicit JSON null leaves null rather than false.
     */
    @JsonProperty("is_logged")
    public Boolean isLogged = false;

    @JsonProperty("category_l1_id")
    public String category_l1_id;

    /**
     * Starts as an empty map.
     */
    public HashMap<String, String> normalizedErrors = new HashMap<String, String>();

    /**
     * Case-insensitive; a null status gives false.
     */
    public boolean isNewUser(){
        return "new".equalsIgnoreCase(userStatus);
    }

    /**
     * Missing links, or a missing "payment" entry, throw inside parse and yield null.
     */
    public Uri getPaymentUrl() {
        try {
            return Uri.parse(links.get("payment"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return url to view ad
     */
    public Uri getViewAdUrl(String token) {
        return getUrl("view", token);
    }

    /**
     * @return url to edit ad
     */
    public Uri getEditAdUrl(String token) {
        return getUrl("edit", token);
    }

    /**
     * Return url based on @key. Add token as parameter.
     * Add json=1 parameter to tell API we want to get json response.
     *
     * @param key - Link key to HashMap (ex: 'view', 'edit')
     * @return Uri with appended token parameter
     */
    public Uri getUrl(String key, String token) {
        // Returns null when links or the key is absent. For example, "ad/5" with token "abc"
        // becomes "ad/5?json=1&token=abc". Any existing query is kept.
        if (links != null && links.get(key) != null) {
            Uri.Builder builder = Uri.parse(links.get(key)).buildUpon()
                    .appendQueryParameter("json", "1");
            builder.appendQueryParameter("token", token);
            return builder.build();
        }
        return null;
    }
}
