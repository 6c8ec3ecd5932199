/*
 * Maps the JSON labels object and keeps only the text under buttons.top, ignoring any other key;
 * Ratings holds it in its labels field.
 */
package pl.velvolin.data.net.responses.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Labels {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Buttons {
        @JsonProperty("top") public String top;
    }

    @JsonProperty("buttons") public Buttons buttons;
}
