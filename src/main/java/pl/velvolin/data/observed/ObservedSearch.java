package pl.velvolin.data.observed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A saved search: its listing URL and search parameters, the labels shown for it, how many ads it
 * finds (all, and new since last seen) and whether new ads raise an alarm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObservedSearch implements Serializable {

    @JsonProperty("id")
    public String id;

    @JsonProperty("url")
    public String url;

    @JsonProperty("category")
    public String category;

    @JsonProperty("alarm")
    public boolean alarm;

    @JsonProperty("found")
    public int found;

    @JsonProperty("found_all")
    public int found_all;

    /**
     * Label name to text, in the server's order.
     */
    @JsonProperty("labels")
    public LinkedHashMap<String, String> labels = new LinkedHashMap<>();

    /**
     * Names of the labels shown first.
     */
    @JsonProperty("upper_labels")
    public List<String> upperLabels = new ArrayList<>();

    @JsonProperty("mobile_labels")
    public HashMap<String, HashMap<String, String>> mobileLabels;

    @JsonProperty("parameters")
    public Parameters parameters = new Parameters();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Parameters implements Serializable {
        /**
         * Search field url key to value, e.g. "city_id" to "5".
         */
        @JsonProperty("search")
        public HashMap<String, String> searchParams = new HashMap<>();
    }
}
