package pl.velvolin.data.parameters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.HashSet;

import pl.velvolin.data.deserializers.InvertedHashMapDeserializer;

/**
 * A listing view parameter (sort order, view type, ...) and the categories that offer it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ViewParameter implements Serializable {

    @JsonProperty("p")
    public BaseParameterDefinition parameter;

    @JsonProperty("c")
    @JsonDeserialize(using = InvertedHashMapDeserializer.class)
    public HashSet<String> categories = new HashSet<String>();
}
