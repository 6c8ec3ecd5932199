/*
 * Jackson fills both lists; they start empty, so a response without a key gives an empty list
 * rather than null.
 */
package pl.velvolin.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * i2/ajax/suggest/index/: completions of the typed query, plain and per category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuerySuggestions {

    @JsonProperty("querySuggestions")
    public ArrayList<String> querySuggestions = new ArrayList<>();

    /**
     * The property name must match the server's JSON key spelling exactly.
     */
    @JsonProperty("categoriesSugestions")
    public ArrayList<CategorySuggestion> categoriesSugestions = new ArrayList<>();
}
