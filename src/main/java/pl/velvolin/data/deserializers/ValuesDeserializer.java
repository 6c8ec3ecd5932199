/*
 * Fills a ValueValues from a JSON object. The elements of the "_key" member are added to keys in
 * their array order. Every other member's text is stored in vals under its own name.
 */
package pl.velvolin.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import olx.presentation.data.parameters.ValueValues;

public class ValuesDeserializer extends JsonDeserializer<ValueValues> {
    @Override
    public ValueValues deserialize(JsonParser parser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        ValueValues output = new ValueValues();

        JsonNode rootNode = parser.readValueAsTree();
        Iterator<Map.Entry<String, JsonNode>> iterator = rootNode.fields();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonNode> entry = iterator.next();
            if(entry.getKey().equals("_key")) {
                // Iterating a JsonNode walks array elements; if "_key" is an object its member
                // values are walked instead, and a scalar yields nothing.
                for(JsonNode node : rootNode.get("_key")) {
                    output.keys.add(node.asText());
                }
            } else {
                output.vals.put(entry.getKey(), entry.getValue().asText());
            }
        }

        return output;
    }
}
