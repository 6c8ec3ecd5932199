package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * i2/ajax/ad/abuse/{id}/: the report was taken, or the form errors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportAbuseResponse extends BaseResponseWithErrors {
}
