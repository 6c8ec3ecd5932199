/*
 * A selectable search option with a submitted value, display text, short text, optional child-list
 * URL, icon and selection flag. The from* methods fill the current instance from a key/value map
 * and return it for chaining. Equality, hashing and ordering all use value together with
 * displayValue, so both must be non-null before the object is compared, hashed or stored in a
 * sorted or hashed collection. toString strips markup from displayValue, including the bold tags
 * fromInputAutocomplete adds.
 */
package pl.velvolin.data;

import android.text.Html;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.logic.Search;

public class SearchParam implements Serializable, Comparable{
    public String value;
    public String displayValue;
    public String displayMiniValue = "";
    public String childsUrl = "";
    public String label = "";
    public Integer icon;
    public Boolean isSelected = Boolean.valueOf(false);
    public HashMap<String, String> extraParams = new HashMap<>();

    public SearchParam() {
    }

    public SearchParam(String value, String displayValue) {
        this.value = value;
        this.displayValue = displayValue;
    }

    /**
     * Copies every field except extraParams, so the copy gets its own empty map.
     */
    public SearchParam(SearchParam origin) {
        this.value = origin.value;
        this.displayMiniValue = origin.displayMiniValue;
        this.displayValue = origin.displayValue;
        this.childsUrl = origin.childsUrl;
        this.label = origin.label;
        this.icon = origin.icon;
        this.isSelected = origin.isSelected;
    }

    /**
     * The value is the city id, or empty when the id is "" or "0", followed by the
     * Search.toSearchArray results for region and district. Keys that are missing or hold null
     * count as "".
     */
    public SearchParam fromLocationAutocomplete(Map obj) {
        String city_id = this.assignValueOrEmptyString(obj, "id");
        String region_id = this.assignValueOrEmptyString(obj, "region_id");
        String district_id = this.assignValueOrEmptyString(obj, "district_id");
        this.value = (city_id.equals("") || city_id.equals("0") ? "" : city_id) + Search.toSearchArray("region_id", region_id) + Search.toSearchArray("district_id", district_id);
        this.displayValue = this.assignValueOrEmptyString(obj, "text");
        this.displayMiniValue = this.assignValueOrEmptyString(obj, "text_small");
        return this;
    }
    public SearchParam fromInputAutocomplete(Map obj, String query) {
        this.value = assignValueOrEmptyString(obj, "q");
        // Wraps each literal, case-sensitive occurrence of the query in bold tags for display,
        // while value keeps the plain text.
        this.displayValue = obj.containsKey("q") ? obj.get("q").toString().replace(query, "<b>" + query + "</b>") : "";
        this.displayMiniValue = "";
        this.icon = R.drawable.ic_action_search;
        return this;
    }
        /**
         * The value is built as in fromLocationAutocomplete, but from the city_id, name and detail
         * keys.
         */
        public SearchParam fromLocation(Map obj) {
        String city_id = this.assignValueOrEmptyString(obj, "city_id");
        String region_id = this.assignValueOrEmptyString(obj, "region_id");
        String district_id = this.assignValueOrEmptyString(obj, "district_id");
        this.value = (city_id.equals("") || city_id.equals("0") ? "" : city_id) + Search.toSearchArray("region_id", region_id) + Search.toSearchArray("district_id", district_id);
        this.displayValue = this.assignValueOrEmptyString(obj, "name");
        this.displayMiniValue = this.assignValueOrEmptyString(obj, "detail");
        // Only the presence of has_districts is checked, not its value. The child URL then lists
        // the city's subareas using both ids.
        if (obj.containsKey("has_districts")) {
            this.childsUrl = TablicaApplication.getApp().getConfig().getBaseUrl() + "ajax/selector/locationcity/?json=1&region_id=" + region_id + "&city_id=" + city_id;
        } else {
            // Otherwise a region child URL is built only when there is no city_id key, a region_id
            // key exists, and its value is not "0". In every other case it is "".
            this.childsUrl = (obj.containsKey("city_id") || !obj.containsKey("region_id") || obj.get("region_id").toString().equals("0") ? "" : TablicaApplication.getApp().getConfig().getBaseUrl() + "ajax/selector/locationregion/?json=1&region_id=" + obj.get("region_id").toString());
        }
        return this;
    }

    /**
     * Returns "" for a missing key or a null value, and toString of the value otherwise.
     */
    private String assignValueOrEmptyString(Map obj, String key) {
        String result = "";
        if (obj.containsKey(key)) {
            Object value = obj.get(key);
            if (value != null) {
                result = value.toString();
            }
        }
        return result;
    }

    /**
     * Builds the value the same way as fromLocationAutocomplete, but always clears childsUrl, so a
     * city has no child list.
     */
    public SearchParam fromCity(Map obj) {
        String city_id = this.assignValueOrEmptyString(obj, "id");
        String region_id = this.assignValueOrEmptyString(obj, "region_id");
        String district_id = this.assignValueOrEmptyString(obj, "district_id");
        this.value = (city_id.equals("") || city_id.equals("0") ? "" : city_id) + Search.toSearchArray("region_id", region_id) + Search.toSearchArray("district_id", district_id);
        this.displayValue = this.assignValueOrEmptyString(obj, "text");
        this.displayMiniValue = this.assignValueOrEmptyString(obj, "text_small");
        this.childsUrl = "";
        return this;
    }

    @Override
    public int compareTo(Object another) {
        SearchParam another_param = (SearchParam) another;
        int id_compare = value.compareTo(another_param.value);
        if (id_compare == 0) {
            id_compare = displayValue.compareTo(another_param.displayValue);
        }
        return id_compare;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof SearchParam) {
            SearchParam another_param = (SearchParam) o;
            if (this.value.equals(another_param.value) && this.displayValue.equals(another_param.displayValue)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects get equal hashes.
        return 31 * value.hashCode() + displayValue.hashCode();
    }

    @Override
    public String toString() {
        // For example, "<b>ab</b>c" becomes "abc".
        return Html.fromHtml(displayValue).toString();
    }
}
