/*
 * Jackson deserializer that reads a category's children as a list of integers. It accepts either a
 * JSON array of ids or an object whose field values are the ids.
 */
package olx.modules.category.data.datasource.openapi.category;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OpenApiCategoryChildrenDeserializer extends JsonDeserializer<List<Integer>> {

    @Override
    public List<Integer> deserialize(JsonParser jp, DeserializationContext deserializationContext) throws IOException {
        List<Integer> result = new ArrayList<>();
        JsonNode rootNode = jp.readValueAsTree();

        JsonNodeType type =rootNode.getNodeType();
        if(type == JsonNodeType.ARRAY) {
            Iterator<JsonNode> iterator = rootNode.iterator();
            while(iterator.hasNext()){
                // asInt gives 0 for values that are not numbers or numeric text, so such entries
                // become 0 instead of failing.
                result.add(iterator.next().asInt());
            }
        } else if(type == JsonNodeType.OBJECT){
            Iterator<Map.Entry<String, JsonNode>> iterator = rootNode.fields();
            while (iterator.hasNext()){
                // Field names are dropped and the values are kept in the object's field order.
                // Example: {"a":3,"b":7} gives [3, 7].
                result.add(iterator.next().getValue().asInt());
            }
        }

        // Any other node type, such as null or a single number, yields an empty list.
        return result;
    }
}
