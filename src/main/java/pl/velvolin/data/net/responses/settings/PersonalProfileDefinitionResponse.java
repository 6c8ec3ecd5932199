package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/myaccount/settings_personal/: the defaults filled into new ads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalProfileDefinitionResponse extends BaseResponse {

    @JsonProperty("city_id")
    private String cityId;

    @JsonProperty("district_id")
    private String districtId;

    @JsonProperty("location_label")
    private String locationLabel;

    @JsonProperty("person")
    private String personName;

    @JsonProperty("phone")
    private String phone;

    @JsonProperty("autocomplete_disabled")
    private boolean autocompleteDisabledOn;

    @JsonProperty("hide_user_ads")
    private boolean hideUserAdsOn;

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getLocationLabel() {
        return locationLabel;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAutocompleteDisabledOn() {
        return autocompleteDisabledOn;
    }

    public boolean isHideUserAdsOn() {
        return hideUserAdsOn;
    }
}
