/*
 * Gathers track strings into the tracks array of a JSON object and returns that object as JSON
 * text from toString.
 */
package com.solrarel.clm.jninja.hydra;

import com.solrarel.clm.util.Json;

public class MultipleHydraRequest {

    private Json json = Json.object();

    public MultipleHydraRequest() {
        json.set("tracks", Json.array());
    }

    public void addTrack(String track) {
        json.get("tracks").add(track);
    }

    @Override
    public String toString() {
        return json.toString();
    }

}
