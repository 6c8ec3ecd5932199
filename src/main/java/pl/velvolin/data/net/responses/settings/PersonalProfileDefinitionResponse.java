/*
 * Jackson reads the top-level profile values into fields here and reads the "default" object into
 * a nested Defaults. The getters read through that object, so callers see one flat set of values.
 * The switch values stay strings until isAutocompleteDisabledOn and isHideUserAdsOn pass them to
 * Flags.isOn.
 */
package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/myaccount/settings_personal/: the defaults filled into new ads (the "default" form) and the
 * label of the default location.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalProfileDefinitionResponse extends BaseResponse {

    /**
     * Starts as an empty Defaults, so when the key is missing the getters still work and return
     * null or false instead of throwing.
     */
    @JsonProperty("default")
    private Defaults defaults = new Defaults();

    /**
     * Read from "city_label" but returned by getLocationLabel.
     */
    @JsonProperty("city_label")
    private String locationLabel;

    /**
     * Whether a Facebook account is linked; the settings screen updates it after (un)linking.
     */
    @JsonProperty("fb_connected")
    public boolean fbConnected;

    @JsonProperty("email")
    private String email;

    public boolean isFbConnected() {
        return fbConnected;
    }

    public String getCityId() {
        return defaults.cityId;
    }

    public String getDistrictId() {
        return defaults.districtId;
    }

    public String getLocationLabel() {
        return locationLabel;
    }

    public String getPersonName() {
        return defaults.person;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return defaults.phone;
    }

    /**
     * Any value other than "1", "true" or "on", including a missing one, gives false.
     */
    public boolean isAutocompleteDisabledOn() {
        return Flags.isOn(defaults.autocompleteDisabled);
    }

    public boolean isHideUserAdsOn() {
        return Flags.isOn(defaults.hideUserAds);
    }

    /**
     * Its package-private fields are read here through the outer class's getters.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Defaults {

        @JsonProperty("city_id")
        String cityId;

        @JsonProperty("district_id")
        String districtId;

        @JsonProperty("person")
        String person;

        @JsonProperty("phone")
        String phone;

        @JsonProperty("autocomplete_disabled")
        String autocompleteDisabled;

        @JsonProperty("hide_user_ads")
        String hideUserAds;
    }
}
