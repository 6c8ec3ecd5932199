/*
 * Jackson fills a map of promotion options keyed by promotion code, skipping unknown properties.
 */
package pl.velvolin.data.payments;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/**
 * i2/definitions/promotions/: the promotions on offer, by code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Promotions {

    /**
     * Starts empty, so a reply lacking "promotions" leaves an empty map, not null.
     */
    @JsonProperty("promotions")
    public HashMap<String, PromotionOption> promotions = new HashMap<>();
}
