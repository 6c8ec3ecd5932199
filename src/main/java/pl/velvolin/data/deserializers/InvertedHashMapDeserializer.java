package pl.velvolin.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Reads a lookup object such as {"12":0,"15":1} as the set of its field names, {"12","15"}; the
 * values are ignored. An array is read as the set of its elements.
 */
public class InvertedHashMapDeserializer extends JsonDeserializer<HashSet<String>> {

    @Override
    public HashSet<String> deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException {
        HashSet<String> output = new HashSet<String>();
        JsonNode rootNode = parser.readValueAsTree();
        if (rootNode.isArray()) {
            for (JsonNode node : rootNode) {
                output.add(node.asText());
            }
        } else {
            Iterator<String> names = rootNode.fieldNames();
            while (names.hasNext()) {
                output.add(names.next());
            }
        }
        return output;
    }
}
