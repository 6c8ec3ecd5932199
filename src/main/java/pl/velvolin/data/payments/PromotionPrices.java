/*
 * Reads a JSON object whose keys are not fixed into a map of PromotionPriceDefinition values keyed
 * by those names. The class annotation routes Jackson to the nested deserializer, which reads the
 * whole object as a tree and then maps each field value with the shared ObjectMapper.
 */
package pl.velvolin.data.payments;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pl.velvolin.data.ObjectMapperInstance;

@JsonDeserialize(using = PromotionPrices.PromotionPricesDeserializer.class)
public class PromotionPrices {

    public HashMap<String, PromotionPriceDefinition> prices;

    public static class PromotionPricesDeserializer extends JsonDeserializer<PromotionPrices> {

        @Override
        public PromotionPrices deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException {
            // Reading the tree first lets the unknown keys be walked one by one.
            JsonNode root = jp.getCodec().readTree(jp);
            PromotionPrices res = new PromotionPrices();
            // The map is created even when the JSON object is empty, so prices is an empty map
            // rather than null in that case.
            res.prices = new HashMap<>();
            Iterator<Map.Entry<String, JsonNode>> it = root.fields();
            ObjectMapper mapper = ObjectMapperInstance.getInstance();
            while(it.hasNext())
            {
                Map.Entry<String,JsonNode> nextNode = it.next();
                // Each value is re-read through the shared mapper into PromotionPriceDefinition;
                // e.g. {"a":{...},"b":{...}} gives a map with keys a and b.
                PromotionPriceDefinition promotionPriceDefinition = mapper.readValue(nextNode.getValue().traverse(mapper),PromotionPriceDefinition.class);
                res.prices.put(nextNode.getKey(), promotionPriceDefinition);
            }
            return res;
        }
    }
}
