/*
 * Maps the JSON params object, keeping only the comment length bounds minlen and maxlen; a missing
 * bound stays 0, Java's int default. Ratings holds it in params.
 */
package pl.velvolin.data.net.responses.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Params {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Comments {
        @JsonProperty("minlen") public int minlen;
        @JsonProperty("maxlen") public int maxlen;
    }

    @JsonProperty("comments") public Comments comments;
}
