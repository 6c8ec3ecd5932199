/*
 * Jackson deserializer for an ad's "photos" value. It accepts either a JSON array of photo objects
 * or a JSON object whose values are photo objects, and returns the photos as a list.
 * Results.photos selects it through @JsonDeserialize. parsePhotoItem reads each photo object and
 * fills the four size URLs by key.
 */
package olx.modules.userprofile.data.datasource.openapi.viewuserads;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import olx.modules.userprofile.data.datasource.openapi.viewuserads.response.PhotoItem;

public class OpenApiViewUserAdsPhotoDeserializer extends JsonDeserializer<List<PhotoItem>> {
    @Override
    public List<PhotoItem> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        List<PhotoItem> photoItemList = new ArrayList<>();
        // Reads the whole value as a tree so its node type can be checked before choosing how to
        // walk it.
        JsonNode nodes = p.readValueAsTree();
        JsonNodeType nodeType = nodes.getNodeType();
        if (nodeType == JsonNodeType.ARRAY) {
            for (JsonNode node : nodes) {
                photoItemList.add(parsePhotoItem(node));
            }
        } else if (nodeType == JsonNodeType.OBJECT) {
            Iterator<Map.Entry<String, JsonNode>> data = nodes.fields();
            while(data.hasNext()) {
                Map.Entry<String , JsonNode> node =  data.next();
                photoItemList.add(parsePhotoItem(node.getValue()));
            }
        }

        return photoItemList;
    }

    /**
     * Only the four size keys are read; other keys are skipped, and any that are missing leave
     * their field null. asText returns a value's text form, so a number becomes its digits.
     */
    PhotoItem parsePhotoItem(JsonNode node) {
        Iterator<Map.Entry<String, JsonNode>> data = node.fields();
        PhotoItem photoItem = new PhotoItem();
        while (data.hasNext()) {
            Map.Entry<String , JsonNode> item =  data.next();
            switch (item.getKey()) {
                case "261x203" : photoItem.res261x203 = item.getValue().asText();
                    break;
                case "94x72" : photoItem.res94x72 = item.getValue().asText();
                    break;
                case "644x461" : photoItem.res644x461 = item.getValue().asText();
                    break;
                case "1000x700" : photoItem.res1000x700 = item.getValue().asText();
                    break;
            }
        }
        return photoItem;
    }
}
