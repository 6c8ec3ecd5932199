/*
 * Reads the "_key" member of a JSON object and parses its text a second time as JSON into a list
 * of strings, returning null when the object has no "_key" member.
 */
package pl.velvolin.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.ArrayList;

import pl.velvolin.data.ObjectMapperInstance;

public class KeyOrderDeserializer extends JsonDeserializer<ArrayList<String>>
{
    @Override
    public ArrayList<String> deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException
    {
        JsonNode node = parser.readValueAsTree();
        if (node.has("_key"))
        {
            // The member is read with asText, so it is expected to be a string whose text is a
            // JSON array; for example the string "[\"b\",\"a\"]" gives the list [b, a], in that
            // order.
            return ObjectMapperInstance.getInstance().readValue(node.get("_key").asText(), TypeFactory.defaultInstance().constructCollectionType(ArrayList.class, String.class));
        }
        else
        {
            return null;
        }
    }
}
