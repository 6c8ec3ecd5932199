package pl.velvolin.data.net.responses.myaccount;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/myaccount/details/{id}/: one of the user's ads with its owner actions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAdDetailsResponse extends BaseResponse {

    @JsonProperty("ad")
    public MyAccountAd ad;
}
