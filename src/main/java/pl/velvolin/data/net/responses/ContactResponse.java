package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * i2/ajax/ad/contact/{id}/ (POST): the first message about an ad was sent, or the form errors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactResponse extends BaseResponseWithErrors {
}
