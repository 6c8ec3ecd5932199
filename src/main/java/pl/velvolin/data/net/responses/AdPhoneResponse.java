package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * i2/ajax/ad/getcontact/?type=phone: the seller's phone number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdPhoneResponse extends BaseResponse {
}
