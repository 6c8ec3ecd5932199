package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * i2/definitions/locations/.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationDefinitionsResponse extends BaseResponse {
}
