package pl.velvolin.data.payments;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The price of one promotion for an ad.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionPriceDefinition {

    @JsonProperty("price")
    public String price;

    @JsonProperty("label")
    public String label;
}
