/*
 * Jackson reads the regions from the "regions" key, and the setter lets callers put a different
 * list in its place.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.location.Region;

/**
 * i2/ajax/selector/location/: all regions. Also cached to a file with the same JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionsResponse {

    /**
     * Empty, not null, when the key is missing; setRegions can still store null here.
     */
    @JsonProperty("regions")
    protected List<Region> regions = new ArrayList<>();

    public List<Region> getRegions() {
        return regions;
    }

    /**
     * Keeps the given list object itself without copying it, and accepts null.
     */
    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }
}
