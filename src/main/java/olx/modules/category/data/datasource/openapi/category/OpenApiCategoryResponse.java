/*
 * Jackson-bound model of one category entry from the open API: its ids, position in the tree,
 * names, photo limit and the parameters an ad in it carries. Each Parameter is nested inside its
 * category and parsed the same way, with unknown JSON keys skipped at both levels so new server
 * fields do not break parsing.
 */
package olx.modules.category.data.datasource.openapi.category;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiCategoryResponse extends BaseResponse {

    @JsonProperty("id")
    public int id;

    /**
     * An int, so a missing key leaves 0 rather than null.
     */
    @JsonProperty("parent_id")
    public int parentId;

    @JsonProperty("code")
    public String code;

    @JsonProperty("path_url")
    public String pathUrl;

    @JsonProperty("depth")
    public int depth;

    /**
     * Read as an array of ids or as an object whose values are ids. Defaults to an empty list when
     * the key is absent; an explicit null gives null. The mapper treats both as "no children".
     */
    @JsonProperty("children")
    @JsonDeserialize(using = OpenApiCategoryChildrenDeserializer.class)
    public List<Integer> children = new ArrayList<>();

    @JsonProperty("names")
    public HashMap<String, String> names;

    @JsonProperty("max_photos")
    public int maxPhotos;

    /**
     * Keeps this empty list when the key is absent, so callers can iterate it without a null check
     * in that case.
     */
    @JsonProperty("parameters")
    public List<Parameter> parameters = new ArrayList<>();

    /**
     * Prints every field; children, names and parameters use their collections' own toString,
     * which in turn calls Parameter.toString for each parameter.
     */
    @Override
    public String toString() {
        return "OpenApiCategoryResponse{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", code='" + code + '\'' +
                ", pathUrl='" + pathUrl + '\'' +
                ", depth=" + depth +
                ", children=" + children +
                ", names=" + names +
                ", maxPhotos=" + maxPhotos +
                ", parameters=" + parameters +
                '}';
    }

    /**
     * One parameter of the category, parsed from each object in the "parameters" array.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Parameter {

        @JsonProperty("code")
        public String code;

        @JsonProperty("type")
        public String type;

        @JsonProperty("labels")
        public HashMap<String,String> labels;

        /**
         * A primitive, so an absent key reads as false.
         */
        @JsonProperty("required")
        public boolean required;

        @JsonProperty("data_type")
        public String dataType;

        @JsonProperty("suffix")
        public String suffix;

        @JsonProperty("purpose")
        public String purpose;

        /**
         * Each option key maps to its own string-to-string map; an absent key keeps this empty
         * map.
         */
        @JsonProperty("options")
        public Map<String, HashMap<String, String>> options = new HashMap<>();

        @Override
        public String toString() {
            return "Parameters{" +
                    "code='" + code + '\'' +
                    ", type='" + type + '\'' +
                    ", labels=" + labels +
                    ", required=" + required +
                    ", dataType='" + dataType + '\'' +
                    ", suffix='" + suffix + '\'' +
                    ", purpose='" + purpose + '\'' +
                    ", options=" + options +
                    '}';
        }
    }
}
