/*
 * Holds one parameter definition as Jackson reads it from JSON, each field bound to the snake_case
 * property named in its annotation; JSON properties with no matching field are skipped rather than
 * failing the read.
 */
package pl.velvolin.data.parameters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseParameterDefinition implements Serializable {
    @JsonProperty("id")
    public String id;

    @JsonProperty("key")
    public String key;

    @JsonProperty("parent_id")
    public String parentId;

    @JsonProperty("type")
    public String type;

    /**
     * Float sort weight; when the JSON has no sort property the field keeps 1000, and a value such
     * as 2.5 keeps its fraction.
     */
    @JsonProperty("sort")
    public float order = 1000;

    @JsonProperty("url_key")
    public String urlKey;

    @JsonProperty("post_key")
    public String postKey;

    @JsonProperty("label")
    public String label;

    @JsonProperty("parent_codes")
    public ArrayList<String> parentCode;

    /**
     * Boxed Integer, so a missing or null group id stays null rather than becoming 0, unlike the
     * primitive boolean flags below, which fall back to false.
     */
    @JsonProperty("group_adding_id")
    public Integer addingGroupId;

    @JsonProperty("group_search_id")
    public Integer searchGroupId;

    @JsonProperty("has_adding_form")
    public boolean hasAddingForm;

    @JsonProperty("has_searching_form")
    public boolean hasSearchingForm;

    @JsonProperty("has_homepage_form")
    public boolean isOnHomepage;

    @JsonProperty("has_ranges")
    public boolean hasRanges;

    @JsonProperty("multi_select")
    public boolean isMultiselect;
}
