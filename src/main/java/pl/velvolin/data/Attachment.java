package pl.velvolin.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * A file attached to a chat message. Before the upload it names the local file, its slot and the
 * conversation's riak key; the server's answer (i2/ajax/upload/attachment) tells the status, the
 * file's URL and the riak key to send the message with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attachment extends BaseResponse implements Serializable {

    private String localPath;

    @JsonProperty("name")
    private String name;

    @JsonProperty("slot")
    private int slot;

    @JsonProperty("riak_key")
    private String riakKey;

    @JsonProperty("url")
    private String url;

    public Attachment() {
    }

    public Attachment(String localPath, String name, int slot, String riakKey) {
        this.localPath = localPath;
        this.name = name;
        this.slot = slot;
        this.riakKey = riakKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public int getSlot() {
        return slot;
    }

    public String getRiakKey() {
        return riakKey;
    }

    public String getUrl() {
        return url;
    }
}
