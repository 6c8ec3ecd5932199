package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * i2/ajax/ad/contact/{id}/ (GET): the contact form of an ad.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactDefinitionResponse extends BaseResponse {
}
