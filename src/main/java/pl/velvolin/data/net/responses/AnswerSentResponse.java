/*
 * Response that adds the JSON "date" string to the status, message and form errors it inherits.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerSentResponse extends BaseResponseWithErrors {

    @JsonProperty("date")
    public String date;

}
