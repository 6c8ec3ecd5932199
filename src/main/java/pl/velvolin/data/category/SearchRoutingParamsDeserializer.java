/*
 * Jackson deserializer that turns a params node into SearchRoutingParams.Params. It reads each
 * field of the node's "search" object into the routingParams map, passing every value through
 * SearchHelper.decodeValue.
 */
package pl.velvolin.data.category;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pl.velvolin.helpers.SearchHelper;

public class SearchRoutingParamsDeserializer extends JsonDeserializer<SearchRoutingParams.Params> {
    /**
     * {
     *     "search": {
     *         "a": "b",
     *         "c": "d",
     *     }
     * }
     *
     * string becomes a Map<a,b>, Map<c,d>
     */
    @Override
    public SearchRoutingParams.Params deserialize(JsonParser jp, DeserializationContext context) throws IOException {
        // Reads the whole params value as a tree so that the "search" object can be looked up by
        // key.
        JsonNode root = jp.readValueAsTree();
        SearchRoutingParams.Params params = new SearchRoutingParams.Params();
        JsonNode searchObject = root.get("search");
        // With no "search" key, the result keeps the empty map created by the Params field
        // initializer.
        if (searchObject != null) {
            params.routingParams = new HashMap<String, String>();
            Iterator<Map.Entry<String, JsonNode>> it = searchObject.fields();
            while(it.hasNext()) {
                Map.Entry<String, JsonNode> field=it.next();
                String key = field.getKey();
                JsonNode value = field.getValue();
                // Array values keep only their first element, so "colour": ["red", "blue"] stores
                // the decoded first element under "colour". An empty array goes to the else branch
                // and the array node itself is decoded.
                if (value.isArray() && value.size() > 0) {
                    params.routingParams.put(key, SearchHelper.decodeValue(value.get(0)));
                } else {
                    params.routingParams.put(key, SearchHelper.decodeValue(value));
                }
            }
        }
        return params;
    }
}
