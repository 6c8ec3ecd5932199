/*
 * Jackson deserializer that turns a JSON object into a flat String-to-String map, skipping the
 * "_key" member and converting each other member's value with asText.
 */
package pl.velvolin.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HashmapDeserializer extends JsonDeserializer<HashMap<String, String>> {
    @Override
    public HashMap<String, String> deserialize(JsonParser parser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        HashMap<String, String> output = new HashMap<String, String>();

        // The whole current value is read as a tree; if it is not an object, fields() yields
        // nothing and an empty map is returned.
        JsonNode rootNode = parser.readValueAsTree();
        Iterator<Map.Entry<String, JsonNode>> iterator = rootNode.fields();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonNode> entry = iterator.next();
            if(!entry.getKey().equals("_key")) {
                // asText on a nested object or array yields an empty string, so nested structures
                // are not kept, only scalar text such as "12" or "abc".
                output.put(entry.getKey(), entry.getValue().asText());
            }
        }

        return output;
    }
}
