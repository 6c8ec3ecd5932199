/*
 * Carries the v, c and k parts of a parameter value, read from the same one-letter JSON keys with
 * the same deserializers as Value, without its icon or parent data.
 */
package pl.velvolin.data.parameters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashSet;

import olx.presentation.data.parameters.ValueValues;

import pl.velvolin.data.deserializers.InvertedHashMapDeserializer;
import pl.velvolin.data.deserializers.ValuesDeserializer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ViewValue {

    /**
     * This class is not Serializable, unlike Value, so it cannot be used where Java serialization
     * of the holder is needed.
     */
    @JsonProperty("v")
    @JsonDeserialize(using = ValuesDeserializer.class)
    public olx.presentation.data.parameters.ValueValues values;

    @JsonProperty("c")
    @JsonDeserialize(using = InvertedHashMapDeserializer.class)
    public HashSet<String> categories;

    @JsonProperty("k")
    @JsonDeserialize(using = InvertedHashMapDeserializer.class)
    public HashSet<String> keys;
}
