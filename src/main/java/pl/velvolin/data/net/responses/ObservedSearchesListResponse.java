/*
 * Jackson reads the saved searches from the "searches" key into one public list.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import pl.velvolin.data.observed.ObservedSearch;

/**
 * i2/observed/getsearches/: the user's saved searches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObservedSearchesListResponse extends BaseResponse {

    /**
     * No default list, so this stays null when the key is missing.
     */
    @JsonProperty("searches")
    public ArrayList<ObservedSearch> searchesList;
}
