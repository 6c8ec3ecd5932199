/*
 * Models the startup reply: the user id, version numbers for the reference data sets, ad counters
 * and chat settings. Defaults stand in for keys that the reply omits, but a key sent as an
 * explicit JSON null sets the field to null.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

import pl.velvolin.data.ChatManager;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StartupResponse {
    @JsonProperty("user_id")
    public String numericUserId;

    @JsonProperty("version")
    public Version version;

    /**
     * Counters keyed by name, with both keys and values kept as strings.
     */
    @JsonProperty("adscounters")
    public HashMap<String, String> adsCounters;

    @JsonProperty("badge")
    public Integer badge = 0;

    @JsonProperty("my_chat")
    public Boolean canChat = true;

    /**
     * Falls back to ChatManager.DEFAULT_REFRESH_INTERVAL when the reply has no "refresh_time" key.
     */
    @JsonProperty("refresh_time")
    public Integer chat_refresh__time = ChatManager.DEFAULT_REFRESH_INTERVAL;

    /**
     * Holds one integer version for each of the category tree, the locations and the parameters.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Version {
            @JsonProperty("categoryTree")
            public Integer categoryTree;
            @JsonProperty("locations")
            public Integer locations;
            @JsonProperty("parameters")
            public Integer parameters;
    }
}
