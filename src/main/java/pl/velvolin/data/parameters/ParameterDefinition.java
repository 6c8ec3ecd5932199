/*
 * Adds a name, a suffix, validators, a numeric flag and an offer/seek value to the base
 * definition, and Jackson fills all of them.
 */
package pl.velvolin.data.parameters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A search or adding parameter: the base definition plus its form details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParameterDefinition extends BaseParameterDefinition implements Serializable {

    @JsonProperty("name")
    public String name;

    @JsonProperty("suffix")
    public String suffix;

    /**
     * Maps each validator name to its setting; null when the key is missing, since there is no
     * default map.
     */
    @JsonProperty("validators")
    public HashMap<String, String> validators;

    /**
     * Primitive, so a missing key reads as false.
     */
    @JsonProperty("numeric")
    public boolean isNumeric;

    @JsonProperty("offer_seek")
    public String offerSeek;
}
