/*
 * Jackson fills seven lists from the JSON's top-level keys. Each list starts empty, so a missing
 * key leaves an empty list rather than null.
 */
package pl.velvolin.data.parameters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All parameter definitions: served at i2/definitions/parameters/ and shipped as R.raw.parameters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Parameters implements Serializable {

    /**
     * Each entry pairs a ParameterDefinition with the set of ids of the categories that use it.
     */
    @JsonProperty("parameters")
    public ArrayList<Parameter> parameters = new ArrayList<>();

    @JsonProperty("values")
    public ArrayList<Value> values = new ArrayList<>();

    @JsonProperty("ranges")
    public ArrayList<Range> ranges = new ArrayList<>();

    @JsonProperty("view_parameters")
    public ArrayList<ViewParameter> viewParameters = new ArrayList<>();

    /**
     * The "view_values" entries use the same Value type as "values".
     */
    @JsonProperty("view_values")
    public ArrayList<Value> viewValues = new ArrayList<>();

    @JsonProperty("currencies")
    public ArrayList<Currency> currencies = new ArrayList<>();

    /**
     * Each group has only an id and a name.
     */
    @JsonProperty("groups")
    public ArrayList<ParametersGroupDefinition> groupDefinitions = new ArrayList<>();
}
