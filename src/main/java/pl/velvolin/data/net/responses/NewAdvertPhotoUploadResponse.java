/*
 * Models the reply to uploading a photo for a new advert: the slot it went into and the addresses
 * of its sizes, along with the fields of BaseResponse.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewAdvertPhotoUploadResponse extends BaseResponse {
    @JsonProperty("url")
    public String url;
    @JsonProperty("slot")
    public String slot;
    @JsonProperty("url_thumb")
    public String thumbnailUrl;
    @JsonProperty("url_biggest")
    public String biggestUrl;

    /**
     * startTime, length and endTime have no renamed keys and start at 0; they are set from JSON
     * only if the reply has keys with these exact names.
     */
    public long startTime = 0;
    public long length = 0;
    public long endTime = 0;
    @JsonProperty("riak_key")
    public String riakKey;
}
