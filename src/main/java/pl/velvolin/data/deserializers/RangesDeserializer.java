/*
 * Builds a Range from a JSON object whose member names choose how each member is read. Names
 * starting with 'v' hold arrays of values, stored under the rest of the name. "c" lists categories
 * and "k" lists keys, both taken from the member names of nested objects. Values, categories and
 * keys are gathered in one pass over the members and passed to the Range constructor together.
 * Members with any other name are ignored.
 */
package pl.velvolin.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import pl.velvolin.data.parameters.Range;

public class RangesDeserializer extends JsonDeserializer<Range> {
    @Override
    public Range deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException {
        // Keyed by the stripped suffix; a later member with the same suffix replaces an earlier
        // one, so "v1" followed by "v_1" keeps only the second array under "1".
        HashMap<String, ArrayList<String>> values = new HashMap<String, ArrayList<String>>();
        HashSet<String> categories = new HashSet<String>();
        HashSet<String> keys = new HashSet<String>();
        JsonNode rootNode = parser.readValueAsTree();

        Iterator<Map.Entry<String, JsonNode>> iterator = rootNode.fields();
        while(iterator.hasNext()) {
            Map.Entry<String, JsonNode> entry = iterator.next();

            String key = entry.getKey();
            // Any name beginning with 'v' takes this branch, and a 'v' member whose value is not
            // an array is skipped without error.
            if(key.charAt(0) == 'v') {
                JsonNode valuesNode = entry.getValue();
                if(valuesNode.isArray()) {
                    ArrayList<String> arrayValues = new ArrayList<String>();
                    Iterator<JsonNode> valuesNodeIterator = valuesNode.iterator();
                    while(valuesNodeIterator.hasNext()) {
                        arrayValues.add(valuesNodeIterator.next().asText());
                    }
                    // Strips the prefix, so "v12" and "v_12" both map to "12". The underscore is
                    // only stripped right after the 'v', so "v1_2" maps to "1_2".
                    int substringStart = 1;
                    if(key.startsWith("v_")) {
                        substringStart = 2;
                    }
                    values.put(key.substring(substringStart), arrayValues);
                }
            } else if(key.equals("c")) {
                // Only the member names of "c" are kept and their values are ignored, so
                // {"c":{"5":1,"7":1}} gives categories {5, 7}; a non-object "c" yields nothing.
                Iterator<Map.Entry<String, JsonNode>> categoriesIterator = entry.getValue().fields();
                while(categoriesIterator.hasNext()) {
                    Map.Entry<String, JsonNode> categoryEntry = categoriesIterator.next();
                    categories.add(categoryEntry.getKey());
                }
            } else if(key.equals("k")) {
                // Keys are collected the same way as categories, from the member names of the "k"
                // object only.
                Iterator<Map.Entry<String, JsonNode>> keysIterator = entry.getValue().fields();
                while(keysIterator.hasNext()) {
                    Map.Entry<String, JsonNode> keysEntry = keysIterator.next();
                    keys.add(keysEntry.getKey());
                }
            }
        }
        // The sets are unordered, so the order of members inside "c" and "k" is not preserved in
        // the Range.
        return new Range(values, keys, categories);
    }
}
