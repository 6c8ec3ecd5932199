/*
 * Holds one currency as Jackson reads it from JSON, with unknown properties ignored.
 */
package pl.velvolin.data.parameters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashSet;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Currency implements Serializable {

    @JsonProperty("code")
    public String code;

    @JsonProperty("symbol")
    public String symbol;

    @JsonProperty("default")
    public boolean isDefault;

    /**
     * Starts as an empty set, so a JSON object without c leaves an empty set rather than null.
     */
    @JsonProperty("c")
    public HashSet<String> categories = new HashSet<String>();
}
