package pl.velvolin.data.parameters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Name of a group of parameters shown together in a form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParametersGroupDefinition implements Serializable {

    @JsonProperty("id")
    public int id;

    @JsonProperty("name")
    public String name;
}
