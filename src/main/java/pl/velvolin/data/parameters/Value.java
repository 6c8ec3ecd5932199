/*
 * Holds one parameter's value set as Jackson reads it from JSON under one-letter keys; v, c and k
 * go through the custom deserializers named in their annotations, the rest through default
 * mapping, and unknown keys are ignored.
 */
package pl.velvolin.data.parameters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import olx.presentation.data.parameters.ValueValues;

import pl.velvolin.data.deserializers.InvertedHashMapDeserializer;
import pl.velvolin.data.deserializers.ValuesDeserializer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Value implements Serializable {

    /**
     * ValueValues carries its own icons and forParents maps besides those below; what goes into
     * this field from v is decided by ValuesDeserializer.
     */
    @JsonProperty("v")
    @JsonDeserialize(using = ValuesDeserializer.class)
    public olx.presentation.data.parameters.ValueValues values;

    @JsonProperty("i")
    public HashMap<String, ArrayList<String>> icons;

    @JsonProperty("p")
    public HashMap<String, ArrayList<String>> forParents;

    @JsonProperty("pc")
    public ArrayList<String> parentValues;

    /**
     * c and k arrive as JSON handled by InvertedHashMapDeserializer but are held here as plain
     * string sets.
     */
    @JsonProperty("c")
    @JsonDeserialize(using = InvertedHashMapDeserializer.class)
    public HashSet<String> categories;

    @JsonProperty("k")
    @JsonDeserialize(using = InvertedHashMapDeserializer.class)
    public HashSet<String> keys;
}
