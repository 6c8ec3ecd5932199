package pl.velvolin.data.adding;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the parameter values of an ad being edited. Each parameter becomes a map: an object keeps
 * its fields ({"0":"price","1":"100"}), a single value is stored under "" and a list of values is
 * stored under "" joined with ";" ("12;15"), the form the fields' setValue reads. An empty list
 * (no parameters) gives an empty map.
 */
public class AddingParamsDeserializer extends JsonDeserializer<AddingDataParams> {

    @Override
    public AddingDataParams deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException {
        AddingDataParams output = new AddingDataParams();
        JsonNode rootNode = parser.readValueAsTree();
        Iterator<Map.Entry<String, JsonNode>> iterator = rootNode.fields();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonNode> entry = iterator.next();
            JsonNode value = entry.getValue();
            HashMap<String, String> values = new HashMap<>();
            if (value.isObject()) {
                Iterator<Map.Entry<String, JsonNode>> fields = value.fields();
                while (fields.hasNext()) {
                    Map.Entry<String, JsonNode> field = fields.next();
                    values.put(field.getKey(), field.getValue().isNull() ? null : field.getValue().asText());
                }
            } else if (value.isArray()) {
                StringBuilder joined = new StringBuilder();
                for (JsonNode item : value) {
                    if (joined.length() > 0) {
                        joined.append(";");
                    }
                    joined.append(item.asText());
                }
                values.put("", joined.toString());
            } else if (!value.isNull()) {
                values.put("", value.asText());
            }
            output.params.put(entry.getKey(), values);
        }
        return output;
    }
}
