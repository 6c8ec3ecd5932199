/*
 * Serializable routing data for a category: a category id plus string parameters, with params read
 * through SearchRoutingParamsDeserializer.
 */
package pl.velvolin.data.category;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.HashMap;

public class SearchRoutingParams implements Serializable {
    @JsonProperty(value = "category")
    public String categoryId;

    @JsonProperty(value = "params")
    @JsonDeserialize(using = SearchRoutingParamsDeserializer.class)
    public Params params;

    public static class Params implements Serializable {
        public HashMap<String, String> routingParams = new HashMap<String, String>();
    }

    /**
     * True only when params and its map both exist and the map holds at least one entry.
     */
    public boolean hasValuesInRoutingParams() {
        if (params != null && params.routingParams != null) {
            return params.routingParams.size() > 0;
        }
        return false;
    }
}
