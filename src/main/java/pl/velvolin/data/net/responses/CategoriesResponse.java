/*
 * Holds the category list that Jackson reads from the "categories" key; keys with no matching
 * field are skipped.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import pl.velvolin.data.category.Category;

/**
 * The category tree: i2/definitions/categories/, and R.raw.categories offline.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoriesResponse {

    /**
     * Starts empty, so a body without this key gives an empty list.
     */
    @JsonProperty("categories")
    public ArrayList<Category> categories = new ArrayList<>();
}
