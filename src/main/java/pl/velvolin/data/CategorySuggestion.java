/*
 * Jackson fills the suggested query text, the category id and the category label from JSON keys of
 * the same names.
 */
package pl.velvolin.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A query suggested within one category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategorySuggestion {

    @JsonProperty("q")
    public String q;

    @JsonProperty("categoryId")
    public String categoryId;

    @JsonProperty("categoryLabel")
    public String categoryLabel;
}
