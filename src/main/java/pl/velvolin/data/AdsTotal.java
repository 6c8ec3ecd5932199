package pl.velvolin.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * i2/ajax/ads/total/: how many ads a search finds, and whether the user observes that search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsTotal {

    @JsonProperty("total")
    public int total;

    @JsonProperty("is_observed")
    public Boolean isObserved = false;
}
