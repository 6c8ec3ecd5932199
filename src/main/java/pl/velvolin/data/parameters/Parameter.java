package pl.velvolin.data.parameters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.HashSet;

import pl.velvolin.data.deserializers.InvertedHashMapDeserializer;

/**
 * A parameter definition ("p") and the ids of the categories that use it ("c").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Parameter implements Serializable {

    @JsonProperty("p")
    public ParameterDefinition parameter;

    @JsonProperty("c")
    @JsonDeserialize(using = InvertedHashMapDeserializer.class)
    public HashSet<String> categories = new HashSet<String>();
}
