/*
 * Jackson binding for a response envelope that carries form settings, offer data, a status string
 * and a message, and skips unknown JSON fields.
 */
package pl.velvolin.data.adding;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Adding {
    @JsonProperty("form")
    public FormData formData;

    @JsonProperty("data")
    public AddingData addingData;

    @JsonProperty("status")
    public String status;

    @JsonProperty("message")
    public String message;


}
