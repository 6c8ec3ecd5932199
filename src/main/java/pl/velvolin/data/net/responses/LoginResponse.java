/*
 * Models the JSON reply to a login, on top of the fields of BaseLoginResponse. Jackson fills the
 * fields, and callers read them through the getters. Status is the only field with a setter, so it
 * can be changed after parsing. Default values stand in for keys that the reply omits.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse extends BaseLoginResponse {

    /**
     * The lower-case string "ok" that a status value can be compared against.
     */
    public static final String OK = "ok";

    @JsonProperty("fb_id")
    private String fbId;
    @JsonProperty("status")
    private String status;
    @JsonProperty("user_id")
    private String userId;

    /**
     * Starts false, so getHasPassword returns false rather than null when the reply has no
     * "hasPassword" key.
     */
    @JsonProperty("hasPassword")
    private Boolean hasPassword = false;
    @JsonProperty("hasSmsPassword")
    private Boolean hasSmsPassword = false;

    /**
     * Starts empty, so getChatToken returns "" when the reply has no "jwt" key.
     */
    @JsonProperty("jwt")
    private String chatToken = "";

    /**
     * An integer flag rather than a boolean; it stays 0 when the key is absent.
     */
    @JsonProperty("marketplace_seller")
    private Integer isMarketplaceSeller = 0;


    @JsonProperty("marketplace_user_lbcx_enabled")
    private Integer isMarketplaceSellerLbcx = 0;


    /**
     * Starts as an empty list, so callers get an empty list when the key is missing.
     */
    @JsonProperty("marketplace_seller_categories")
    private List<String> marketplaceSellerCategories = new ArrayList<>();
    public String getFbId() {
        return fbId;
    }

    public String getUserId() {
        return userId;
    }

    public Boolean getHasPassword() {
        return hasPassword;
    }

    public Boolean getHasSmsPassword() {
        return hasSmsPassword;
    }

    public String getStatus() {
        return status;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getMarketplaceSeller() {
        return isMarketplaceSeller;
    }

    public Integer getMarketplaceSellerLbcx() {
        return isMarketplaceSellerLbcx;
    }

    /**
     * Returns the field's own list, so changes made by the caller show up in this response.
     */
    public List<String> getMarketplaceSellerCategories() {
        return marketplaceSellerCategories;
    }
}
